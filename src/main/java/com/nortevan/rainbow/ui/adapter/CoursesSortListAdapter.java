/*
 * Binds Category items into the item_course_list layout. Each row shows the category's image, or a
 * default avatar when the image string is empty, and its short name. Tapping the image opens
 * CoursesActivity for that category's id and short name.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.Category;
import com.nortevan.rainbow.ui.activity.CoursesActivity;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CoursesSortListAdapter extends BaseRecyclerViewAdapter<Category> {

    public CoursesSortListAdapter(Activity activity, List<Category> dataList) {
        super(activity, dataList);
    }

    public CoursesSortListAdapter(Activity activity) {
        // This constructor is for when no categories are known yet; it hands a null list to the
        // other constructor.
        this(activity, null);
    }

    @Override
    protected int getLayout(int type) {
        return R.layout.item_course_list;
    }

    @Override
    protected void setItem(BaseHolder holder, Category item, int position) {

        // An empty image string falls back to the bundled default avatar instead of loading from
        // an empty URL.
        if (StringUtils.isEmpty(item.image)) {
            holder.setImageRes(R.id.ivc_perfesional, R.drawable.default_avatar);
        } else {
            holder.setImageUrlNoBg(mActivity, R.id.ivc_perfesional, item.image);
        }
        holder.setText(R.id.tvc_short_name, item.shortName);
        holder.setOnClickListener(R.id.ivc_perfesional, getOnItemClickListener(item.id,item.shortName));
    }

    private View.OnClickListener getOnItemClickListener(final int id,final String shortName) {
        // id and shortName are captured as final values at bind time. A recycled holder therefore
        // gets a new listener pointing at its current item.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBSEventTraceEngine enter and exit calls bracket the click for the tracing
                // agent, with the navigation between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                CoursesActivity.start(id,shortName);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
