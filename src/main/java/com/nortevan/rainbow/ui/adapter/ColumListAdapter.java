/*
 * Binds column entries into rows whose image size is derived from the screen width. Tapping an
 * entry that has an image opens the column detail screen with its id, Q&A flag, title and image;
 * setShareInfo just stores share data in a field.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.ui.activity.ColumnDetailForNewActivity;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ScreenUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ColumListAdapter extends BaseRecyclerViewAdapter<ColumnBean> {

    ShareInfo mShareView;

    public ColumListAdapter(Activity activity, List<ColumnBean> dataList) {
        super(activity, dataList);
    }

    public void setShareInfo(ShareInfo shareView){
        mShareView=shareView;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_column_list;
    }

    @Override
    protected void setItem(BaseHolder holder, final ColumnBean data, int position) {
        ImageView image = holder.getView(R.id.iv_column);
        // Copies the image's current layout params, adds a 20 px bottom margin, then converts the
        // result to LinearLayout params.
        ViewGroup.MarginLayoutParams rl = new ViewGroup.MarginLayoutParams(image.getLayoutParams());
        rl.setMargins(0,0,0,20);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(rl);
        // Width is half the screen minus 40 px, and height keeps a 422:750 ratio; on a 1080 px
        // screen that is (1080-40)/2 = 520 wide and 520*422/750 = 292 high after integer division.
        lp.height=(ScreenUtils.getScreenWidth()-40)/2*422/750;
        lp.width=(ScreenUtils.getScreenWidth()-40)/2;
        image.setLayoutParams(lp);
        // A row without an image gets the default drawable and no new click listener in this call.
        if(StringUtils.isEmpty(data.image)){
            holder.setImageRes(R.id.iv_column,R.drawable.default_avatar);
        }else{
            ImageUtils.loadImage(data.image,image);
            // The listener captures this row's data, so a new one is made on each bind.
            holder.setConvertListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ColumnDetailForNewActivity.start(data.id,data.isQa,data.title,data.image);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.setOnClickListener(R.id.iv_column);
        }

    }

}
