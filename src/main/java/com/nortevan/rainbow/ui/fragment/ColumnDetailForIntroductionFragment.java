/*
 * Shows the introduction tab of a column's detail page. init reads the categoryId argument written
 * by createBundle and asks MyColumnApi for the column, with the fragment itself as the listener.
 * onSuccess fills in the title, teacher avatar, teacher name and introduction. It also copies the
 * share info, passport id and question price into static fields.
 */
package com.nortevan.rainbow.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.model.ColumnBean;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MyColumnApi;
import com.nortevan.rainbow.ui.view.CircleImageView;
import com.nortevan.rainbow.utils.ImageUtils;

public class ColumnDetailForIntroductionFragment extends BaseFragment implements ResponseListener<ColumnBean>{

    /**
     * 专栏详情id
     */
    private int mId;

    @Bind(R.id.tvColumnTitle)
    TextView tvColumnTitle;

    @Bind(R.id.civLogo)
    CircleImageView civLogo;

    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.tvTextInfo)
    TextView tvTextInfo;

    /**
     * Writes the key that init reads, so a fragment built with this bundle loads column
     * categoryId.
     */
    public static Bundle createBundle(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_detail_for_introduction_fragment;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // With no arguments there is no id, so no request is made and the views keep their layout
        // defaults.
        if (bundle != null) {
            mId = bundle.getInt("categoryId");
            MyColumnApi.getColumnDetail(mId, this);
        }

    }

    /**
     * The static fields are shared by every instance and by any caller. They hold whatever the
     * most recent successful response carried and are never reset here.
     */
    public static ShareInfo shareView;

    public static  long passportId;

    public static  float qaPrice;

    @Override
    public void onSuccess(ColumnBean data) {
        // A null response leaves both the views and the static fields as they were.
        if(data != null){
            shareView=data.shareView;

            passportId=data.passportId;

            qaPrice=data.qaPrice;

            ImageUtils.loadCircleImage(data.teacherAvatar,civLogo);

            tvColumnTitle.setText(data.title);

            Log.d("dbhData", "teacherName="+data.teacherName);
            tvName.setText(data.teacherName);

            tvTextInfo.setText(data.introduce);

        }

    }


}
