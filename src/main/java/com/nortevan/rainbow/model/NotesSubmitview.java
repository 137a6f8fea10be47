/*
 * Same field layout as NotesObtainview, kept as its own separate BaseBean type.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class NotesSubmitview implements BaseBean {
    public long id;
    public long courseId;
    public long chapterId;
    public long passportId;
    public long videoId;
    public String contents;
    public String times;
}
