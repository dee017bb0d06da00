/*
 * Reads and writes each video's playback position, keyed by video id. The box is chosen once in
 * the constructor, and every method branches on whether it is null, using ObjectBox when present
 * and SharedPreferences otherwise.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

public class VideoPositionDBHelper {

    Box<VideoPosition> box;

    /**
     * boxStore may be null (ObjectBox.get() where the native library can't load): positions then go to
     * SharedPreferences "video_position_fk", keyed by vid.
     */
    public VideoPositionDBHelper(BoxStore boxStore) {
        box = boxStore != null ? boxStore.boxFor(VideoPosition.class) : null;
    }

    /**
     * 获取指定视频当前播放进度
     *
     * @param videoId 视频的 ID
     */
    public VideoPosition getVideoPosition(String videoId) {
        if (box == null) {
            SharedPreferences sp = prefs();
            // The contains check lets a missing key return null, as the query does, rather than a
            // position of 0.
            return sp.contains(videoId) ? new VideoPosition(videoId, sp.getInt(videoId, 0)) : null;
        }
        // If several rows share a videoId, findFirst returns only the first match.
        Query<VideoPosition> query = box.query().equal(VideoPosition_.videoId, videoId).build();
        try {
            return query.findFirst();
        } finally {
            // Closing the query in finally releases it even if findFirst throws.
            query.close();
        }
    }

    /**
     * 更新指定视频当前播放进度
     */
    public void updateVideoPosition(VideoPosition videoPosition) {
        if (box == null) {
            // apply() saves the value asynchronously; if two entries share a videoId, the later
            // write overwrites the earlier one.
            prefs().edit().putInt(videoPosition.videoId, videoPosition.position).apply();
            return;
        }
        // put writes by the object's id, not by videoId.
        box.put(videoPosition);
    }

    private static SharedPreferences prefs() {
        // Needs ObjectBox.getContext() to return a context before either fallback branch runs.
        return ObjectBox.getContext().getSharedPreferences("video_position_fk", Context.MODE_PRIVATE);
    }
}
