// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): the picker's
// theme; the stand-in has only the default one.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
