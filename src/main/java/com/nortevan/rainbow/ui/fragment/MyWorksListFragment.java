/*
 * Shows one set of chapter works as a vertical list, taking both the works and their share info
 * from the fragment arguments. Callers build those arguments with createBundle and set them before
 * the fragment initializes. init reads them back, gives the share info to MyChapterWorksAdapter
 * and gives the works to its data.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.ui.adapter.MyChapterWorksAdapter;
import com.nortevan.rainbow.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWorksListFragment extends BaseFragment {
    /**
     * Bundle keys written by createBundle and read by init; the two must use the same names.
     */
    public static final String DATA = "ChapterWorks";
    public static final String SHARE_VIEW = "shareView";
    private List<MyWorks.ChapterWorks> mData;
    private MyChapterWorksAdapter mAdapter;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recycler;
    }

    /**
     * 创建Bundle
     *
     * @param data      映像资料集合
     * @param shareView 映像分享信息
     */
    public static Bundle createBundle(ArrayList<MyWorks.ChapterWorks> data, MyWorks.ShareView shareView) {
        Bundle bundle = new Bundle();
        // A null or empty list is left out of the bundle. init then reads null under DATA and
        // passes null to setDatas.
        if (data != null && data.size() > 0) {
            bundle.putParcelableArrayList(DATA, data);
        }
        // The share info is stored even when it is null.
        bundle.putParcelable(SHARE_VIEW, shareView);
        return bundle;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // With no arguments the list gets no layout manager or adapter, and mAdapter stays null.
        if (bundle != null) {
            mData = bundle.getParcelableArrayList(DATA);
            MyWorks.ShareView shareView = bundle.getParcelable(SHARE_VIEW);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
            mAdapter = new MyChapterWorksAdapter(shareView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setDatas(mData);
        }
    }

}
