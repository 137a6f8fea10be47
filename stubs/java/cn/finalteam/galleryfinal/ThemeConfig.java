// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): small working replacement, written from the app's callers.
package cn.finalteam.galleryfinal;

/**
 * The picker's colours and back icon.
 */
public class ThemeConfig {
    /**
     * Unlike GalleryFinal's ThemeConfig, the stub has no getters, so these values are stored but
     * never read back.
     */
    private final int titleBarBgColor;
    private final int fabNornalColor;
    private final int fabPressedColor;
    private final int iconBack;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        fabNornalColor = builder.fabNornalColor;
        fabPressedColor = builder.fabPressedColor;
        iconBack = builder.iconBack;
    }

    public static class Builder {
        private int titleBarBgColor;
        private int fabNornalColor;
        private int fabPressedColor;
        private int iconBack;

        public Builder setTitleBarBgColor(int titleBarBgColor) {
            this.titleBarBgColor = titleBarBgColor;
            return this;
        }

        public Builder setFabNornalColor(int fabNornalColor) {
            this.fabNornalColor = fabNornalColor;
            return this;
        }

        public Builder setFabPressedColor(int fabPressedColor) {
            this.fabPressedColor = fabPressedColor;
            return this;
        }

        public Builder setIconBack(int iconBack) {
            this.iconBack = iconBack;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
