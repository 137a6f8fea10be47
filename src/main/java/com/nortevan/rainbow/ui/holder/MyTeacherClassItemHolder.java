/*
 * Fills one row of a teacher's course list from a TrainingCourseBean, showing it as either a small
 * or a large card, and opens the course's detail screen when either card is tapped. handleData
 * stores the bean in mTrainingCourseBean, picks the card from its layout value and hides the other
 * card. onViewClicked later reads packageId from the stored bean. Both card branches fill the
 * title, cover image, introduction and price, each on its own views.
 */
package com.nortevan.rainbow.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.TrainingCourseBean;
import com.nortevan.rainbow.ui.activity.TrainCourseDetailActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;

public class MyTeacherClassItemHolder extends BaseItemHolder<TrainingCourseBean>{
    @Bind(R.id.img_cover_min)
    ImageView imgCoverMin;
    @Bind(R.id.img_stutes_min)
    TextView imgStutesMin;
    @Bind(R.id.imag_hui)
    ImageView imagHui;
    @Bind(R.id.tv_title3)
    TextView tvTitle3;
    @Bind(R.id.tv_title_min)
    TextView tvTitleMin;
    @Bind(R.id.tv_context_min)
    TextView tvContextMin;
    @Bind(R.id.tv_price_min)
    TextView tvPriceMin;
    @Bind(R.id.ln_min)
    LinearLayout lnMin;
    @Bind(R.id.iv_cover_max)
    ImageView ivCoverMax;
    @Bind(R.id.iv_status_max)
    TextView ivStatusMax;
    @Bind(R.id.tv_title_max)
    TextView tvTitleMax;
    @Bind(R.id.tv_price_max)
    TextView tvPriceMax;
    @Bind(R.id.tv_context_max)
    TextView tvContextMax;
    @Bind(R.id.ln_max)
    LinearLayout lnMax;

    /**
     * Holds the last bean given to handleData. It stays null until a non-null bean arrives. A null
     * bean leaves the previous one in place, so a tap then still opens the earlier course.
     */
    private TrainingCourseBean mTrainingCourseBean;
    @Override
    public int getLayoutResId() {
        return R.layout.item_my_teacher_class;
    }

    @Override
    public void setViews() {

        // Only the small card's price view is made visible here; the large card's price view keeps
        // the visibility the layout gives it.
        tvPriceMin.setVisibility(View.VISIBLE);

    }

    @Override
    public void handleData(TrainingCourseBean trainingCourseBean, int position) {
        if (trainingCourseBean != null){
            mTrainingCourseBean = trainingCourseBean;
            // A layout of 0 selects the small card, and any other value, such as 1, selects the
            // large card. The visibility of both cards is set on every call, so a reused row does
            // not keep showing the card it showed before.
            if (mTrainingCourseBean.layout == 0){//小单元
                lnMax.setVisibility(View.GONE);
                lnMin.setVisibility(View.VISIBLE);
                tvTitleMin.setText(mTrainingCourseBean.appName);
                // 在此处给view设定数据
                ImageUtils.loadRoundedImageitemMin(AppUtils.getForegroundActivity(), mTrainingCourseBean.image, imgCoverMin, 10);
                // An empty or null introduce clears the text on a reused row.
                if (!TextUtils.isEmpty(mTrainingCourseBean.introduce)){
                    if (mTrainingCourseBean.introduce.length() > 30){
                        String strs = mTrainingCourseBean.introduce.substring(0,10);
                        tvContextMin.setText(strs + "...");
                    } else {
                        tvContextMin.setText(mTrainingCourseBean.introduce);
                    }
                } else {
                    tvContextMin.setText("");
                }
                // A price of exactly 0 shows a fixed label instead of a number. Any other price,
                // for example 15, becomes "15" followed by the suffix.
                if (mTrainingCourseBean.price == 0){
                    tvPriceMin.setText("免费");
                } else {
                    tvPriceMin.setText(mTrainingCourseBean.price + "元");
                }

            } else { //大单元
                // GONE, unlike INVISIBLE, takes the small card out of the layout, so the row's
                // height follows the large card alone.
                lnMax.setVisibility(View.VISIBLE);
                lnMin.setVisibility(View.GONE);

                tvTitleMax.setText(mTrainingCourseBean.appName);
                // 在此处给view设定数据
                ImageUtils.loadRoundedImageitemMin(AppUtils.getForegroundActivity(), mTrainingCourseBean.image, ivCoverMax,20);

                if (!TextUtils.isEmpty(mTrainingCourseBean.introduce)){
                    if (mTrainingCourseBean.introduce.length() > 30){
                        // An introduction over 30 characters is cut to its first 30 and followed
                        // by "...". A 45-character introduction shows 33 characters, while one of
                        // exactly 30 shows in full.
                        String strs = mTrainingCourseBean.introduce.substring(0,30);
                        tvContextMax.setText(strs + "...");
                    } else {
                        tvContextMax.setText(mTrainingCourseBean.introduce);
                    }
                } else {
                    tvContextMax.setText("");
                }
                if (mTrainingCourseBean.price == 0){
                    tvPriceMax.setText("免费");
                } else {
                    tvPriceMax.setText(mTrainingCourseBean.price + "元");
                }

            }
        }
    }

    @OnClick({R.id.ln_max, R.id.ln_min})
    public void onViewClicked(View view) {
        // Both containers lead to the same detail screen. The null checks cover a tap that comes
        // before any non-null bean was bound.
        switch (view.getId()) {
            case R.id.ln_max:
                if (mTrainingCourseBean != null){
                    TrainCourseDetailActivity.start(mTrainingCourseBean.packageId);
                }
                break;
            case R.id.ln_min:
                if (mTrainingCourseBean != null){
                    TrainCourseDetailActivity.start(mTrainingCourseBean.packageId);
                }
                break;
            default:
                break;
        }
    }
}
