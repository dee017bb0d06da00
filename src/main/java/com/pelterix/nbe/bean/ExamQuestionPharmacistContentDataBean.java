/*
 * Holds a text content string and an image URL as plain settable properties, both null until
 * written.
 */
package com.pelterix.nbe.bean;

public class ExamQuestionPharmacistContentDataBean {
    private String content;
    private String imageUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
