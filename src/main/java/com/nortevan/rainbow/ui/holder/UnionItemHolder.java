/*
 * Shows one union home banner item as a full-width image one third of the screen tall and routes
 * its tap by dataType. handleData resizes mImg, loads the image and sets a listener. Types 1 and 4
 * open WebViewActivity with the item's URL and title, types 2 and 3 go through getLiveListener,
 * and types 5 to 10 each start a fixed activity, with 8 and 9 both opening UnionHomeActivity with
 * 0. Every listener brackets its work in NBSEventTraceEngine enter and exit calls, and a type
 * outside 1 to 10 gets no listener.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.model.UnionHomeBean;
import com.nortevan.rainbow.ui.activity.AuthenticationActivity;
import com.nortevan.rainbow.ui.activity.LiveAndUnionActivity;
import com.nortevan.rainbow.ui.activity.LiveVoteResultActivity;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.OutFitActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.UnionHomeActivity;
import com.nortevan.rainbow.ui.activity.WebViewActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class UnionItemHolder extends BaseItemHolder<UnionHomeBean.BannerList> {

    @Bind(R.id.union_img)
    ImageView mImg;

    @Override
    public int getLayoutResId() {
        return R.layout.item_union;
    }

    /**
     * Left empty because all sizing and listener setup depends on the item and happens in
     * handleData.
     */
    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final UnionHomeBean.BannerList unionBean, int position) {
        int height = ScreenUtils.getScreenHeight();

        // Copying the current params keeps their size while the margins are zeroed; the width and
        // height are then overwritten.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(mImg.getLayoutParams());
        marginParams.setMargins(0, 0, 0, 0);// 左上右下
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        // Integer division gives the height; for example, a screen 1920 pixels tall yields a
        // 640-pixel image.
        layoutParams.height = height / 3;
        layoutParams.width = ScreenUtils.getScreenWidth();
        mImg.setLayoutParams(layoutParams);

        ImageUtils.loadImage(unionBean.image,mImg);
        // The listener is set on each call, so a reused row gets the new item's target for types 1
        // to 10.
        switch (unionBean.dataType){
            case 1:
                mImg.setOnClickListener(getListener(unionBean.dataUrl,unionBean.title));
                break;
            case 2:
                mImg.setOnClickListener(getLiveListener(unionBean.dataType,unionBean.dataId,unionBean.liveIsBuy,
                        unionBean.liveStatus));
                break;
            case 3:
                mImg.setOnClickListener(getLiveListener(unionBean.dataType,unionBean.dataId,unionBean.liveIsBuy,
                        unionBean.liveStatus));
                break;
            case 4:
                mImg.setOnClickListener(getListener(unionBean.dataUrl,unionBean.title));
                break;
            case 5:
                // Type 5 opens OutFitActivity without passing any of the item's data.
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        OutFitActivity.start();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 6:
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Type 6 opens AuthenticationActivity with false as its argument.
                        AuthenticationActivity.start(false);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 7:
                // Type 7 passes an empty string and the item's dataId; unionBean is captured as
                // final so the click reads the bound item.
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        LiveAndUnionActivity.start("",unionBean.dataId);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
                // Types 8 and 9 run identical code and both open UnionHomeActivity with 0.
                case 8:
                    mImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            UnionHomeActivity.start(0);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                case 9:
                    mImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            UnionHomeActivity.start(0);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                // Type 10 opens the vote result screen for the item's dataId and title.
                case 10:
                    mImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            LiveVoteResultActivity.start(unionBean.dataId,unionBean.title);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
        }

    }

    /**
     * Returns a listener that starts WebViewActivity with the URL under "file" and the title under
     * "title", using the application context.
     */
    public View.OnClickListener getListener(final String message, final String title){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(AppUtils.getAppContext(), WebViewActivity.class);
                intent.putExtra("file",message);
                intent.putExtra("title",title);
                AppUtils.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }


    /**
     * Returns a listener that handles only types 2 and 3. Type 2 opens StudyMusicActivity with a
     * second argument of 0L. For type 3, a bought live opens MasterLiveActivity; otherwise
     * liveStatus 0 opens MasterBespeakActivity and any other status opens MasterLiveActivity. For
     * example, unbought with status 2 goes to MasterLiveActivity. Other types only record the
     * trace calls.
     */
    public View.OnClickListener getLiveListener(final int dataType, final int dataId, final boolean liveIsBuy, final int liveStatus){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                switch (dataType){

                    case 2:
                        StudyMusicActivity.start(dataId,0L);
                        break;
                    case 3:
                        if(liveIsBuy){
                            MasterLiveActivity.start(dataId);
                        }else {
                            switch (liveStatus){
                                case 0:
                                    MasterBespeakActivity.start(dataId);
                                    break;
                                default:
                                    MasterLiveActivity.start(dataId);
                            }
                        }
                        break;

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

}
