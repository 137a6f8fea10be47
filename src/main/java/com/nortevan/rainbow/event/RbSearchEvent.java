/*
 * Event holding one keyword string, set by the constructor and exposed through a getter.
 */
package com.nortevan.rainbow.event;

/**
 * 搜索页事件通知类  向  旗下课程页展示所需
 */
public class RbSearchEvent {
    private  String mKeyWord;

    public RbSearchEvent(String keyword) {
        mKeyWord = keyword;
    }

    public String getKeyWord() {
        return mKeyWord;
    }
}
