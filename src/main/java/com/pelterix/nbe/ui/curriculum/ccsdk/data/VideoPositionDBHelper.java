package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

public class VideoPositionDBHelper {

    Box<VideoPosition> box;

    public VideoPositionDBHelper(BoxStore boxStore) {
        box = boxStore.boxFor(VideoPosition.class);
    }

    /**
     * 获取指定视频当前播放进度
     *
     * @param videoId 视频的 ID
     */
    public VideoPosition getVideoPosition(String videoId) {
        Query<VideoPosition> query = box.query().equal(VideoPosition_.videoId, videoId).build();
        return query.findFirst();
    }

    /**
     * 更新指定视频当前播放进度
     */
    public void updateVideoPosition(VideoPosition videoPosition) {
        box.put(videoPosition);
    }
}
