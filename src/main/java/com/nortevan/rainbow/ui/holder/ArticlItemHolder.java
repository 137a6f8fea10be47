/*
 * Fills one row of a column detail list from an ArticlBean and opens a matching screen when the
 * row is tapped. The layout holds two alternative cards, a large one and a compact one. handleData
 * shows one card and hides the other according to the bean's layout value, then fills that card's
 * title, cover, shortened introduction and price, and keeps the bean in mArticlBean. Taps on
 * either card go through onViewClicked to type(), which reads the stored bean, so handleData must
 * have run with a non-null bean before a tap. The view fields are filled by the matching
 * ViewBinder.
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
import com.nortevan.rainbow.model.ArticlBean;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.utils.ImageUtils;

/**
 * 专栏详情的子项条目
 */

public class ArticlItemHolder extends BaseItemHolder<ArticlBean> {

  /**
   * Holds the last non-null bean passed to handleData, and type() reads it on click. A null
   * argument leaves the previous bean in place.
   */
  private ArticlBean mArticlBean;

  private String str;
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
  @Bind(R.id.img_cover_min) ImageView imgCoverMin;
  @Bind(R.id.img_stutes_min) TextView imgStutesMin;
  @Bind(R.id.tv_title_min) TextView tvTitleMin;
  @Bind(R.id.tv_price_min) TextView tvPriceMin;
  @Bind(R.id.view_line_max) View viewLineMax;
  @Bind(R.id.view_line_min) View viewLineMin;
  @Bind(R.id.tv_context_min) TextView tvContextMin;
  @Bind(R.id.layout) LinearLayout layout;
  @Bind(R.id.ln_min) LinearLayout lnMin;
  @Bind(R.id.ln_max) LinearLayout lnMax;

  @Override
  public int getLayoutResId() {
    return R.layout.item_column_detail;
  }

  @Override
  public void setViews() {
  }

  @Override
  public void handleData(ArticlBean articlBean, int position) {
    // A null bean returns without touching any view, so the row keeps whatever it showed before.
    if (articlBean != null) {
      mArticlBean = articlBean;
      // A layout value of 1 selects the large card, and any other value, including 0, selects the
      // compact card. Both branches set the visibility of both containers, because a recycled row
      // may have shown the other card.
      if(mArticlBean.layout ==1){
        // The divider is hidden only at position 0 and shown on every later row. Both cases are
        // set explicitly because rows are reused at different positions.
        if(position == 0){
          viewLineMax.setVisibility(View.GONE);
        }else {
          viewLineMax.setVisibility(View.VISIBLE);
        }
        lnMin.setVisibility(View.GONE);
        lnMax.setVisibility(View.VISIBLE);
        tvTitleMax.setText(mArticlBean.title);

        ImageUtils.loadImage(articlBean.image, imgCoverMax);
        // An empty or null introduce clears the text view, so a recycled view does not show the
        // previous item's text.
        if (!TextUtils.isEmpty(mArticlBean.introduce)) {
          // The large card caps the text at 200 characters. A 250-character introduce shows its
          // first 200 characters plus "...", 203 in all, while one of exactly 200 characters shows
          // unchanged.
          if(mArticlBean.introduce.length()>200){
            String strs = mArticlBean.introduce.substring(0, 200);
            tvContextMax.setText(strs + "...");
          }else {
            tvContextMax.setText(mArticlBean.introduce);
          }
        }else {
          tvContextMax.setText("");
        }
        // The price is hidden first and made visible again below only for types 2 and 3.
        tvPriceMax.setVisibility(View.GONE);
        if (mArticlBean.type == 2 || mArticlBean.type == 3) {
          tvPriceMax.setVisibility(View.VISIBLE);
          // A zero price shows the free label; any other price shows its value concatenated with
          // 元.
          if(mArticlBean.price==0){
            tvPriceMax.setText("免费");
          }else{
            tvPriceMax.setText(mArticlBean.price+"元");
          }
        } else {
          tvPriceMax.setVisibility(View.GONE);
        }
      }else {
        lnMin.setVisibility(View.VISIBLE);
        lnMax.setVisibility(View.GONE);
        if(position == 0){
          viewLineMin.setVisibility(View.GONE);
        }else {
          viewLineMin.setVisibility(View.VISIBLE);
        }
        tvTitleMin.setText(mArticlBean.title);
        ImageUtils.loadImage(mArticlBean.image, imgCoverMin);
        if (!TextUtils.isEmpty(mArticlBean.introduce)) {
          // The compact card cuts the text at 30 characters. A 45-character introduce becomes its
          // first 30 characters plus "...", 33 in all.
          if(mArticlBean.introduce.length()>30){
            String strs = mArticlBean.introduce.substring(0, 30);
            tvContextMin.setText(strs + "...");
          }else {
            tvContextMin.setText(mArticlBean.introduce);
          }
        }else {
          tvContextMin.setText("");
        }
        if (mArticlBean.type == 2 || mArticlBean.type == 3) {
          tvPriceMin.setVisibility(View.VISIBLE);
          if(mArticlBean.price==0){
            tvPriceMin.setText("免费");
          }else{
            tvPriceMin.setText(mArticlBean.price+"元");
          }
        } else {
          tvPriceMin.setVisibility(View.GONE);
        }
      }
    }
  }
  /**
   * The price labels are bound to this handler too, but only the two container ids lead to type().
   */
  @OnClick({R.id.ln_max, R.id.tv_price_max, R.id.tv_price_min, R.id.ln_min})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ln_max:
        type();
        break;
      case R.id.ln_min:
        type();
        break;
    }
  }

  /**
   * Picks the destination from mArticlBean.type. Types 1, 4 and 5 open a web page built from title
   * and url, and type 2 opens StudyMusicActivity for dataId with 0 as its second argument. Type 3
   * opens a live screen; any other type opens nothing.
   */
  public void type() {
    if (mArticlBean.type == 1) {
      WebActivity.start(Pair.create(mArticlBean.title, mArticlBean.url));
    }else if(mArticlBean.type == 2){

      StudyMusicActivity.start(mArticlBean.dataId,0);

    }else if(mArticlBean.type == 3) {
      // A bought live goes straight to MasterLiveActivity. An unbought one opens
      // MasterBespeakActivity only when liveStatus is 0, and MasterLiveActivity for 1 or any other
      // status.
      if (mArticlBean.liveIsBuy){
        //已购买
        MasterLiveActivity.start(mArticlBean.dataId);
      }else {
        //未购买
        switch (mArticlBean.liveStatus){
          case 0:
            //预告
            MasterBespeakActivity.start(mArticlBean.dataId);
            break;
          case 1:
            //进行中
            MasterLiveActivity.start(mArticlBean.dataId);
            break;
          default:
            MasterLiveActivity.start(mArticlBean.dataId);
        }
      }
    }else if(mArticlBean.type == 4){
      WebActivity.start(Pair.create(mArticlBean.title, mArticlBean.url));
    }else if(mArticlBean.type==5){
      WebActivity.start(Pair.create(mArticlBean.title, mArticlBean.url));
    }
  }
}
