/*
 * Shows one ColumnBean in a list row: image, title, introduce text and price, and tapping the row
 * opens a screen chosen by the item's type. handleData keeps the item in mColumnBean, which type()
 * reads later, so a click only works after a non-null item has been bound. The widget fields are
 * filled by the matching view binder before handleData is used.
 */
package com.nortevan.rainbow.ui.holder;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ColumnDetailForNewVideoHolder extends BaseItemHolder<ColumnBean> {

    /**
     * Last non-null item passed to handleData; it stays null until then, and type() reads it at
     * click time.
     */
    private ColumnBean mColumnBean;

    @Bind(R.id.rivImage)
    RoundedImageView rivImage;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvSubTitle)
    TextView tvSubTitle;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.arlColumn)
    AutoRelativeLayout arlColumn;

    @Override
    public int getLayoutResId() {
        return R.layout.item_colum_detail_for_video_layout;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(ColumnBean itemData, int position) {
        // A null item leaves the views and click listener from the previous bind in place.
        if (itemData != null) {
            mColumnBean = itemData;
            ImageUtils.loadImage(mColumnBean.image, rivImage);
            tvTitle.setText(mColumnBean.title);
            tvSubTitle.setText(mColumnBean.introduce);
            // A price of exactly 0 shows the free label; any other value, such as 25, is shown as
            // that number followed by the 元 suffix.
            if (mColumnBean.price == 0) {
                tvPrice.setText("免费");
            } else {
                tvPrice.setText(mColumnBean.price + "元");
            }
            // The listener is replaced on each bind, so a click always acts on the current
            // mColumnBean.
            arlColumn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type();
                }
            });
        }
    }

    /**
     * Types 1 and 4 both open the web screen with a title and url pair, type 2 opens the study
     * screen with dataId and 0, type 3 goes to live screens, and any other type does nothing.
     */
    public void type() {
        if (mColumnBean.type == 1) {
            //网页
            WebActivity.start(Pair.create(mColumnBean.title, mColumnBean.url));
        } else if (mColumnBean.type == 2) {
            //听读
            StudyMusicActivity.start(mColumnBean.dataId, 0);
        } else if (mColumnBean.type == 3) {
            //音见
            if (mColumnBean.liveIsBuy) {
                MasterLiveActivity.start(mColumnBean.dataId);
            } else {
                // Without a purchase, status 0 opens the booking screen, while 1 and every other
                // status go straight to the live screen.
                switch (mColumnBean.liveStatus) {
                    case 0:
                        MasterBespeakActivity.start(mColumnBean.dataId);// 预约页面
                        break;
                    case 1:
                    default:
                        // 直接进入直播页面
                        MasterLiveActivity.start(mColumnBean.dataId);
                        break;
                }
            }

        } else if (mColumnBean.type == 4) {
            //超链接
            WebActivity.start(Pair.create(mColumnBean.title, mColumnBean.url));
        }
    }
}
