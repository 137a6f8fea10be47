/*
 * Shows one MyPurchase as a row and opens either the live page or the course flow when tapped. The
 * holder is its own click listener: setViews attaches it to the whole row and the view binder
 * routes image taps to it, so both paths run onClick. handleData stores the entry in mData before
 * filling the views, and onClick reads it later. Each click is wrapped in enter and exit calls to
 * NBSEventTraceEngine.
 */
package com.nortevan.rainbow.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.MyPurchase;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.utils.CommonUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 已购买
 */
@SuppressWarnings("unused")
public class PurchasedItemHolder extends BaseItemHolder<MyPurchase> implements View.OnClickListener {
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.icon_bottom)
    ImageView mIconBottom;
    @Bind(R.id.icon_top)
    TextView mIconTop;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.author)
    TextView mAuthor;
    @Bind(R.id.author_title)
    TextView mAuthorTitle;

    private Activity mActivity;

    private MyPurchase mData;

    public PurchasedItemHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_purchased;
    }

    @Override
    public void setViews() {
        mIconTop.setText("已购买");
        mIconBottom.setImageResource(R.drawable.chakan);
        // root comes from the base class, so a tap anywhere on the row, not only on the image,
        // reaches onClick.
        root.setOnClickListener(this);
    }

    @Override
    public void handleData(MyPurchase myPurchase, int position) {
        mData =  myPurchase;
        if (mData != null) {
            mTitle.setText(mData.courseName);
            // A price of 0 shows 免费. Any other value shows the number followed by 元.
            String price = mData.price == 0 ? "免费" : mData.price + "元";
            mPrice.setText(price);
            // The text is set but hidden. INVISIBLE still keeps the view's space in the row.
            mPrice.setVisibility(View.INVISIBLE);
            mAuthor.setText(mData.teacherName);
            mAuthorTitle.setText(mData.teacherTitle);
            ImageUtils.loadImage(mData.image, mImg);
        }
    }

//    我的购买
//    如果是直播就跳直播页面liveId
    @OnClick(R.id.img)
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mData == null) {
            // Exit is also called on this early return, so every enter is matched by an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Only courseSource 1 and 2 navigate. Any other value does nothing beyond the tracing
        // calls.
        if (mData.courseSource == 1) {

            MasterLiveActivity.start(mData.liveId);
        } else if (mData.courseSource == 2) {
            CommonUtils.startFromMyCourse(mData.courseId, mData.chapterId, mData.liveStatus, mData.liveStatus, 0);
        }
        // Runs after either branch, or after neither, which closes the trace begun at entry.
        NBSEventTraceEngine.onClickEventExit();
    }
}
