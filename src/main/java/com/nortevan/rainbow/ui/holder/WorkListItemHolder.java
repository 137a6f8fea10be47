/*
 * Shows one year's group of student works as a year label above a nested two-column grid. setViews
 * builds the inner adapter, which makes a StudentWorksItemHolder for each work, and sets the grid
 * layout, spacing decoration and margin cleanup once. handleData then sets the year text and hands
 * that year's works to the adapter, so setViews must run before handleData.
 */
package com.nortevan.rainbow.ui.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.StudentPage;
import com.nortevan.rainbow.ui.view.SpaceItemDecoration;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;

public class WorkListItemHolder extends BaseItemHolder<StudentPage.WorkList> {
    @Bind(R.id.year)
    TextView mYear;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created once in setViews and reused across handleData calls, which only swap its data.
     */
    private MBaseAdapter<StudentPage.WorkList.StudentWorks> mAdapter;
    private GridLayoutManager mLayoutManager;

    @Override
    public int getLayoutResId() {
        return R.layout.item_work_list;
    }

    @Override
    public void setViews() {
        mAdapter = new MBaseAdapter<StudentPage.WorkList.StudentWorks>() {
            @Override
            protected ItemHolder<StudentPage.WorkList.StudentWorks> createItem(int viewType) {
                return new StudentWorksItemHolder();
            }
        };
        mLayoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new decoration is added on every setViews call, so setViews is expected to run once
        // per holder.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        UIUtils.cleanMargins(mRecyclerView);
    }

    @Override
    public void handleData(StudentPage.WorkList workList, int position) {
        mYear.setText(workList.year);
        // Replaces the inner list with this year's works, so a reused row shows no works left over
        // from the previous year.
        mAdapter.setDatas(workList.studentWorks);
    }
}
