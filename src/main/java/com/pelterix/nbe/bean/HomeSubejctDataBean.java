/*
 * Collects the parts of one home payload: a single ProjectBean summary, plus lists of banners,
 * live sessions and product courses, each modelled as a nested static class. Every field has a
 * getter only, so instances are filled by something other than these methods and callers only read
 * them. Each list getter returns the stored list itself, which is null if the source left it out,
 * so callers check before iterating.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class HomeSubejctDataBean {
    private ProjectBean project;
    private List<BannerListBean> bannerList;
    private List<LiveListBean> liveList;
    private List<ProductCourseListBean> productCourseList;

    public ProjectBean getProject() {
        return project;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public List<ProductCourseListBean> getProductCourseList() {
        return productCourseList;
    }

    public static class ProjectBean {
        private String name;
        private String shortName;
        private int restOfDay;
        /**
         * Kept as preformatted text, so this bean does no date parsing or formatting.
         */
        private String currentDateAndWeek;

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public int getRestOfDay() {
            return restOfDay;
        }

        public String getCurrentDateAndWeek() {
            return currentDateAndWeek;
        }
    }

    public static class BannerListBean {
        private String photo;
        private String type;

        public String getPhoto() {
            return photo;
        }

        public String getType() {
            return type;
        }
    }

    public static class LiveListBean {
        private int id;
        private String name;
        private String comment;
        private String stage;
        /**
         * Held as a long so values beyond the int range fit; this class fixes no unit for it.
         */
        private long startTime;
        private String type;
        /**
         * liveUserId and roomId are strings rather than numbers, so identifiers with leading zeros
         * or non-digit characters pass through unchanged.
         */
        private String liveUserId;
        private String roomId;
        private String userName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        public String getStage() {
            return stage;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getType() {
            return type;
        }

        public String getLiveUserId() {
            return liveUserId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class ProductCourseListBean {
        private int id;
        private int projectId;
        private String name;
        /**
         * hot is a String, so callers compare its text instead of testing a flag.
         */
        private String hot;
        /**
         * length and number default to 0 when absent, which cannot be told apart from a real zero.
         */
        private int length;
        private int number;
        private List<CourseAuthorListBean> courseAuthorList;

        public int getId() {
            return id;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getName() {
            return name;
        }

        public String getHot() {
            return hot;
        }

        public int getLength() {
            return length;
        }

        public int getNumber() {
            return number;
        }

        public List<CourseAuthorListBean> getCourseAuthorList() {
            return courseAuthorList;
        }

        /**
         * Nested inside ProductCourseListBean, so each course carries its own list of name and
         * avatar pairs.
         */
        public static class CourseAuthorListBean {
            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
