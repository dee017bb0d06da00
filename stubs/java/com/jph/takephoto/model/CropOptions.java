// Stand-in for TakePhoto 4.x (com.jph.takephoto): crop settings (aspect ratio; own/system cropper flag).
package com.jph.takephoto.model;

public class CropOptions {

    private int aspectX, aspectY;
    /**
     * Stored but never read in this stub, while TakePhoto's own CropOptions exposes it and uses it
     * to choose its built-in or the system cropper.
     */
    private boolean withOwnCrop;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
