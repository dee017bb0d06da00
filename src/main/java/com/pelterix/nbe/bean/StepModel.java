/*
 * Immutable value of three strings (title, description, current state), fixed at construction and
 * only read afterwards; nulls are neither checked nor replaced, so a null argument comes back as
 * null.
 */
package com.pelterix.nbe.bean;

public class StepModel {
    private String title;
    private String description;
    private String currentState;

    public StepModel(String title, String description, String currentState) {
        this.title = title;
        this.description = description;
        this.currentState = currentState;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrentState() {
        return currentState;
    }
}
