/*
 * Builds the stored ObjectBox schema for the DownloadInfo and VideoPosition entities and hands it,
 * with each entity's metadata instance, to a BoxStoreBuilder. builder() is the entry point and
 * calls getModel() once per call. The ids and uids here must agree with the underscore metadata
 * classes; for example, VideoPosition_ declares entity id 3 and property ids 1 to 3.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // Each call builds a fresh model byte array, and the builder registers both entities
        // against it.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(VideoPosition_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity id 3 and its uid repeat VideoPosition's own id pair, the highest entity id
        // declared here.
        modelBuilder.lastEntityId(3, 894855891303762593L);
        // Zero pairs, because neither entity declares an index or a relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadInfo");
        // Property 14 and its uid repeat the pair given to isfree, the last property of this
        // entity.
        entityBuilder.id(1, 5896224907048781117L).lastPropertyId(14, 7926416716943940855L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6396365498538199886L).flags(1);
        entityBuilder.property("videoId", 9).id(2, 1593823874389225293L);
        entityBuilder.property("title", 9).id(3, 9098148940049507900L);
        entityBuilder.property("format", 9).id(4, 8148185136577325387L);
        entityBuilder.property("downloadMode", 5).id(5, 2329449951328363147L).flags(4);
        entityBuilder.property("videoCover", 9).id(6, 4286703859492485738L);
        entityBuilder.property("start", 6).id(7, 4382733378357048699L).flags(4);
        entityBuilder.property("end", 6).id(8, 3771715872916030479L).flags(4);
        entityBuilder.property("status", 5).id(9, 9088110608658422459L).flags(4);
        entityBuilder.property("createTime", 10).id(10, 649080419534393827L);
        entityBuilder.property("definition", 5).id(11, 7648395866740055000L).flags(4);
        entityBuilder.property("courseId", 5).id(12, 4072574754299269566L).flags(4);
        entityBuilder.property("cid", 5).id(13, 2632774563505297083L).flags(4);
        entityBuilder.property("isfree", 1).id(14, 7926416716943940855L).flags(4);
        entityBuilder.entityDone();
        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("VideoPosition");
        // This is the same id and uid pair that lastEntityId names above, and lastPropertyId
        // repeats the pair of position, id 3.
        entityBuilder2.id(3, 894855891303762593L).lastPropertyId(3, 5378875912181834870L);
        entityBuilder2.flags(1);
        entityBuilder2.property("id", 6).id(1, 1054298955962598936L).flags(1);
        entityBuilder2.property("videoId", 9).id(2, 3538293357013973753L);
        entityBuilder2.property("position", 5).id(3, 5378875912181834870L).flags(4);
        entityBuilder2.entityDone();
        // The serialized model is what BoxStoreBuilder receives in builder().
        return modelBuilder.build();
    }
}
