package cn.com.elrotor.mobile.base.customview;

/**
 * A list item view: shows its data; the listener, style and lifecycle calls are for the views
 * that use them.
 */
public interface IView<T> {
    void setData(T data);

    default void setActionListener(IActionListener listener) {
    }

    default void setStyle(int style) {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }
}
