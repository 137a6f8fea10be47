/*
 * Fills one column row from a ColumnBean in either a large or a small layout and opens a screen
 * when the row is tapped. handleData keeps the bean, shows the matching layout and hides its
 * divider for the first position. It also shortens long introductions and shows a price only for
 * types 2 and 3. Taps on either row container reach onViewClicked, which calls type() to pick the
 * screen from the stored bean, so handleData must have run before a tap.
 */
package com.nortevan.rainbow.ui.holder;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.ImageUtils;

public class ColumnDetailItemHolder extends BaseItemHolder<ColumnBean> {
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.ln_max)
    LinearLayout lnMax;
    @Bind(R.id.view_line_max)
    View viewLineMax;
    @Bind(R.id.iv_cover_max)
    ImageView imgCoverMax;
    @Bind(R.id.tv_title_max)
    TextView tvTitleMax;
    @Bind(R.id.tv_price_max)
    TextView tvPriceMax;
    @Bind(R.id.tv_context_max)
    TextView tvContextMax;
    @Bind(R.id.iv_status_max)
    TextView ivStatusMax;
    @Bind(R.id.ln_min)
    LinearLayout lnMin;
    @Bind(R.id.img_cover_min)
    ImageView imgCoverMin;
    @Bind(R.id.img_stutes_min)
    TextView imgStutesMin;
    @Bind(R.id.tv_title_min)
    TextView tvTitleMin;
    @Bind(R.id.tv_price_min)
    TextView tvPriceMin;
    @Bind(R.id.view_line_min)
    View viewLineMin;
    @Bind(R.id.tv_context_min)
    TextView tvContextMin;





    /**
     * Bean from the latest handleData call; type() dereferences it without a check.
     */
    private ColumnBean mColumnBean;
    /**
     * Scratch holder for the shortened introduction; it is overwritten on each bind and only read
     * right after.
     */
    private String text;


    @Override
    public int getLayoutResId() {
        return R.layout.item_column_detail;
    }

    @Override
    public void setViews() {

    }


    @Override
    public void handleData(ColumnBean columnBean, int position) {
        // A null bean changes nothing, so a recycled row keeps showing the previous item.
        if (columnBean != null) {
            this.mColumnBean = columnBean;
            // A layout value of 1 selects the large block; any other value, including 0, falls to
            // the small one.
            if (mColumnBean.layout == 1) {
                if (position == 0) {//第一个不显示
                    viewLineMax.setVisibility(View.GONE);
                } else {
                    viewLineMax.setVisibility(View.VISIBLE);
                }

                // Both containers' visibility is set on every bind because a recycled row may last
                // have shown the other block.
                lnMin.setVisibility(View.GONE);
                lnMax.setVisibility(View.VISIBLE);

                tvTitleMax.setText(mColumnBean.title);
                ImageUtils.loadImage(columnBean.image, imgCoverMax);


                // An empty or null introduce clears the text, so a recycled row never keeps the
                // previous item's text.
                if (!TextUtils.isEmpty(mColumnBean.introduce)) {
                    // A 250-character introduction shows its first 200 characters plus "..."; one
                    // of exactly 200 characters is shown whole.
                    if (mColumnBean.introduce.length() > 200) {
                        text = mColumnBean.introduce.substring(0, 200);
                        tvContextMax.setText(text + "...");
                    } else {
                        tvContextMax.setText(mColumnBean.introduce);
                    }
                } else {
                    tvContextMax.setText("");
                }

                // A price of 0 shows the fixed free label; any other price is shown as its value
                // followed by 元. Other types hide the label entirely.
                if (mColumnBean.type == 2 || mColumnBean.type == 3) {
                    tvPriceMax.setVisibility(View.VISIBLE);
                    if (mColumnBean.price == 0) {
                        tvPriceMax.setText("免费");
                    } else {
                        tvPriceMax.setText(mColumnBean.price + "元");
                    }
                } else {
                    tvPriceMax.setVisibility(View.GONE);
                }
            } else {
                lnMin.setVisibility(View.VISIBLE);
                lnMax.setVisibility(View.GONE);
                if (position == 0) {
                    viewLineMin.setVisibility(View.GONE);
                } else {
                    viewLineMin.setVisibility(View.VISIBLE);
                }

                tvTitleMin.setText(mColumnBean.title);

                ImageUtils.loadImage(columnBean.image, imgCoverMin);

                if (!TextUtils.isEmpty(mColumnBean.introduce)) {
                    // The small block keeps only 30 characters: a 45-character introduction shows
                    // characters 0 to 29 and "...".
                    if (mColumnBean.introduce.length() > 30) {
                        text = mColumnBean.introduce.substring(0, 30);
                        tvContextMin.setText(text + "...");
                    } else {
                        tvContextMin.setText(mColumnBean.introduce);
                    }


                } else {
                    tvContextMin.setText("");
                }
                // Same price rule as the large block, applied to the small label.
                if (mColumnBean.type == 2 || mColumnBean.type == 3) {
                    tvPriceMin.setVisibility(View.VISIBLE);
                    if (mColumnBean.price == 0) {
                        tvPriceMin.setText("免费");
                    } else {
                        tvPriceMin.setText(mColumnBean.price + "元");
                    }
                } else {
                    tvPriceMin.setVisibility(View.GONE);
                }
            }
        }


    }


    /**
     * The price labels are registered here too, but only the two container ids reach type(); a tap
     * on a price label falls to default and does nothing.
     */
    @OnClick({R.id.ln_max, R.id.ln_min, R.id.tv_price_max, R.id.tv_price_min})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ln_max:
                type();
                break;
            case R.id.ln_min:
                type();
                break;
            default:
                break;
        }
    }

    /**
     * Types 1 and 4 open the web screen with the title and url pair, and type 2 opens the study
     * screen for dataId with 0L. Type 3 opens the live screen once bought. Any other type does
     * nothing.
     */
    public void type() {
        if (mColumnBean.type == 1) {
            WebActivity.start(Pair.create(mColumnBean.title, mColumnBean.url));
        } else if (mColumnBean.type == 2) {
            StudyMusicActivity.start(mColumnBean.dataId, 0L);
        } else if (mColumnBean.type == 3) {
            if (mColumnBean.liveIsBuy) {//已经买过就直接看  否则进行其他操作
                MasterLiveActivity.start(mColumnBean.dataId);
            } else {
                // Unbought live items with liveStatus 0 open the booking screen; every other
                // status opens the live screen.
                switch (mColumnBean.liveStatus) {
                    case 0: //直播前
                        MasterBespeakActivity.start(mColumnBean.dataId);
                        break;
                    default:
                        MasterLiveActivity.start(mColumnBean.dataId);
                        break;
                }

            }

        } else if (mColumnBean.type == 4) {
            WebActivity.start(Pair.create(mColumnBean.title, mColumnBean.url));
        }
    }
}
