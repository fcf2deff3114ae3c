package cn.com.elrotor.mobile.common.views.changesize;

/**
 * The body text sizes: the zoom each chosen size (0 small, 1 standard, 2 large, 3 extra large)
 * gives the article's page.
 */
public class ChangeSizeFrameLayout {
    public static String getZoom(int size) {
        switch (size) {
            case 0:
                return "0.9";
            case 2:
                return "1.15";
            case 3:
                return "1.3";
            case 1:
            default:
                return "1.0";
        }
    }
}
