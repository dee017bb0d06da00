/*
 * Callback through which SelectVideoDialog reports the tapped video and its list position.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk;

public interface SelectVideo {
    public void selectedVideo(String videoTitle, String videoId, String videoCover, int id, int favoriteId, boolean isFavoriteFlag, int position);
}
