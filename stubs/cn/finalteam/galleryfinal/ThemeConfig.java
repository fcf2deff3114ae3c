/* Stand-in for GalleryFinal (not served): the picker's colours (the stand-in picker has one look). */
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig CYAN = new ThemeConfig();
}
