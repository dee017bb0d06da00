/*
 * Saved playback position in milliseconds for one vid, persisted as an ObjectBox entity.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 视频播放位置（毫秒）per vid. ObjectBox entity: VideoPosition_ / VideoPositionCursor read the fields directly.
 */
@Entity
public class VideoPosition {
    /**
     * Fields are public for the generated ObjectBox classes; id 0 means not yet stored, and put
     * assigns it.
     */
    @Id
    public long id;
    public String videoId;
    public int position;

    public VideoPosition() {
    }

    public VideoPosition(String videoId, int position) {
        this.videoId = videoId;
        this.position = position;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
