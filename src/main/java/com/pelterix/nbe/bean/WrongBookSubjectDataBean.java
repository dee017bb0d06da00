/*
 * Data of getWrongBookList: one subject with its id, name and error count, plus the exam catalogs
 * nested inside it.
 */
package com.pelterix.nbe.bean;

import java.io.Serializable;
import java.util.List;

public class WrongBookSubjectDataBean {
    private int id;
    private String name;
    private int errorNumber;
    private List<ExamCatalogListBean> examCatalogList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public List<ExamCatalogListBean> getExamCatalogList() {
        return examCatalogList;
    }

    /**
     * Only this nested type is Serializable, so single catalogs can be serialized on their own;
     * being static, it carries no hidden reference to the outer subject.
     */
    public static class ExamCatalogListBean implements Serializable {
        private int id;
        private String name;
        private int examNumber;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getExamNumber() {
            return examNumber;
        }
    }
}
