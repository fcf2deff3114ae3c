/* Stand-in for GalleryFinal (not served): the picker's set-up. */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final ImageLoader imageLoader;
    final FunctionConfig functionConfig;

    private CoreConfig(Builder b) {
        context = b.context;
        imageLoader = b.imageLoader;
        functionConfig = b.functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private FunctionConfig functionConfig;

        /**
         * The theme argument is dropped in this stub, unlike GalleryFinal, which keeps it to
         * colour its picker.
         */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            this.context = context;
            this.imageLoader = imageLoader;
        }

        public Builder setFunctionConfig(FunctionConfig config) { functionConfig = config; return this; }
        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) { return this; }
        public Builder setNoAnimcation(boolean noAnimation) { return this; }
        public CoreConfig build() { return new CoreConfig(this); }
    }
}
