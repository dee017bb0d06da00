/*
 * Writes VideoPosition objects to the native ObjectBox store, with property ids cached from
 * VideoPosition_. A Factory creates the cursor, and put() packs every field into one native
 * collect call.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class VideoPositionCursor extends Cursor<VideoPosition> {
    private static final VideoPosition_.VideoPositionIdGetter ID_GETTER = VideoPosition_.__ID_GETTER;
    private static final int __ID_videoId = VideoPosition_.videoId.id;
    private static final int __ID_position = VideoPosition_.position.id;

    public VideoPositionCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, VideoPosition_.__INSTANCE, boxStore);
    }

    public final long getId(VideoPosition entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(VideoPosition entity) {
        // Passing 0 instead of the property id makes the native call skip the string slot, so a
        // null videoId is left absent.
        int videoIdProperty = entity.videoId != null ? __ID_videoId : 0;
        // Slots this entity does not use are given id 0 and neutral values; only the id, videoId
        // and position carry data.
        long idProperty = collect313311(this.cursor, entity.id, 3, videoIdProperty, videoIdProperty != 0 ? entity.videoId : null, 0, null, 0, null, 0, null, __ID_position, entity.position, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id is written back so the caller's object holds the id the store assigned.
        entity.id = idProperty;
        return idProperty;
    }

    /**
     * VideoPosition_ exposes this factory so ObjectBox can build a cursor for each transaction.
     */
    static final class Factory implements CursorFactory<VideoPosition> {
        public Cursor<VideoPosition> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VideoPositionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
