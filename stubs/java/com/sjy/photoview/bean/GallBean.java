// Stand-in for the photoview gallery (com.sjy.photoview): one image of the gallery.
package com.sjy.photoview.bean;

public class GallBean {

    private String imgPath, thumbImgPath;
    private int bitmapWidth, bitmapHeight;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setThumbImgPath(String thumbImgPath) {
        this.thumbImgPath = thumbImgPath;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }
}
