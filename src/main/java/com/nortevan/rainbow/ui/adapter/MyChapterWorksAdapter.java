/*
 * Lists shared chapter works through MBaseAdapter, creating a MyWorksItemHolder per row and
 * handing it this adapter. Through the adapter, the holder can reach the ShareView passed to the
 * constructor and call isTitleEqualToLast to decide whether to hide a repeated chapter title.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.ui.holder.MyWorksItemHolder;

/**
 * 我的课程  -> 习作分享
 */
public class MyChapterWorksAdapter extends MBaseAdapter<MyWorks.ChapterWorks> {
    private MyWorks.ShareView mShareView;
    public MyWorks.ShareView getShareView() {
        return mShareView;
    }

    public MyChapterWorksAdapter(MyWorks.ShareView shareView){
        mShareView=shareView;
    }
    @Override
    protected ItemHolder<MyWorks.ChapterWorks> createItem(int viewType) {
        return new MyWorksItemHolder(this);
    }

    @Nullable
    @Override
    public MyWorks.ChapterWorks getData(int position) {
        return super.getData(position);
    }

    /**
     * 如果当前节的title章节名字 与前一章节章节名字 一样 那么title隐藏
     */
    public boolean isTitleEqualToLast(int position) {
        MyWorks.ChapterWorks currentChapterWorks = getData(position);
        MyWorks.ChapterWorks priorChapterWorks = getData(position - 1);

        // False when either item is null. TextUtils.equals treats two null chapterNames as equal,
        // so two consecutive works without a chapter name count as the same title.
        return priorChapterWorks != null && currentChapterWorks != null && TextUtils.equals(currentChapterWorks.chapterName, priorChapterWorks.chapterName);
    }
}
