/*
 * Stores typed page data as rows of one SQLite table, behind a lazily created singleton bound to
 * the application context. Rows are read back by type in insertion order, inserted with the new
 * row id written into the bean, updated by that id, or all deleted at once. Every write stamps
 * DOWNTIMESTAMP with the current time.
 */
package com.pelterix.nbe.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelterix.nbe.app.App;
import com.pelterix.nbe.bean.IntentDataTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存：按类型保存科目列表等页面数据（IntentDataTypeBean），退出登录时清空。
 */
public class DbUtilHelper {

    private static final String TABLE = "INTENT_DATA_TYPE_BEAN";
    private static DbUtilHelper sInstance;
    private final SQLiteOpenHelper mHelper;

    private DbUtilHelper(Context context) {
        mHelper = new SQLiteOpenHelper(context, "nbe_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Column order matters: queryCurriculumByType reads indexes 0 to 3 (_id, TYPE,
                // INTENT_DATA, DOWNTIMESTAMP), and a null projection returns columns in creation
                // order.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, TYPE TEXT, INTENT_DATA TEXT, DOWNTIMESTAMP INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * synchronized so concurrent first calls create only one helper.
     */
    public static synchronized DbUtilHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DbUtilHelper(App.getInstance());
        }
        return sInstance;
    }

    public List<IntentDataTypeBean> queryCurriculumByType(String type) {
        List<IntentDataTypeBean> list = new ArrayList<>();
        // Ordering by _id returns rows oldest first; an unmatched type gives an empty list.
        Cursor c = mHelper.getReadableDatabase().query(TABLE, null, "TYPE = ?", new String[]{type}, null, null, "_id");
        try {
            while (c.moveToNext()) {
                list.add(new IntentDataTypeBean(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void saveCurriculumData(IntentDataTypeBean bean) {
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values(bean));
        // insert returns -1 on failure, and that value is then stored as the bean's id.
        bean.setId(id);
    }

    public void updateCurriculumData(IntentDataTypeBean bean) {
        // The bean needs an id from a save or a query. The update also refreshes DOWNTIMESTAMP
        // because values() always sets it.
        mHelper.getWritableDatabase().update(TABLE, values(bean), "_id = ?", new String[]{String.valueOf(bean.getId())});
    }

    public void deleteAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static ContentValues values(IntentDataTypeBean bean) {
        ContentValues values = new ContentValues();
        values.put("TYPE", bean.getType());
        values.put("INTENT_DATA", bean.getIntentData());
        values.put("DOWNTIMESTAMP", System.currentTimeMillis());
        return values;
    }
}
