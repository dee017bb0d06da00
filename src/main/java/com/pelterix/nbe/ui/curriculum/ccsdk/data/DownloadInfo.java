package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 一条视频下载记录
 */
@Entity
public class DownloadInfo {
    @Id
    private long id;
    private String videoId;
    private String title;
    private String format;
    private int downloadMode;
    private String videoCover;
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

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public int getDownloadMode() { return downloadMode; }
    public void setDownloadMode(int downloadMode) { this.downloadMode = downloadMode; }
    public String getVideoCover() { return videoCover; }
    public void setVideoCover(String videoCover) { this.videoCover = videoCover; }
    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; }
    public long getEnd() { return end; }
    public void setEnd(long end) { this.end = end; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Date getCreateTime() { return createTime; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
    public int getDefinition() { return definition; }
    public void setDefinition(int definition) { this.definition = definition; }
    public int getCourseId() { return courseId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public boolean isIsfree() { return isfree; }
    public void setIsfree(boolean isfree) { this.isfree = isfree; }
}
