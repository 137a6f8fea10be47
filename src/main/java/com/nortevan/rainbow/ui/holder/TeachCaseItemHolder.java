/*
 * Fills one teach case list row from a TeachCaseBean and opens a screen that matches the case when
 * the row is tapped. The row layout holds two alternative blocks, a large one and a small one, and
 * handleData shows one and hides the other based on the bean's layout value. The bean is kept in a
 * field so that the click handler, reached through the bound containers, can pick the destination
 * from its type.
 */
package com.nortevan.rainbow.ui.holder;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.TeachCaseBean;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.TeachCaseDetailActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;

/**
 * 教学案例列表的Holder
 */

public class TeachCaseItemHolder extends BaseItemHolder<TeachCaseBean> {

    /**
     * Set by handleData and read by type(). A null bean leaves it unchanged, so it holds the last
     * non-null bean.
     */
    private TeachCaseBean mTeachCaseBean;
    private String mText ;

    @Override
    public int getLayoutResId() {
        return R.layout.item_teach_case;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(TeachCaseBean articlBean, int position) {
        if (articlBean != null) {

            mTeachCaseBean = articlBean;

            // Only layout 1 selects the large block, and any other value, including 0, falls to
            // the small one. For example, layout 2 hides lnMax and shows lnMin.
            if (mTeachCaseBean.layout == 1) {

                // The divider of the large block is hidden only for the row at position 0, so the
                // first row shows no separator.
                if (position == 0) {
                    viewLineMax.setVisibility(View.GONE);
                } else {
                    viewLineMax.setVisibility(View.VISIBLE);
                }

                lnMin.setVisibility(View.GONE);
                lnMax.setVisibility(View.VISIBLE);
                tvNameMax.setText(mTeachCaseBean.name);
                tvTitleMax.setText(mTeachCaseBean.categoryName);
                tvTitleSummanyMax.setText(mTeachCaseBean.title);
                // The image is loaded with the foreground activity as context and a corner value
                // of 20, against 8 for the small cover below.
                ImageUtils.loadRoundedImageitemMin(AppUtils.getForegroundActivity(), articlBean.image, ivCoverMax,20);
                tvVideoPriceMax.setVisibility(View.GONE);


            } else {

                lnMin.setVisibility(View.VISIBLE);
                lnMax.setVisibility(View.GONE);

                tvNameMin.setText(mTeachCaseBean.name);
                tvTitleMin.setText(mTeachCaseBean.categoryName);
                tvTitleSummanyMin.setText(mTeachCaseBean.title);
                ImageUtils.loadRoundedImageitemMin(AppUtils.getForegroundActivity(), mTeachCaseBean.image, imgCoverMin,8);

                // As in the large block, the price view is always hidden here.
                tvVideoPriceMin.setVisibility(View.GONE);

            }
        }
    }

    @OnClick({R.id.ln_max, R.id.ln_min})
    public void onViewClicked(View view) {
        // Both containers lead to the same type() call, so the id check only filters out views
        // other than these two.
        switch (view.getId()) {
            case R.id.ln_max:
                type();
                break;
            case R.id.ln_min:
                type();
                break;
        }
    }

    public void type(){
        // Type 1 opens the case's url with its name, types 2 and 4 pass dataId to two different
        // screens, and type 3 or any other value does nothing.
        if (mTeachCaseBean.type == 1) {
            WebActivity.start(Pair.create(mTeachCaseBean.name, mTeachCaseBean.url));
        } else if (mTeachCaseBean.type == 2) {
            StudyMusicActivity.start(mTeachCaseBean.dataId, 0);
        } else if (mTeachCaseBean.type == 3) {
        } else if (mTeachCaseBean.type == 4) {
            TeachCaseDetailActivity.start(mTeachCaseBean.dataId);
        }
    }

    @Bind(R.id.iv_cover_max)
    ImageView ivCoverMax;
    @Bind(R.id.iv_status_max)
    TextView ivStatusMax;
    @Bind(R.id.tv_name_max)
    TextView tvNameMax;
    @Bind(R.id.tv_title_max)
    TextView tvTitleMax;
    @Bind(R.id.view_line_max)
    View viewLineMax;
    @Bind(R.id.ln_max)
    LinearLayout lnMax;
    @Bind(R.id.tv_title_summany_max)
    TextView tvTitleSummanyMax;
    @Bind(R.id.tv_video_price_max)
    TextView tvVideoPriceMax;
    @Bind(R.id.img_cover_min)
    ImageView imgCoverMin;
    @Bind(R.id.img_stutes_min)
    TextView imgStutesMin;
    @Bind(R.id.imag_hui)
    ImageView imagHui;
    @Bind(R.id.tv_title3)
    TextView tvTitle3;
    @Bind(R.id.tv_name_min)
    TextView tvNameMin;
    @Bind(R.id.tv_video_price_min)
    TextView tvVideoPriceMin;
    @Bind(R.id.tv_title_summany_min)
    TextView tvTitleSummanyMin;
    @Bind(R.id.tv_title_min)
    TextView tvTitleMin;
    @Bind(R.id.view_line_min)
    View viewLineMin;
    @Bind(R.id.ln_min)
    LinearLayout lnMin;
    @Bind(R.id.layout)
    LinearLayout layout;
}
