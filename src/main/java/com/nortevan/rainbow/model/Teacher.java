/*
 * One teacher's profile plus a letterIndex used to group teachers by initial letter. compareTo
 * orders teachers by letterIndex, then by id.
 */
package com.nortevan.rainbow.model;

import android.support.annotation.NonNull;

import com.nortevan.rainbow.base.BaseBean;

public class Teacher implements BaseBean, Comparable<Teacher> {
    public int id;
    public String name;//姓名
    public String title;//职称
    public String avatar;//头像
    public String introduce;//详情
    //用于显示首字母图标
    public String letterIndex;
    public boolean isShowLetter;
    @Override
    public String toString() {
        // passportId and isShowLetter are left out of this text.
        return "Teacher{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", avatar='" + avatar + '\'' +
                ", introduce='" + introduce + '\'' +
                ", letterIndex='" + letterIndex + '\'' +
                '}';
    }

    public long passportId;

    @Override
    public int compareTo(@NonNull Teacher another) {
        // Throws NullPointerException if either letterIndex is null, so letterIndex must be set
        // before sorting.
        int result = this.letterIndex.compareTo(another.letterIndex);
        if (result == 0) {
            // Breaks ties by id: two teachers under letter "W" with ids 3 and 7 give 3 - 7 = -4,
            // so id 3 sorts first.
            result = this.id - another.id;
        }
        return result;
    }
}
