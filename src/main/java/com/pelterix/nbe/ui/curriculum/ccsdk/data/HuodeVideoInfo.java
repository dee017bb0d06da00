/*
 * Plain value holder for one entry of the lesson-selection list; SelectVideoAdapter reads its
 * title and its current and favourite flags. Fields are set only by the constructors, so an entry
 * never changes once built.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

/**
 * 视频列表条目（选集对话框）: id, title, cover and favourite state of one lesson.
 */
public class HuodeVideoInfo {
    private String videoId;
    private String videoTitle;
    private String videoCover;
    private int id;
    private int favoriteId;
    private boolean favoriteFlag;
    //是否当前播放
    private boolean current;

    /**
     * Short form: cover stays null, the numbers 0 and both flags false, so the row is shown
     * neither as current nor as a favourite.
     */
    public HuodeVideoInfo(String videoId, String videoTitle) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
    }

    /**
     * The argument order is cover, title, vid, unlike the short constructor, which takes vid
     * first.
     */
    public HuodeVideoInfo(String videoCover, String videoTitle, String videoId, int id, int favoriteId, boolean favoriteFlag, boolean current) {
        this.videoCover = videoCover;
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.id = id;
        this.favoriteId = favoriteId;
        this.favoriteFlag = favoriteFlag;
        this.current = current;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public int getId() {
        return id;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public boolean isFavoriteFlag() {
        return favoriteFlag;
    }

    public boolean isCurrent() {
        return current;
    }
}
