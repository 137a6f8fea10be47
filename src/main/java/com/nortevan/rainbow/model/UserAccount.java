/*
 * Holds the account of the user or device, plus its current course summary, and lets both travel
 * between Android components as Parcelables. Each class writes its fields in writeToParcel and
 * reads them back in its Parcel constructor in exactly the same order. The CREATOR field builds
 * instances from a Parcel through that constructor. The course summary is written inside the
 * account parcel, so adding a field means changing the matching write and read pair in that class.
 */
package com.nortevan.rainbow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevan.rainbow.base.BaseBean;

public class UserAccount implements BaseBean,Parcelable{

    public String accessToken;
    public String avatar; //头像URL
    public String nickName; //昵称
	public long passportId;
	public String birthdate;//2016-06-21T13:00:00.000+0000
	public int gender;//0:女，1:男
	public int score;
    public int ranking;//排名
    public CourseInfoBean courseInfo;
    public boolean login;

    /**
     * Static so that it can declare its own static CREATOR and be created without an outer
     * UserAccount.
     */
    public static class CourseInfoBean implements Parcelable {
        public String courseMessage;//课程信息 周一 前12 成都班
        public String coursePrice;//5300
        public String courseOrg;//成都班
        public int courseId;
        public int cardId;//类型
        public int chapterId;
        public boolean noPay;// true无付费
        public boolean existCourse;// false用户无课程权限

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes is the wire format, and the Parcel constructor must read
            // the same types in the same order. Otherwise every later field is misread.
            dest.writeString(this.courseMessage);
            dest.writeString(this.coursePrice);
            dest.writeString(this.courseOrg);
            dest.writeInt(this.courseId);
            dest.writeInt(this.cardId);
            dest.writeInt(this.chapterId);
            // Each flag is stored as a byte, 1 for true and 0 for false, and read back with a
            // non-zero test.
            dest.writeByte(this.noPay ? (byte) 1 : (byte) 0);
            dest.writeByte(this.existCourse ? (byte) 1 : (byte) 0);
        }

        public CourseInfoBean() {
        }

        /**
         * Reads fields in the order writeToParcel wrote them, so this list must mirror it line for
         * line.
         */
        protected CourseInfoBean(Parcel in) {
            this.courseMessage = in.readString();
            this.coursePrice = in.readString();
            this.courseOrg = in.readString();
            this.courseId = in.readInt();
            this.cardId = in.readInt();
            this.chapterId = in.readInt();
            this.noPay = in.readByte() != 0;
            this.existCourse = in.readByte() != 0;
        }

        /**
         * Android looks up this public static field by name to unmarshal the class. newArray only
         * allocates an array of nulls.
         */
        public static final Creator<CourseInfoBean> CREATOR = new Creator<CourseInfoBean>() {
            @Override
            public CourseInfoBean createFromParcel(Parcel source) {
                return new CourseInfoBean(source);
            }

            @Override
            public CourseInfoBean[] newArray(int size) {
                return new CourseInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order differs from the field declaration order above. The Parcel constructor
        // mirrors this order, not the declarations.
        dest.writeString(this.accessToken);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeLong(this.passportId);
        dest.writeInt(this.gender);
        dest.writeInt(this.ranking);
        dest.writeByte(this.login ? (byte) 1 : (byte) 0);
        dest.writeString(this.birthdate);
        dest.writeInt(this.score);
        // writeParcelable records the class name before the contents, so a null courseInfo is
        // allowed and comes back as null.
        dest.writeParcelable(this.courseInfo, flags);
    }

    public UserAccount() {
    }

    protected UserAccount(Parcel in) {
        this.accessToken = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.passportId = in.readLong();
        this.gender = in.readInt();
        this.ranking = in.readInt();
        this.login = in.readByte() != 0;
        this.birthdate = in.readString();
        this.score = in.readInt();
        // The class loader of CourseInfoBean is passed so that the class name stored in the parcel
        // can be resolved when reading.
        this.courseInfo = in.readParcelable(CourseInfoBean.class.getClassLoader());
    }

    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel source) {
            return new UserAccount(source);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };
}
