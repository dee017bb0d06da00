// Stand-in for the photoview gallery (com.sjy.photoview): the app loads each page's image.
package com.sjy.photoview.listener;

import android.widget.ImageView;

import com.sjy.photoview.bean.GallBean;

public interface IPhotoLoader {
    void loadImg(GallBean bean, ImageView imageView);
}
