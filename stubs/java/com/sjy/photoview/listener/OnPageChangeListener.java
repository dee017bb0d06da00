// Stand-in for the photoview gallery (com.sjy.photoview): the viewer's current page changed.
package com.sjy.photoview.listener;

public interface OnPageChangeListener {
    void onPageChange(int index);
}
