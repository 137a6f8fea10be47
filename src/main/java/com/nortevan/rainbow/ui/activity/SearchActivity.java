/*
 * Presents a search box over a three-tab pager of SearchFragment pages and broadcasts each query
 * as a sticky RbSearchEvent. initView builds the pages and hides the results container until the
 * first search. A tap on the search view or the keyboard's search action runs onSearchClicked,
 * which posts the trimmed text. onDestroy removes the sticky event so that a later search screen
 * does not start from the old query.
 */
package com.nortevan.rainbow.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.RbSearchEvent;
import com.nortevan.rainbow.factory.SearchTypeFactory;
import com.nortevan.rainbow.ui.fragment.SearchFragment;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TraceFieldInterface {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;
    @Bind(R.id.tabs)
    SmartTabLayout mTabs;
    @Bind(R.id.vp_search_content)
    ViewPager mVpSearchContent;
    @Bind(R.id.container)
    LinearLayout mContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }


    @Override
    protected void initView() {
        iniSearchPager();
        mContainer.setVisibility(View.INVISIBLE);
        mEtSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds one page for each index from 0 to 2. Each page is titled by
     * SearchTypeFactory.getTypeName and given an argument bundle from SearchFragment.createBundle
     * with the same index. An offscreen limit of 5 exceeds the three pages, so all three stay
     * alive once created, and SmartTabLayout takes its tabs from the pager.
     */
    private void iniSearchPager() {


        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < 3; i++) {
            pages.add(FragmentPagerItem.of(SearchTypeFactory.getTypeName(i), SearchFragment.class, SearchFragment.createBundle(i)));
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mVpSearchContent.setAdapter(adapter);
        mVpSearchContent.setCurrentItem(0);
        mVpSearchContent.setOffscreenPageLimit(5);
        mTabs.setViewPager(mVpSearchContent);
    }

    @OnClick(R.id.tv_search)
    public void onSearchClicked() {
        // Hides the keyboard and moves focus to mLlContainer so the edit field no longer holds
        // focus.
        UIUtils.hideIme(mEtSearch);
        mEtSearch.clearFocus();
        mLlContainer.requestFocus();
        mContainer.setVisibility(View.VISIBLE);
        // An empty or blank field still posts, with an empty string. Posting sticky keeps the last
        // event, so a page that subscribes after this call still receives it.
        String str = mEtSearch.getText().toString().trim();
        EventBus.getDefault().postSticky(new RbSearchEvent(str));
    }

    @OnClick(R.id.iv_back)
    public void onIvBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeStickyEvent(RbSearchEvent.class);
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the search action is consumed; returning false for any other action leaves it to
        // default handling. callOnClick goes through the listener bound on mTvSearch, the same
        // path as a tap.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mTvSearch.callOnClick();
            return true;
        }
        return false;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
