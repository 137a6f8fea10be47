/*
 * Supplies PerVoteItemHolder rows for a list of PerVoteBean items, handing each holder the share
 * view and the download widgets held by the adapter. setDownLoadView has to run before rows are
 * created, since createItem passes the field values current at that moment.
 */
package com.nortevan.rainbow.ui.adapter;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.model.PerVoteBean;
import com.nortevan.rainbow.ui.holder.PerVoteItemHolder;

public class PerVoteAdapter extends MBaseAdapter<PerVoteBean> {
    private MyWorks.ShareView mShareView;

    /**
     * Static, so these two widgets are shared by every PerVoteAdapter instance and replaced for
     * all of them by the latest setDownLoadView call.
     */
    public static ProgressBar pbDownLoad;
    public static RelativeLayout rlObbligatoDownLoad;
    private RelativeLayout rlDownLoad;
    private TextView tvDownLoadSize;
    private TextView tvDownLoadPath;

    public PerVoteAdapter(MyWorks.ShareView shareView) {
        super();
        mShareView = shareView;
    }

    /**
     * Leaves mShareView null, so holders created by this instance receive a null share view.
     */
    public PerVoteAdapter() {

    }

    public void setDownLoadView(RelativeLayout rl, RelativeLayout rlDowmLoad, TextView tvDwonLoadSize, ProgressBar pb, TextView tvDownLoadPath) {
        PerVoteAdapter.rlObbligatoDownLoad = rl;
        this.rlDownLoad = rlDowmLoad;
        this.tvDownLoadSize = tvDwonLoadSize;
        PerVoteAdapter.pbDownLoad = pb;
        this.tvDownLoadPath = tvDownLoadPath;
    }


    @Override
    protected ItemHolder<PerVoteBean> createItem(int viewType) {
        return new PerVoteItemHolder(mShareView, rlObbligatoDownLoad, rlDownLoad, tvDownLoadSize, pbDownLoad, tvDownLoadPath);
    }
}
