/*
 * Wraps one nested data object that combines five int counters, for likes, comments, fans, system
 * and official items, with two nested message objects. Each nested message holds a content string
 * and an int created value. Readers go down two levels, getData() then getSystem_message() or
 * getOfficial_message(), and each level is null until its setter runs. Nothing here keeps the
 * counters in step with the nested messages.
 */
package com.melvilia.yxtt.common.entity;

public class MsgCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All five counters are plain ints that start at 0, and no check stops a negative value.
         */
        private int like_nums;
        private int comment_nums;
        private int fans_nums;
        private int system_nums;
        private int official_nums;
        /**
         * Both nested message objects start null, so getSystem_message().getContent() throws until
         * a value is set.
         */
        private SystemMessageBean system_message;
        private OfficialMessageBean official_message;

        public int getLike_nums() {
            return like_nums;
        }

        public void setLike_nums(int like_nums) {
            this.like_nums = like_nums;
        }

        public int getComment_nums() {
            return comment_nums;
        }

        public void setComment_nums(int comment_nums) {
            this.comment_nums = comment_nums;
        }

        public int getFans_nums() {
            return fans_nums;
        }

        public void setFans_nums(int fans_nums) {
            this.fans_nums = fans_nums;
        }

        public int getSystem_nums() {
            return system_nums;
        }

        public void setSystem_nums(int system_nums) {
            this.system_nums = system_nums;
        }

        public int getOfficial_nums() {
            return official_nums;
        }

        public void setOfficial_nums(int official_nums) {
            this.official_nums = official_nums;
        }

        public SystemMessageBean getSystem_message() {
            return system_message;
        }

        public void setSystem_message(SystemMessageBean system_message) {
            this.system_message = system_message;
        }

        public OfficialMessageBean getOfficial_message() {
            return official_message;
        }

        public void setOfficial_message(OfficialMessageBean official_message) {
            this.official_message = official_message;
        }

        /**
         * SystemMessageBean and OfficialMessageBean have the same two fields but are separate
         * types, so one cannot be assigned where the other is expected.
         */
        public static class SystemMessageBean {

            private String content;
            private int created;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCreated() {
                return created;
            }

            public void setCreated(int created) {
                this.created = created;
            }
        }

        public static class OfficialMessageBean {

            private String content;
            private int created;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCreated() {
                return created;
            }

            public void setCreated(int created) {
                this.created = created;
            }
        }
    }
}
