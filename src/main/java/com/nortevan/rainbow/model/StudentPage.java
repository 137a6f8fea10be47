/*
 * Describes one student's page: identity, score, ranking, share data and submitted works. The
 * works are nested two levels deep: workList holds WorkList groups, and each group pairs a year
 * string with its StudentWorks.
 */
package com.nortevan.rainbow.model;

import java.util.List;

public class StudentPage {
    /**
     * id : 7
     * passportId : 14
     * name : 都挺好
     * score : 77
     * ranking : 20
     */

    public int id;
    public int passportId;
    public String name;
    public String avatar;
    public int score;
    public int ranking;
    public ShareView shareView;
    public List<WorkList> workList;


    /**
     * One group of works that share a single year value, such as "2018-10" in the sample. It is
     * static, so a group needs no enclosing StudentPage instance.
     */
    public static class WorkList {

        /**
         * One submitted work, with its ids, media URLs, creation text, comment time, score and
         * status.
         */
        public static class StudentWorks {
            /**
             * id : 6
             * passportId : 14
             * courseId : 2
             * imageUrl : null
             * vedioUrl : null
             * createDateStr : 2018-10-24 20:30 星期三
             * commentTime : null
             * score : 0
             * commentStatus : 0
             * chapterId : 3
             */

            public int id;
            public int passportId;
            public int courseId;
            public String imageUrl;
            public String vedioUrl;
            public String createDateStr;
            /**
             * May be null; the sample above shows a null commentTime alongside commentStatus 0 and
             * score 0.
             */
            public String commentTime;
            public int score;
            public int commentStatus;
            public int chapterId;
        }

        /**
         * year : 2018-10
         * studentWorks : [{"id":6,"passportId":14,"courseId":2,"imageUrl":null,"vedioUrl":null,"createDateStr":"2018-10-24 20:30 星期三","commentTime":null,"score":0,"commentStatus":0,"chapterId":3}]
         */

        public String year;
        public List<StudentWorks> studentWorks;


    }

    /**
     * A separate share type with the same four strings as ShareInfo; the two types are not
     * interchangeable.
     */
    public static class ShareView {
        public String sharePic;
        public String shareTitle;
        public String shareUrl;
        public String shareContent;
    }
}
