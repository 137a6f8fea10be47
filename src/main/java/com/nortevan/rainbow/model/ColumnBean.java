/*
 * Data for one column entry, which can move between Android components either by Java
 * serialization or as a Parcelable. writeToParcel writes a fixed sequence of fields, and the
 * protected constructor reads the same sequence back. CREATOR gives that constructor to the
 * platform whenever a ColumnBean is unparceled. The no-argument constructor leaves every field at
 * its Java default.
 */
package com.nortevan.rainbow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ColumnBean implements Parcelable, Serializable {

    public int id;
    public int showIndex;
    public String title;
    public String image;
    public int img;
    public int type;
    public int isQa;
    public float qaPrice;
    public ShareInfo shareView;
    public String introduce;
    public String barTitle;
    public String barColor;
    public int teacherId;
    public String teacherAvatar;
    public boolean courseIsBuy;
    public String teacherName;
    public long passportId;
    public boolean liveIsBuy;
    public boolean reservation;
    public int liveStatus;
    public String url;
    public int dataId;
    public int layout;
    public long price;
    public int jgId;


    public ColumnBean() {
    }
    /**
     * Fields are read in exactly the order writeToParcel writes them, and that order differs from
     * the declaration order. Moving or adding a field on one side alone shifts every later read. A
     * rebuilt object holds only what is read here; any other field keeps its Java default.
     */
    protected ColumnBean(Parcel in){
        this.id = in.readInt();
        this.showIndex = in.readInt();
        this.title = in.readString();
        this.image = in.readString();
        this.isQa = in.readInt();
        this.qaPrice = in.readFloat();
        this.shareView = (ShareInfo) in.readSerializable();
        this.type = in.readInt();
        this.img = in.readInt();
        this.introduce = in.readString();
        this.barTitle = in.readString();
        this.barColor = in.readString();
        this.teacherId = in.readInt();
        this.teacherAvatar = in.readString();
        // Booleans travel as single bytes: true is written as 1, and any nonzero byte reads back
        // as true.
        this.courseIsBuy = in.readByte()!=0;
        this.liveIsBuy = in.readByte()!=0;
        this.reservation = in.readByte()!=0;
        this.liveStatus = in.readInt();
        this.url = in.readString();
        this.dataId = in.readInt();
        this.layout = in.readInt();
        this.price = in.readLong();
        this.jgId = in.readInt();
    }


    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序须与 ColumnBean(Parcel) 的读取顺序一致
        dest.writeInt(id);
        dest.writeInt(showIndex);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeInt(isQa);
        dest.writeFloat(qaPrice);
        // ShareInfo is only Serializable, so it is written as such.
        dest.writeSerializable(shareView);
        dest.writeInt(type);
        dest.writeInt(img);
        dest.writeString(introduce);
        dest.writeString(barTitle);
        dest.writeString(barColor);
        dest.writeInt(teacherId);
        dest.writeString(teacherAvatar);
        dest.writeByte((byte) (courseIsBuy ? 1 : 0));
        dest.writeByte((byte) (liveIsBuy ? 1 : 0));
        dest.writeByte((byte) (reservation ? 1 : 0));
        dest.writeInt(liveStatus);
        dest.writeString(url);
        dest.writeInt(dataId);
        dest.writeInt(layout);
        dest.writeLong(price);
        dest.writeInt(jgId);
    }

    /**
     * The platform looks up this field by name to rebuild ColumnBean objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<ColumnBean> CREATOR = new Creator<ColumnBean>() {
        @Override
        public ColumnBean createFromParcel(Parcel in) {
            return new ColumnBean(in);
        }

        @Override
        public ColumnBean[] newArray(int size) {
            return new ColumnBean[size];
        }
    };
}
