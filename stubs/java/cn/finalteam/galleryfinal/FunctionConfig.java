// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): what the
// picker may do (crop, preview, how many photos may be chosen).
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    private final boolean enableCrop;
    private final boolean enablePreview;
    private final int maxSize;
    private final boolean cropSquare;

    private FunctionConfig(Builder builder) {
        enableCrop = builder.enableCrop;
        enablePreview = builder.enablePreview;
        maxSize = builder.maxSize;
        cropSquare = builder.cropSquare;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private boolean enableCrop;
        private boolean enablePreview;
        private int maxSize = 1;
        private boolean cropSquare;

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
