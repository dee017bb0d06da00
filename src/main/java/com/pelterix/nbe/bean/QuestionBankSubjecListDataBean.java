/*
 * Describes one subject as a three-level tree: the subject holds ExamCatalogListBean groups, and
 * each group holds ExamListBean exams with name, comment, score and total. Every level implements
 * Serializable, so the tree can go through Java serialization as long as the lists it holds are
 * serializable too. All fields are read-only here.
 */
package com.pelterix.nbe.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBankSubjecListDataBean implements Serializable {
    private int id;
    private String name;
    private int projectId;
    private List<ExamCatalogListBean> examCatalogList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProjectId() {
        return projectId;
    }

    public List<ExamCatalogListBean> getExamCatalogList() {
        return examCatalogList;
    }

    public static class ExamCatalogListBean implements Serializable {
        private int id;
        private String name;
        /**
         * Stored on its own, so it need not equal examList.size().
         */
        private int examNumber;
        private List<ExamListBean> examList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getExamNumber() {
            return examNumber;
        }

        public List<ExamListBean> getExamList() {
            return examList;
        }

        public static class ExamListBean implements Serializable {
            private int id;
            private String name;
            private String comment;
            /**
             * score and total are separate ints, so callers compute any ratio. For 3 of 10,
             * integer division 3/10 gives 0, so a double cast is needed to get 0.3.
             */
            private int score;
            private int total;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getComment() {
                return comment;
            }

            public int getScore() {
                return score;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
