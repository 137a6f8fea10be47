/*
 * Fills one article row of a detail list from a UnionLsHomeBean.Article and opens a matching
 * screen on tap. The layout holds a large card and a compact card. handleData shows one of them
 * according to the bean's layout value, loads a rounded cover through the foreground activity, and
 * fills the title, introduction and price. It also keeps the bean for type(), which onViewClicked
 * calls for taps on either card. Unlike a position-based divider, each card here shows its own
 * divider line regardless of position.
 */
package com.nortevan.rainbow.ui.holder;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.UnionLsHomeBean;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;

/**
 * 专栏详情的子项条目
 */

public class ArticleDetailItemHolder extends BaseItemHolder<UnionLsHomeBean.Article> {

  /**
   * Holds the bean from the latest non-null handleData call. It must be set before a tap reaches
   * type(), which reads its fields.
   */
  private UnionLsHomeBean.Article mArticleBean;

  private String str;
  @Bind(R.id.iv_cover_max)
  ImageView imgCoverMax;
  @Bind(R.id.tv_title_max)
  TextView tvTitleMax;
  @Bind(R.id.tv_price_max)
  TextView tvPriceMax;
  @Bind(R.id.tv_context_max)
  TextView tvContextMax;
  @Bind(R.id.img_cover_min) ImageView imgCoverMin;
  @Bind(R.id.tv_title_min) TextView tvTitleMin;
  @Bind(R.id.tv_price_min) TextView tvPriceMin;
  @Bind(R.id.view_line_max) View viewLineMax;
  @Bind(R.id.view_line_min) View viewLineMin;
  @Bind(R.id.tv_context_min) TextView tvContextMin;
  @Bind(R.id.layout) LinearLayout layout;
  @Bind(R.id.ln_min_lm) RelativeLayout lnMinLm;
  @Bind(R.id.ln_max) LinearLayout lnMax;

  @Override
  public int getLayoutResId() {
    return R.layout.item_article_detail;
  }

  @Override
  public void setViews() {
  }

  @Override
  public void handleData(UnionLsHomeBean.Article articleBean, int position) {
    if (articleBean != null) {
      mArticleBean = articleBean;
      // Divider choice follows the card, not the position: the large card shows viewLineMax and
      // the compact card shows viewLineMin. Each branch sets all four visibilities, so a recycled
      // row cannot keep the other card's state.
      if(mArticleBean.layout ==1){

        lnMinLm.setVisibility(View.GONE);
        lnMax.setVisibility(View.VISIBLE);
        viewLineMax.setVisibility(View.VISIBLE);
        viewLineMin.setVisibility(View.GONE);
        tvTitleMax.setText(mArticleBean.title);

        // The rounded loader takes a context from the foreground activity. Its last argument is 20
        // for the large cover and 10 for the compact one.
        ImageUtils.loadRoundedImageitemMin(AppUtils.getForegroundActivity(),articleBean.image, imgCoverMax, 20);
        // The large card shows the full introduce with no length cap. An empty value clears any
        // earlier recycled text.
        if (!TextUtils.isEmpty(mArticleBean.introduce)) {
          tvContextMax.setText(mArticleBean.introduce);
        } else {
          tvContextMax.setText("");
        }
        // Price is shown only for types 2 and 3. A zero price shows the free label, and any other
        // price shows its value followed by 元.
        if (mArticleBean.type == 2 || mArticleBean.type == 3) {
          tvPriceMax.setVisibility(View.VISIBLE);
          if(mArticleBean.price==0){
            tvPriceMax.setText("免费");
          }else{
            tvPriceMax.setText(mArticleBean.price+"元");
          }
        } else {
          tvPriceMax.setVisibility(View.GONE);
        }
      }else {
        lnMinLm.setVisibility(View.VISIBLE);
        lnMax.setVisibility(View.GONE);
        viewLineMax.setVisibility(View.GONE);
        viewLineMin.setVisibility(View.VISIBLE);
        tvTitleMin.setText(mArticleBean.title);
        ImageUtils.loadRoundedImageitemMin(AppUtils.getForegroundActivity(),mArticleBean.image, imgCoverMin,10);
        if (!TextUtils.isEmpty(mArticleBean.introduce)) {
          // The compact text stops at 20 characters. A 26-character introduce shows its first 20
          // characters plus "...", 23 in all, and 20 or fewer characters show unchanged.
          if(mArticleBean.introduce.length()>20){
            String strs = mArticleBean.introduce.substring(0, 20);
            tvContextMin.setText(strs + "...");
          }else {
            tvContextMin.setText(mArticleBean.introduce);
          }
        } else {
          tvContextMin.setText("");
        }
        if (mArticleBean.type == 2 || mArticleBean.type == 3) {
          tvPriceMin.setVisibility(View.VISIBLE);
          if(mArticleBean.price==0){
            tvPriceMin.setText("免费");
          }else{
            tvPriceMin.setText(mArticleBean.price+"元");
          }
        } else {
          tvPriceMin.setVisibility(View.GONE);
        }
      }
    }
  }
  /**
   * The price labels share this handler, but only the two container ids reach type().
   */
  @OnClick({R.id.ln_max, R.id.tv_price_max, R.id.tv_price_min, R.id.ln_min_lm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ln_max:
        type();
        break;
      case R.id.ln_min_lm:
        type();
        break;
    }
  }

  /**
   * Routes by mArticleBean.type. Types 1 and 4 open a web page from title and url, and type 2
   * opens StudyMusicActivity for dataId with 0. Type 3 opens a live screen, and any other value
   * opens nothing.
   */
  public void type() {
    if (mArticleBean.type == 1) {
      WebActivity.start(Pair.create(mArticleBean.title, mArticleBean.url));
    }else if(mArticleBean.type == 2){

      StudyMusicActivity.start(mArticleBean.dataId,0);

    }else if(mArticleBean.type == 3) {
      // A bought live opens MasterLiveActivity directly. An unbought one opens
      // MasterBespeakActivity only for liveStatus 0, and MasterLiveActivity for 1 or any other
      // status.
      if (mArticleBean.liveIsBuy){
        //已购买
        MasterLiveActivity.start(mArticleBean.dataId);
      }else {
        //未购买
        switch (mArticleBean.liveStatus){
          case 0:
            //预告
            MasterBespeakActivity.start(mArticleBean.dataId);
            break;
          case 1:
            //进行中
            MasterLiveActivity.start(mArticleBean.dataId);
            break;
          default:
            MasterLiveActivity.start(mArticleBean.dataId);
        }
      }
    }else if(mArticleBean.type == 4){
      WebActivity.start(Pair.create(mArticleBean.title, mArticleBean.url));
    }
  }
}
