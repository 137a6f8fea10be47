/*
 * Wraps a list of note records, each with ids, text and a times string.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

public class NotesInfo implements BaseBean {
    public List<MyData> data;
    /**
     * Non-static inner class, so each instance belongs to an enclosing NotesInfo.
     */
    public class MyData{
        public long id;
        public long courseId;
        public long chapterId;
        public long passportId;
        public long videoId;
        public String contents;
        public String times;
    }
}
