/*
 * Mutable event carrying a playback time range along with data type, two data ids, package id,
 * video length, a purchase flag and a pause second. All of these are public fields with matching
 * setters and getters. The two-argument constructor stores start and end and also appends them as
 * a TimeInfo to an internal list. setList appends another entry from the current start and end.
 * getTimeList returns that live list, so changes made by callers alter the event itself.
 */
package com.nortevan.rainbow.event;

import com.nortevan.rainbow.model.TimeInfo;

import java.util.ArrayList;
import java.util.List;

public class TimeEvent {
    public int mStart;
    public int mEnd;
    public int mDataType;
    public int mDataId;
    public int mDataId2;
    public int mPackageId;
    public int mVideoSecond;
    public boolean mIsBuy;
    public int mPauseOnSecond;

    /**
     * Starts empty, and the no-argument constructor leaves it empty until setList is called.
     */
    private List<TimeInfo> mTimeList = new ArrayList<>();

    public TimeEvent(){}

    /**
     * Example: new TimeEvent(10, 20) sets mStart to 10 and mEnd to 20, and leaves the list holding
     * one TimeInfo with start 10 and end 20.
     */
    public TimeEvent(int start, int end){
        mStart = start;
        mEnd = end;


        TimeInfo info = new TimeInfo();
        info.start = start;
        info.end = end;
        mTimeList.add(info);
    }

    public void setmStart(int start) {
        mStart = start;
    }

    public void setmEnd(int end) {
        mEnd = end;
    }

    public void setmDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    public void isBuy(boolean isBuy) {
        this.mIsBuy = isBuy;
    }

    public void setPauseOnSecond(int pauseOnSecond) {
        this.mPauseOnSecond = pauseOnSecond;
    }

    public void setmDataId(int dataId) {
        this.mDataId = dataId;
    }

    public void setmDataId2(int dataId2) {
        this.mDataId2 = dataId2;
    }

    public void setmPackageId(int packageId) {
        this.mPackageId = packageId;
    }

    public void setmVideoSecond(int videoSecond) {
        this.mVideoSecond = videoSecond;
    }

    public int getmStart() {
        return mStart;
    }

    public int getmEnd() {
        return mEnd;
    }

    public int getmDataId() {
        return mDataId;
    }

    public int getmDataId2() {
        return mDataId2;
    }

    public int getmPackageId() {
        return mPackageId;
    }

    public int getmVideoSecond() {
        return mVideoSecond;
    }

    public int getmDataType() {
        return mDataType;
    }

    public boolean getIsBuy() {
        return mIsBuy;
    }

    public int getPauseOnSecond() {
        return mPauseOnSecond;
    }

    /**
     * Copies mStart and mEnd at call time, so later setter calls do not change entries already
     * added. Each call appends one more entry, even if it duplicates an earlier one.
     */
    public void setList(){
        TimeInfo info = new TimeInfo();
        info.start = getmStart();
        info.end = getmEnd();
        mTimeList.add(info);
    }

    public List<TimeInfo> getTimeList() {
        return mTimeList;
    }
}
