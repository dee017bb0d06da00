package com.pelterix.nbe.bean;

import java.io.Serializable;

/**
 * Holds one lesson in a list: its ids, name, vid, cover, author, two length values and a free
 * value kept as a String, plus favourite state and three UI flags for selection, download
 * selection and showing the select button. It is Serializable and every field is a primitive or a
 * String, so the whole object can be put in an Intent or a Bundle.
 */
public class CourseListBean implements Serializable {
    private int id;
    private int catalogId;
    private String name;
    private String vid;
    private String cover;
    private String authorName;
    private int length;
    private int lastLength;
    private String free;
    private int favoriteId;
    private boolean favoriteFlag;
    private boolean selected;
    private boolean selectedDownload;
    private boolean showSelectButton;

    public int getId() {
        return id;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public String getVid() {
        return vid;
    }

    public String getCover() {
        return cover;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getLength() {
        return length;
    }

    public int getLastLength() {
        return lastLength;
    }

    public String getFree() {
        return free;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public boolean isFavoriteFlag() {
        return favoriteFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSelectedDownload() {
        return selectedDownload;
    }

    public boolean isShowSelectButton() {
        return showSelectButton;
    }

    /**
     * Only the favourite state and the UI flags have setters, so the lesson's own data is
     * read-only here, and the flags travel with any serialized copy.
     */
    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setFavoriteFlag(boolean favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedDownload(boolean selectedDownload) {
        this.selectedDownload = selectedDownload;
    }

    public void setShowSelectButton(boolean showSelectButton) {
        this.showSelectButton = showSelectButton;
    }
}
