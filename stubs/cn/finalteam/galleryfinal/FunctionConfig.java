/* Stand-in for GalleryFinal (not served): what one pick allows. */
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {
    final int maxSize;
    final List<PhotoInfo> selected;

    private FunctionConfig(Builder b) {
        maxSize = b.maxSize;
        selected = b.selected;
    }

    public int getMaxSize() { return maxSize; }

    public static class Builder {
        private int maxSize = 9;
        private List<PhotoInfo> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) { this.maxSize = maxSize; return this; }
        /**
         * The camera, edit, crop, rotate and preview switches are ignored here, unlike
         * GalleryFinal, which turns those features on.
         */
        public Builder setEnableCamera(boolean enable) { return this; }
        public Builder setEnableEdit(boolean enable) { return this; }
        public Builder setEnableCrop(boolean enable) { return this; }
        public Builder setEnableRotate(boolean enable) { return this; }
        public Builder setEnablePreview(boolean enable) { return this; }
        public Builder setSelected(List<PhotoInfo> selected) { this.selected = selected; return this; }
        public FunctionConfig build() { return new FunctionConfig(this); }
    }
}
