/*
 * Single note record: long ids, text contents and a times string, as a BaseBean.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class NotesObtainview implements BaseBean {
    public long id;
    public long courseId;
    public long chapterId;
    public long passportId;
    public long videoId;
    public String contents;
    public String times;
}
