/*
 * Persistent record of one lesson download, stored by DataSet through ObjectBox or as JSON.
 * DownloadController moves it through the status codes, and its download thread advances start
 * toward end.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 下载记录. ObjectBox entity (DownloadInfo_ / DownloadInfoCursor / MyObjectBox fix its fields).
 * status: 100 等待中, 200 下载中, 300 已暂停, 400 已完成; start/end are the bytes done / total;
 * courseId is the project the lesson belongs to, cid the lesson (course) id.
 */
@Entity
public class DownloadInfo {
    /**
     * Assigned by ObjectBox on the first put; 0 means not stored yet, which
     * DataSet.removeDownloadInfo checks before removing it from the box.
     */
    @Id
    private long id;
    private String videoId;
    private String title;
    /**
     * Suffix appended to the vid for the media URL and to the title for the local file name.
     */
    private String format;
    private int downloadMode;
    private String videoCover;
    /**
     * Bytes written so far; with end it gives the progress, e.g. start 512000 and end 1024000 show
     * 50.
     */
    private long start;
    private long end;
    private int status;
    private Date createTime;
    private int definition;
    private int courseId;
    private int cid;
    private boolean isfree;

    public DownloadInfo() {
    }

    /**
     * A new record starts waiting (100) and is stamped with the current time; id, start, end,
     * definition and downloadMode stay 0 until set.
     */
    public DownloadInfo(String videoId, String title, String format, String videoCover, int courseId, int cid, boolean isfree) {
        this.videoId = videoId;
        this.title = title;
        this.format = format;
        this.videoCover = videoCover;
        this.courseId = courseId;
        this.cid = cid;
        this.isfree = isfree;
        this.status = 100;
        this.createTime = new Date();
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getVideoId() { return videoId; }

    public String getTitle() { return title; }

    public String getFormat() { return format; }

    public int getDownloadMode() { return downloadMode; }

    public String getVideoCover() { return videoCover; }

    public long getStart() { return start; }

    /**
     * The setters return this so that calls can be chained, as the download thread does.
     */
    public DownloadInfo setStart(long start) { this.start = start; return this; }

    public long getEnd() { return end; }

    public DownloadInfo setEnd(long end) { this.end = end; return this; }

    public int getStatus() { return status; }

    public DownloadInfo setStatus(int status) { this.status = status; return this; }

    public Date getCreateTime() { return createTime; }

    public int getDefinition() { return definition; }

    public int getCourseId() { return courseId; }

    public int getCid() { return cid; }

    public boolean isIsfree() { return isfree; }
}
