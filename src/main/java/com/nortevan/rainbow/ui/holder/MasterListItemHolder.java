/*
 * Shows one master class package as a banner image, with a status marker that appears only when
 * the package is bought. handleData caches the package id and the bought flag. onBannerClick uses
 * them to open either the course list of a bought package or its purchase screen.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.MasterListBean;
import com.nortevan.rainbow.ui.activity.MasterClassActivity;
import com.nortevan.rainbow.ui.activity.MasterClassBuyActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;

public class MasterListItemHolder extends BaseItemHolder<MasterListBean> {

    @Bind(R.id.iv_home_master)
    ImageView mIvHomeMaster;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Both are set in handleData and read on click, so a click acts on the item last bound to this
     * row.
     */
    private int mId;
    private boolean mPackageIsBuy;


    @Override
    public int getLayoutResId() {
        return R.layout.item_master_list;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(MasterListBean masterListBean, int position) {
        mId = masterListBean.id;
        mPackageIsBuy = masterListBean.packageIsBuy;
        //加载图片
        ImageUtils.loadImage(AppUtils.getForegroundActivity(), masterListBean.image, mIvHomeMaster);
        if (mPackageIsBuy) {
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }
    }

    //点击事件
    @OnClick(R.id.iv_home_master)
    public void onBannerClick() {
        // A bought package goes straight to its course list; any other goes to the purchase screen
        // with the same id.
        if (mPackageIsBuy) {
            //大师班课程列表
            MasterClassBuyActivity.start(mId);
        } else {
            //大师班购买界面
            MasterClassActivity.start(mId);
        }
    }
}
