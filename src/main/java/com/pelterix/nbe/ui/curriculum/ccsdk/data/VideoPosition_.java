/*
 * Metadata that ObjectBox uses to map VideoPosition: entity id and name, property descriptors, the
 * id getter and the cursor factory. The static initializer builds the shared instance first and
 * then the properties that point to it. VideoPositionCursor reads the property ids and id getter
 * from here, and MyObjectBox registers __INSTANCE, so these ids must match the model built there.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    public static final Class<VideoPosition> __ENTITY_CLASS = VideoPosition.class;

    public static final String __DB_NAME = "VideoPosition";

    /**
     * This must equal the entity id 3 declared for VideoPosition in MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "VideoPosition";

    /**
     * getCursorFactory() returns this factory, which creates VideoPositionCursor instances.
     */
    public static final CursorFactory<VideoPosition> __CURSOR_FACTORY = new VideoPositionCursor.Factory();

    static final VideoPositionIdGetter __ID_GETTER = new VideoPositionIdGetter();

    public static final VideoPosition_ __INSTANCE;

    public static final Property<VideoPosition> id;

    public static final Property<VideoPosition> videoId;

    public static final Property<VideoPosition> position;

    @SuppressWarnings("unchecked")
    public static final Property<VideoPosition>[] __ALL_PROPERTIES;

    public static final Property<VideoPosition> __ID_PROPERTY;

    static {
        // This runs first because each Property constructor below takes this instance.
        __INSTANCE = new VideoPosition_();
        // Ordinal 0 and property id 1; the true flag marks this as the id property.
        id = new Property<VideoPosition>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        videoId = new Property<VideoPosition>(__INSTANCE, 1, 2, String.class, "videoId");
        // Property id 3 is the id that VideoPositionCursor sends as the position slot in put().
        position = new Property<VideoPosition>(__INSTANCE, 2, 3, int.class, "position");
        // The array order follows the ordinals 0, 1 and 2 given above.
        __ALL_PROPERTIES = new Property[]{id, videoId, position};
        __ID_PROPERTY = id;
    }

    public Class<VideoPosition> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property<VideoPosition>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<VideoPosition> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<VideoPosition> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<VideoPosition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class VideoPositionIdGetter implements IdGetter<VideoPosition> {
        /**
         * Reads the id field directly, and this is the value VideoPositionCursor.getId returns.
         */
        public long getId(VideoPosition object) {
            return object.id;
        }
    }
}
