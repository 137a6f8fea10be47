/*
 * Shows a fixed help screen. initData sets the title, gives the RecyclerView a vertical linear
 * layout and calls setData, which loads nine help strings into mContentList and hands them to an
 * MBaseAdapter whose rows are UseHelpItemHolder instances. Each row shows its string and, when its
 * layout is tapped, opens a TextActivity screen chosen by the row's position. The NBS overrides
 * report lifecycle events to the tracing agent before calling the base class.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * des:使用帮助
 */
@NBSInstrumented
public class UseHelpActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecycler;
    /**
     * Order matters here: the index of each string is the position that handleData's switch maps
     * to a TextActivity screen.
     */
    public ArrayList<String> mContentList = new ArrayList<>();

    public static final String TITLE = "title";
    public static final String CONTENT = "content";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_help;
    }

    /**
     * Bound by the generated ViewBinder, which wraps this call in a debounced click listener.
     */
    @OnClick(R.id.iv_back)
    public void onIvBackPressed() {
        onBackPressed();
    }

    /**
     * mTvTitle and mRecycler are used directly, so the views must already be bound when this runs.
     */
    @Override
    protected void initData() {
        mTvTitle.setText("使用帮助");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        setData();
    }

    /**
     * Builds the intent from the application context through AppUtils, so callers need no Context
     * of their own.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.getAppContext(), UseHelpActivity.class);
        AppUtils.startActivity(intent);
    }

    /**
     * Appends to mContentList rather than replacing it; help1 to help9 land at positions 0 to 8 in
     * this order.
     */
    private void setData() {
        mContentList.add(UIUtils.getString(R.string.help1));
        mContentList.add(UIUtils.getString(R.string.help2));
        mContentList.add(UIUtils.getString(R.string.help3));
        mContentList.add(UIUtils.getString(R.string.help4));
        mContentList.add(UIUtils.getString(R.string.help5));
        mContentList.add(UIUtils.getString(R.string.help6));
        mContentList.add(UIUtils.getString(R.string.help7));
        mContentList.add(UIUtils.getString(R.string.help8));
        mContentList.add(UIUtils.getString(R.string.help9));
        // Every row uses the same holder, so the type argument is not consulted.
        MBaseAdapter<String> mAdapter = new MBaseAdapter<String>() {
            @Override
            protected ItemHolder<String> createItem(int type) {
                return new UseHelpItemHolder();
            }
        };
        mAdapter.setDatas(mContentList);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the post-create event to the NBS trace engine under the activity's simple class
        // name, then runs the base class.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the NBS state monitor before the base class handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }


    /**
     * Declared as an inner class of the activity; its two views are filled by the generated
     * UseHelpItemHolder$$ViewBinder.
     */
    public class UseHelpItemHolder extends BaseItemHolder<String> {

        @Bind(R.id.tv_help_content)
        TextView tvHelpContent;
        @Bind(R.id.ly_help)
        LinearLayout lyHelp;


        @Override
        public int getLayoutResId() {
            return R.layout.item_use_help;
        }



        @Override
        public void setViews() {

        }

        /**
         * position is captured by the listener, so a tap opens the screen for the index the row
         * had when last bound. Positions outside 0 to 8 match no case and open nothing. For
         * example, the third row (position 2, showing help3) calls TextActivity.startWatch().
         */
        @Override
        public void handleData(String model, final int position) {
            tvHelpContent.setText(model);
            lyHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the switch so the agent records the whole
                    // click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    switch (position){
                        case 0:
                            TextActivity.startTipsSign();
                            break;
                        case 1:
                            TextActivity.startService();
                            break;
                        case 2:
                            TextActivity.startWatch();
                            break;
                        case 3:
                            TextActivity.startMessage();
                            break;
                        case 4:
                            TextActivity.startQuery();
                            break;
                        case 5:
                            TextActivity.startPasswordError();
                            break;
                        case 6:
                            TextActivity.startLoginError();
                            break;
                        case 7:
                            TextActivity.startPerfectInformation();
                            break;
                        case 8:
                            TextActivity.startLiveLink();
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
