/*
 * Event wrapping a list of gallery PhotoInfo results. The constructor stores the given list
 * reference and the getter returns that same reference.
 */
package com.nortevan.rainbow.event;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class PictureSelectedEvent {

    private List<PhotoInfo> mResultList;

    public List<PhotoInfo> getResultList() {
        return mResultList;
    }

    public PictureSelectedEvent(List<PhotoInfo> resultList) {
        mResultList = resultList;
    }
}
