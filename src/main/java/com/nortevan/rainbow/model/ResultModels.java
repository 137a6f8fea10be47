/*
 * Concrete result types for API responses. Each subclass fixes BaseResultModel's type argument to
 * one payload type, stores that payload in a private data field and returns it through an
 * overriding getData. Because each payload has its own class, the full field type, such as
 * List<Course>, stays visible to reflection at runtime, which a single generic field would lose to
 * erasure.
 */
package com.nortevan.rainbow.model;

import java.util.List;

/**
 * api接口返回值组装的类
 */
public class ResultModels {

    /**
     * Holds a single-object payload; code that works through BaseResultModel receives the
     * UserAccount from this override.
     */
    public static class UserAccountResult extends BaseResultModel<UserAccount> {
        private UserAccount data;

        @Override
        public UserAccount getData() {
            return data;
        }

        public void setData(UserAccount data) {
            this.data = data;
        }
    }

    /**
     * List payload; getData returns null until a list has been assigned.
     */
    public static class CourseListResult extends BaseResultModel<List<Course>> {
        private List<Course> data;

        @Override
        public List<Course> getData() {
            return data;
        }

        public void setData(List<Course> data) {
            this.data = data;
        }
    }

    public static class ErrorSummaryListResult extends BaseResultModel<List<ErrorSummary>> {
        private List<ErrorSummary> data;

        @Override
        public List<ErrorSummary> getData() {
            return data;
        }

        public void setData(List<ErrorSummary> data) {
            this.data = data;
        }
    }

    public static class MusicQualityListResult extends BaseResultModel<List<MusicQuality>> {
        private List<MusicQuality> data;

        @Override
        public List<MusicQuality> getData() {
            return data;
        }

        public void setData(List<MusicQuality> data) {
            this.data = data;
        }
    }

    public static class ScoreRecordResult extends BaseResultModel<ScoreRecord> {
        private ScoreRecord data;

        @Override
        public ScoreRecord getData() {
            return data;
        }

        public void setData(ScoreRecord data) {
            this.data = data;
        }
    }

    public static class StudyStatusResult extends BaseResultModel<StudyStatus> {
        private StudyStatus data;

        @Override
        public StudyStatus getData() {
            return data;
        }

        public void setData(StudyStatus data) {
            this.data = data;
        }
    }

    /**
     * Has the same payload type as StudyStatusResult; the two classes differ only by name.
     */
    public static class StudyCenterInfoResult extends BaseResultModel<StudyStatus> {
        private StudyStatus data;

        @Override
        public StudyStatus getData() {
            return data;
        }

        public void setData(StudyStatus data) {
            this.data = data;
        }
    }

    public static class BooleanResult extends BaseResultModel<Boolean> {
        /**
         * A primitive field, so an unset value reads as false and never as null. getData boxes it
         * into a Boolean.
         */
        private boolean data;

        @Override
        public Boolean getData() {
            return data;
        }

        public void setData(boolean data) {
            this.data = data;
        }
    }

    /**
     * No setter is declared here; getData returns whatever data holds, which is null until it is
     * assigned.
     */
    public static class StringResult extends BaseResultModel<String> {
        private String data;

        @Override
        public String getData() {
            return data;
        }
    }
}
