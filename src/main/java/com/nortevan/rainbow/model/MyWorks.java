/*
 * Carries one course's name and id, a share block and a list of chapter works. Both nested types
 * implement Android's Parcelable, so they can be written into and rebuilt from a Parcel. Each
 * writeToParcel writes its fields in one fixed order, and the matching Parcel constructor reads
 * them back in exactly that order. The static CREATOR field on each type is what the framework
 * calls to rebuild instances and allocate arrays.
 */
package com.nortevan.rainbow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyWorks {
    public ShareView  shareView;
    /**
     * Four share strings; any of them may be null, since Parcel's writeString and readString carry
     * null through.
     */
    public static class ShareView  implements Parcelable{
        public String sharePic;
        public String shareTitle;
        public String shareUrl;
        public String shareContent;

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the reads in ShareView(Parcel), because a Parcel has no field
            // names. Swapping two writes would silently swap, say, the title and url on the
            // reading side.
            dest.writeString(this.sharePic);
            dest.writeString(this.shareTitle);
            dest.writeString(this.shareUrl);
            dest.writeString(this.shareContent);
        }

        /**
         * A no-argument constructor must be declared explicitly once the Parcel constructor
         * exists, so that callers can still build an empty instance.
         */
        public ShareView() {
        }

        /**
         * Reads the values back in write order; it is protected, so outside code rebuilds
         * instances through CREATOR.
         */
        protected ShareView(Parcel in) {
            this.sharePic = in.readString();
            this.shareTitle = in.readString();
            this.shareUrl = in.readString();
            this.shareContent = in.readString();
        }

        /**
         * Framework entry point that rebuilds a ShareView from a Parcel and sizes typed arrays of
         * it.
         */
        public static final Creator<ShareView> CREATOR = new Creator<ShareView>() {
            @Override
            public ShareView createFromParcel(Parcel source) {
                return new ShareView(source);
            }

            @Override
            public ShareView[] newArray(int size) {
                return new ShareView[size];
            }
        };
    }

    public String courseName;
    public List<ChapterWorks> chapterWorks;
    public int courseId;
    /**
     * Parcelable record of one chapter work. Ints and strings alternate in the parcel, so the
     * write and read sequences must line up field by field.
     */
    public static class ChapterWorks  implements Parcelable{
        //作品id
        public int id;
        //课程id
        public int courseId;
        //章节id
        public int chapterId;
        //作品视频地址
        public String vedioUrl;
        //作品图片
        public String imageUrl;
        //护照id
        public int passportId;
        //点评分数
        public int score;
        //点评状态 评审状态 0：表示待评审 1：表示已评审 2:表示评审失败
        public int commentStatus;
        //评审时间
        public String commentTime;
        //课程名称
        public String courseName;
        //章节名称
        public String chapterName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eleven values go out in a fixed sequence: three ints, two strings, three ints, then
            // three strings. The constructor below reads the same sequence.
            dest.writeInt(this.id);
            dest.writeInt(this.courseId);
            dest.writeInt(this.chapterId);
            dest.writeString(this.vedioUrl);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.passportId);
            dest.writeInt(this.score);
            dest.writeInt(this.commentStatus);
            dest.writeString(this.commentTime);
            dest.writeString(this.courseName);
            dest.writeString(this.chapterName);
        }

        public ChapterWorks() {
        }

        /**
         * Mirrors writeToParcel. A field added to one method must be added to the other at the
         * same position, or every later read picks up the wrong value.
         */
        protected ChapterWorks(Parcel in) {
            this.id = in.readInt();
            this.courseId = in.readInt();
            this.chapterId = in.readInt();
            this.vedioUrl = in.readString();
            this.imageUrl = in.readString();
            this.passportId = in.readInt();
            this.score = in.readInt();
            this.commentStatus = in.readInt();
            this.commentTime = in.readString();
            this.courseName = in.readString();
            this.chapterName = in.readString();
        }

        /**
         * Lets the framework recreate ChapterWorks items, for example when a list of them is read
         * back out of a Parcel.
         */
        public static final Creator<ChapterWorks> CREATOR = new Creator<ChapterWorks>() {
            @Override
            public ChapterWorks createFromParcel(Parcel source) {
                return new ChapterWorks(source);
            }

            @Override
            public ChapterWorks[] newArray(int size) {
                return new ChapterWorks[size];
            }
        };
    }
}
