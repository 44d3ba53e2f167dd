/*
 * Wraps one nested data object whose five String fields, a name, icon, banner, introduction and
 * play count, are read and written through plain accessors.
 */
package com.melvilia.yxtt.common.entity;

public class FindDetailBean {

    /**
     * Null until setData runs, so getData().getName() throws a NullPointerException on an object
     * that was never filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String icon;
        private String banner;
        private String introduction;
        /**
         * Stored as a String, not a number, so callers that compare or add play counts must parse
         * it first.
         */
        private String play_count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }
    }
}
