/*
 * Shows union menu entries as an image and title, and turns a tap on the image into navigation
 * chosen by the adapter's tag and the row's position. Tag 0 and tag 1 each route positions 0 to 5
 * to their own set of screens. Role flags fixed at construction decide whether a join entry shows
 * a toast or opens the application page. Several entries check login first and open LoginActivity
 * instead when the user is not logged in.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.UnionLsHomeBean;
import com.nortevan.rainbow.ui.activity.AuthenticationActivity;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.MyTeacherClassActivity;
import com.nortevan.rainbow.ui.activity.RateOfLearningActivity;
import com.nortevan.rainbow.ui.activity.SeedTeacherActivity;
import com.nortevan.rainbow.ui.activity.TeachCasesActivity;
import com.nortevan.rainbow.ui.activity.TeacherExcellentActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class UnionSelectListAdapter extends BaseRecyclerViewAdapter<UnionLsHomeBean.MenuList> {
    /**
     * This is the same list passed to the superclass; it is kept so the join dialog can read the
     * link of the item at index 2.
     */
    private final List<UnionLsHomeBean.MenuList> mData;
    /**
     * Selects the menu set: 0 and 1 each map positions to screens, and any other value makes every
     * tap do nothing.
     */
    private final int mTag;
    /**
     * mLmXnRole gates tag-0 entries and mLmXwRole gates tag-1 entries; both are set once in the
     * constructor.
     */
    private boolean mLmXnRole;
    private boolean mLmXwRole;

    public UnionSelectListAdapter(Activity activity, List<UnionLsHomeBean.MenuList> dataList, int tag,boolean lmXnRole,boolean lmXwRole) {
        super(activity, dataList);
        mTag = tag;
        mData = dataList;
        mLmXnRole = lmXnRole;
        mLmXwRole = lmXwRole;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_union_select_list;
    }

    @Override
    protected void setItem(BaseHolder viewHolder, UnionLsHomeBean.MenuList data, int position) {
        // An empty bannerUrl falls back to the default avatar, so a recycled row shows the default
        // rather than an earlier image.
        if (StringUtils.isEmpty(data.bannerUrl)) {
            viewHolder.setImageRes(R.id.iv_perfesional, R.drawable.default_avatar);
        } else {
            viewHolder.setImageUrlNoBg(mActivity, R.id.iv_perfesional, data.bannerUrl);
        }
        viewHolder.setText(R.id.tv_short_name, data.title);
        // Only the image is clickable. Position, relationInfo and title are captured at bind time,
        // so the route depends on where the entry sits in the list, not on its content.
        viewHolder.setOnClickListener(R.id.iv_perfesional, getOnClickListener(position,data.relationInfo,data.title));
    }

    private View.OnClickListener getOnClickListener(final int position,final String relationInfo,final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Routing is purely by index, so reordering the list changes which screen each
                // entry opens.
                switch (mTag) {
                    case 0:
                        if (position == 0) {
                            WebActivity.start(Pair.create((CharSequence) "联盟宗旨", relationInfo), true);
                        } else if (position == 1) {
                            MyTeacherClassActivity.start(1);
                        } else if (position == 2) {
                            // Login is checked at click time. A member gets a toast, and a
                            // non-member gets the application web page with this entry's
                            // relationInfo.
                            if (AppUtils.isLogin()){
                                if (mLmXnRole){
                                    ToastUtils.showSafeToast("您已经是校内音乐老师联盟会员");
                                }else {
                                    WebActivity.start(Pair.create((CharSequence) "申请加入", relationInfo), true);
                                }
                            }else {
                                LoginActivity.start();
                            }
                        } else if (position == 3) {
                            WebActivity.start(Pair.create((CharSequence) "技能大赛", relationInfo), true);
                        } else if (position == 4) {
                            if (AppUtils.isLogin()){
                                // Members open teaching cases; non-members get a confirm dialog
                                // whose yes button opens the application page.
                                if (mLmXnRole){
                                    TeachCasesActivity.start();
                                }else {
                                    new MaterialDialog.Builder(mActivity)
                                            .title("温馨提示")
                                            .content("您还不是校内音乐教师联盟成员,是否加入？")
                                            .positiveText("是")
                                            .negativeText("否")
                                            .canceledOnTouchOutside(false)
                                            .negativeColor(Color.GRAY)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Reads the link of entry 2, the join entry in this
                                                    // menu, so the list must hold at least three items
                                                    // when this dialog is confirmed.
                                                    WebActivity.start(Pair.create((CharSequence) "申请加入", mData.get(2).relationInfo), true);
                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }else {
                                LoginActivity.start();
                            }
                        } else if (position == 5) {
                            if (AppUtils.isLogin()){
                                // Requires login, then opens learning progress with both arguments
                                // set to 0.
                                RateOfLearningActivity.start(0, 0);
                            }else {
                                LoginActivity.start();
                            }
                        }
                        break;
                    case 1:
                        if (position == 0) {
                            WebActivity.start(Pair.create((CharSequence) "联盟宗旨", relationInfo), true);
                        } else if (position == 1) {
                            // Passes the tapped entry's title to the screen, together with true.
                            SeedTeacherActivity.start(name, true);
                        } else if (position == 2) {
                            if (AppUtils.isLogin()){
                                if (mLmXwRole){
                                    ToastUtils.showSafeToast("您已经是校外音乐老师联盟会员");
                                }else {
                                    WebActivity.start(Pair.create((CharSequence) "申请加入", relationInfo), true);
                                }
                            }else {
                                LoginActivity.start();
                            }
                        } else if (position == 3) {
                            TeacherExcellentActivity.start();
                        } else if (position == 4) {
                            // This entry is not login-gated; the role flag is passed straight to
                            // the authentication screen.
                            AuthenticationActivity.start(mLmXwRole);
                        } else if (position == 5) {
                            WebActivity.start(Pair.create((CharSequence) "教学成果展", relationInfo), true);
                        }
                        break;

                    default:
                        break;

                }
                // The exit call is reached for every tag and position, including those that do
                // nothing.
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}
