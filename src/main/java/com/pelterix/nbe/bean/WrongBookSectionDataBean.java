/*
 * Wraps a list of section entries, each carrying an int checked value and a boolean edit-selection
 * flag with plain accessors.
 */
package com.pelterix.nbe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 错题本
 */

public class WrongBookSectionDataBean implements Serializable {
    /**
     * Package-private and null until setList is called; the setter stores the given list reference
     * rather than a copy.
     */
    List<SectionListBean> list;

    public List<SectionListBean> getList() {
        return list;
    }

    public void setList(List<SectionListBean> list) {
        this.list = list;
    }

    public static class SectionListBean {

        /**
         * An int rather than a boolean, so callers compare it against values themselves; it reads
         * 0 when unset.
         */
        private int checked;
        private boolean isEditSelected;

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public boolean isEditSelected() {
            return isEditSelected;
        }

        public void setEditSelected(boolean editSelected) {
            isEditSelected = editSelected;
        }
    }
}
