/*
 * One wrong-book exam row. The id, name, comment and wrong count come from the server; checked and
 * editSelected are the only fields with setters, so a list can change them after parsing.
 */
package com.pelterix.nbe.bean;

public class WrongBookExamListDataBean {
    private int id;
    private String name;
    private String comment;
    private int examQuestionWrongNumber;
    private int checked;
    /**
     * No server key is needed: the field stays false after parsing unless the JSON has a key of
     * this exact name.
     */
    private boolean editSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public int getExamQuestionWrongNumber() {
        return examQuestionWrongNumber;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public boolean isEditSelected() {
        return editSelected;
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }
}
