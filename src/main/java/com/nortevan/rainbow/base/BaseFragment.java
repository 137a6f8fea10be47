/*
 * Wraps each fragment's layout in a FrameLayout whose second child, a white status layer, covers
 * the page while it loads, is empty or has failed. onViewCreated runs the subclass hooks in a
 * fixed order and, if initURL returns a non-empty address, starts the request. That request's
 * callbacks move mPageStatus through setPageStatus, which alone decides what the layer shows. The
 * layer's views are built once per view, and showStatusLayer does nothing before onCreateView has
 * built them. EventBus registration follows the view: it is added in onViewCreated and dropped in
 * onDestroyView.
 */
package com.nortevan.rainbow.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Base of the app's fragments: inflates getLayoutId into mRootView and binds it, runs findViews and
 * init, and when initURL gives a URL loads it through ApiHelper as getPageType and hands the result
 * to onDataLoadSuccess. A status layer over the page shows loading, empty and error (tap to retry).
 */
public abstract class BaseFragment<T> extends Fragment {

    /**
     * These are the values of mPageStatus; setPageStatus treats any value other than -1, 0 and 2
     * like PAGE_CONTENT and hides the layer.
     */
    protected static final int PAGE_ERROR = -1;
    protected static final int PAGE_EMPTY = 0;
    protected static final int PAGE_CONTENT = 1;
    protected static final int PAGE_LOADING = 2;

    protected View mRootView;
    protected Context mContext;

    private String mUrl;
    /**
     * Starts as content, so hiding the progress of a first load, with no earlier status set, hides
     * the whole layer.
     */
    private int mPageStatus = PAGE_CONTENT;
    private View mStatusLayer;
    private ProgressBar mStatusProgress;
    private TextView mStatusText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        // Inflating against the wrapper without attaching it lets the layout's root keep its size
        // attributes as FrameLayout parameters.
        mRootView = inflater.inflate(getLayoutId(), page, false);
        page.addView(mRootView);
        page.addView(makeStatusLayer(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding to the wrapper still reaches every view of the subclass layout, since that
        // layout is its child.
        ButterKnife.bind(this, page);
        return page;
    }

    private View makeStatusLayer(Context context) {
        LinearLayout layer = new LinearLayout(context);
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setGravity(Gravity.CENTER);
        layer.setBackgroundColor(Color.WHITE);
        // Being clickable, the shown layer takes the touches meant for the page underneath.
        layer.setClickable(true);
        mStatusProgress = new ProgressBar(context);
        layer.addView(mStatusProgress);
        mStatusText = new TextView(context);
        mStatusText.setTextColor(Color.GRAY);
        mStatusText.setTextSize(15);
        mStatusText.setGravity(Gravity.CENTER);
        layer.addView(mStatusText);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error state retries on a tap.
                if (mPageStatus == PAGE_ERROR) {
                    retry();
                }
            }
        });
        layer.setVisibility(View.GONE);
        mStatusLayer = layer;
        return layer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering a subscriber EventBus already holds, which EventBus
        // refuses.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
        init();
        // The URL is kept so retry can ask again; findViews and init have run first, so the page's
        // views exist when the answer arrives.
        mUrl = initURL();
        if (!TextUtils.isEmpty(mUrl)) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters whenever the fragment is registered, whatever isRegisterEventBus answers
        // now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected void findViews() {
    }

    protected void init() {
    }

    /**
     * The address of the page's data, loaded after init; null loads nothing.
     */
    protected String initURL() {
        return null;
    }

    /**
     * The model the initURL answer is parsed into.
     */
    protected Class<T> getPageType() {
        return null;
    }

    protected void onDataLoadSuccess(T data) {
    }

    protected void onDataLoadSuccess(List<T> data) {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Loads the initURL page again.
     */
    protected void retry() {
        if (!TextUtils.isEmpty(mUrl)) {
            setPageStatus(PAGE_LOADING);
            loadData();
        }
    }

    private void loadData() {
        showLoadingProgress();
        ApiHelper.get(mUrl, getPageType(), new ResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                // The answer can arrive after the fragment left its activity or its view was
                // destroyed; the result is then dropped rather than applied to a dead view.
                if (!isAdded() || getView() == null) {
                    return;
                }
                // After a retry, hideLoadingProgress reapplies PAGE_LOADING and shows the spinner
                // again; setting PAGE_CONTENT next is what finally hides the layer.
                hideLoadingProgress();
                setPageStatus(PAGE_CONTENT);
                onDataLoadSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (!isAdded() || getView() == null) {
                    return;
                }
                hideLoadingProgress();
                // Code 5 is the server's "no data".
                setPageStatus(TextUtils.equals(errorCode, String.valueOf(ApiHelper.ERROR_NULL_DATA)) ? PAGE_EMPTY : PAGE_ERROR);
                BaseFragment.this.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Default failure handling of the fragments' requests: the server message as a toast.
     */
    public void onFailure(String errorCode, String errorMessage) {
        ToastUtils.showSafeToast(errorMessage);
    }

    protected void showLoadingProgress() {
        showStatusLayer(true, null);
    }

    protected void hideLoadingProgress() {
        // showLoadingProgress never changes mPageStatus, so this restores the layer the last
        // status called for; with PAGE_CONTENT, for example, it hides the layer.
        setPageStatus(mPageStatus);
    }

    /**
     * -1 error (tap to retry), 0 empty, 1 content, 2 loading.
     */
    protected void setPageStatus(int status) {
        mPageStatus = status;
        switch (status) {
            case PAGE_ERROR:
                showStatusLayer(false, "加载失败，点击重试");
                break;
            case PAGE_EMPTY:
                showStatusLayer(false, "暂无内容");
                break;
            case PAGE_LOADING:
                showStatusLayer(true, null);
                break;
            default:
                if (mStatusLayer != null) {
                    mStatusLayer.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showStatusLayer(boolean progress, String text) {
        if (mStatusLayer == null) {
            return;
        }
        mStatusProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
        // For example, PAGE_EMPTY shows the text without the spinner, and PAGE_LOADING shows the
        // spinner without text.
        mStatusText.setText(text);
        mStatusText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mStatusLayer.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewById(int id) {
        // Lookups start from the subclass layout rather than the wrapper, falling back to getView,
        // which is the wrapper, while no layout has been inflated.
        View root = mRootView != null ? mRootView : getView();
        return (V) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewById(View parent, int id) {
        return (V) parent.findViewById(id);
    }
}
