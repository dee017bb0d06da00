/*
 * Stores and looks up cache records for downloaded course files in a local greenDAO SQLite
 * database. A single lazily created instance owns the open helper, and each method builds a fresh
 * DaoMaster and DaoSession over the helper's readable or writable database before using the
 * generated DAO. Records are found by file URL. saveFileData updates a row whose URL and data both
 * match, or else inserts one; the delete and query methods order matches by DownTimeStamp, newest
 * first.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelterix.nbe.app.App;
import com.pelterix.nbe.bean.CourseWareFileDbBean;
import com.pelterix.nbe.greendao.dao.CourseWareFileDbBeanDao;
import com.pelterix.nbe.greendao.dao.DaoMaster;
import com.pelterix.nbe.greendao.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库的创建与获取，可以直接调用
 */
public class CourseWareFileDbUtil {

    /**
     * Name of the SQLite database file that the helper opens or creates.
     */
    private static final String dbName = "live_file_db";

    private final Context mContext;
    private DaoMaster.DevOpenHelper openHelper;

    private CourseWareFileDbUtil() {
        // Uses the application instance, so App must be initialised before the first getInstance
        // call.
        mContext = App.getInstance();
        openHelper = new DaoMaster.DevOpenHelper(mContext, dbName);
    }

    /**
     * Holder
     */
    private static class CourseWareFileDbHolder {
        /**
         * Built on the first getInstance call; JVM class initialisation makes sure only one
         * instance is created, even across threads.
         */
        private static CourseWareFileDbUtil INSTANCE = new CourseWareFileDbUtil();
    }

    /**
     * 获取单例
     */
    public static CourseWareFileDbUtil getInstance() {
        return CourseWareFileDbHolder.INSTANCE;
    }

    /* ====================获取数据库=================== */

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        // Rebuilds the helper if the field is ever empty, so callers always get a database.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(mContext, dbName);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(mContext, dbName);
        }
        return openHelper.getWritableDatabase();
    }

    /* ===============表CourseWareFile的操作================== */

    /**
     * 插入数据
     */
    public void saveFileData(CourseWareFileDbBean courseWareFileDbBean) {

        // 创建数据库操作对象
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        if (daoSession == null) {
            return;
        }

        // 获取表操作对象
        CourseWareFileDbBeanDao messageDao = daoSession.getCourseWareFileDbBeanDao();

        // 通过查询条件，查询出待更新的数据的id
        List<CourseWareFileDbBean> list = messageDao.queryBuilder().where(CourseWareFileDbBeanDao.Properties.FileUrl.eq(courseWareFileDbBean.getFileUrl())
                , CourseWareFileDbBeanDao.Properties.FileData.eq(courseWareFileDbBean.getFileData())).list();
        // A row only counts as the same record when both FileUrl and FileData match, and only the
        // first match is used; the same URL with different FileData gets a new row.
        if (list.size() > 0) {
            Long daoId = list.get(0).getId();

            // 判断是否有重复数据
            if (daoId == null) {
                // A matched row with no id cannot be updated, so the bean is added as a new row.
                messageDao.insert(courseWareFileDbBean);
            } else {
                // 保证数据进行更新，而不是重复添加
                courseWareFileDbBean.setId(daoId);
                // 已有 id，按该 id 保存
                messageDao.save(courseWareFileDbBean);
            }
        } else {
            messageDao.insert(courseWareFileDbBean);
        }
    }

    /**
     * 根据文件链接删除最近一条的缓存记录
     *
     * @param consultId 文件链接
     */
    public void deleteFileByUrl(String consultId) {
        // Removes just the newest match: rows for one URL with timestamps 100, 300 and 200 lose
        // only the 300 row. The parameter holds the file URL.
        DaoSession daoSession = new DaoMaster(getReadableDatabase()).newSession();
        CourseWareFileDbBeanDao courseWareFiledDbBeanDao = daoSession.getCourseWareFileDbBeanDao();
        QueryBuilder<CourseWareFileDbBean> qb = courseWareFiledDbBeanDao.queryBuilder();
        qb.where(CourseWareFileDbBeanDao.Properties.FileUrl.eq(consultId));
        qb.orderDesc(CourseWareFileDbBeanDao.Properties.DownTimeStamp);
        List<CourseWareFileDbBean> list = qb.list();
        if (list != null && list.size() > 0) {
            courseWareFiledDbBeanDao.delete(list.get(0));
        }
    }

    /**
     * 数据更新
     */
    public void updateFileData(CourseWareFileDbBean courseWareFileDbBean) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        CourseWareFileDbBeanDao groupMessageDao = daoSession.getCourseWareFileDbBeanDao();
        // The row is found by the bean's id, so the bean should come from a query or an earlier
        // save.
        groupMessageDao.update(courseWareFileDbBean);
    }

    /**
     * 根据文件链接查询缓存数据
     */
    public List<CourseWareFileDbBean> queryFileByUrl(String fileUrl) {
        DaoSession daoSession = new DaoMaster(getReadableDatabase()).newSession();
        CourseWareFileDbBeanDao groupMessageDao = daoSession.getCourseWareFileDbBeanDao();
        QueryBuilder<CourseWareFileDbBean> qb = groupMessageDao.queryBuilder();
        qb.where(CourseWareFileDbBeanDao.Properties.FileUrl.eq(fileUrl));
        qb.orderDesc(CourseWareFileDbBeanDao.Properties.DownTimeStamp);
        // Newest first by DownTimeStamp; an empty list when no row has this URL.
        return qb.list();
    }


}
