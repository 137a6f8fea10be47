/*
 * Shows one chapter homework entry in a works list and handles its two taps. handleData stores the
 * current item and fills the title, thumbnail, date, time, score and review label. A tap on the
 * image reads the stored item to open the video player. A tap on share ignores the item and shares
 * the adapter's share data. The adapter given to the constructor is used both to decide title
 * visibility and to supply that share data.
 */
package com.nortevan.rainbow.ui.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.base.CommonShareListener;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.model.ShareInfo;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.adapter.MyChapterWorksAdapter;
import com.nortevan.rainbow.ui.fragment.ReviewVideoControllerFragment;
import com.nortevan.rainbow.ui.view.RbRatingBar;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;

import java.util.Date;

public class MyWorksItemHolder extends BaseItemHolder<MyWorks.ChapterWorks> {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.tv_reviewed)
    TextView mTvReviewed;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rb_score)
    RbRatingBar mRbScore;
    @Bind(R.id.btn_share)
    Button mBtnShare;

    /**
     * handleData and onShareClick call this without a null check, so the constructor must receive
     * a non-null adapter.
     */
    private MyChapterWorksAdapter mAdapter;

    /**
     * The last item passed to handleData. It stays null until the first bind, and onImageClick
     * checks for that.
     */
    private MyWorks.ChapterWorks mChapterWorks;

    public MyWorksItemHolder(MyChapterWorksAdapter adapter) {
        mAdapter = adapter;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.item_works;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(MyWorks.ChapterWorks chapterWorks, int position) {
        mChapterWorks = chapterWorks;
        // The title is hidden whenever the adapter's isTitleEqualToLast returns true for this
        // position. The text is still set, so it is correct if a recycled row shows the title
        // again.
        mTvTitle.setVisibility(mAdapter.isTitleEqualToLast(position) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(chapterWorks.chapterName);
        ImageUtils.loadImage(chapterWorks.imageUrl, mImage);

        // One parsed date feeds both the date label and the time label.
        Date date = StringUtils.toDate(chapterWorks.commentTime);
        mTvDate.setText(StringUtils.getDateDateString(date));
        mTvTime.setText(StringUtils.getDateTimeString(date));

        // A score of 0 hides the bar rather than showing it empty. The rating is still set in
        // every case, so a recycled row carries no old value.
        mRbScore.setVisibility(chapterWorks.score == 0? View.GONE : View.VISIBLE);
        mRbScore.setRating(chapterWorks.score);

        // INVISIBLE rather than GONE keeps the label's space in the layout when commentStatus is 0
        // or less.
        mTvReviewed.setVisibility(chapterWorks.commentStatus > 0?View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.btn_share)
    public void onShareClick() {
        // The share data comes from the adapter, not from this row, so every row shares the same
        // content. When there is no share data, the tap does nothing.
        MyWorks.ShareView shareView = mAdapter.getShareView();
        if (shareView != null) {
            ShareInfo shareInfo = new ShareInfo(shareView.sharePic, shareView.shareTitle, shareView.shareUrl, shareView.shareContent);
            // The ShareInfo built from the same four values is handed to the listener, and the
            // fifth argument is passed as null.
            ShareUtils.share(shareView.shareContent, shareView.shareTitle, shareView.shareUrl, shareView.sharePic, null, new CommonShareListener(shareInfo));
        }

    }

    @OnClick(R.id.image)
    public void onImageClick() {
        if (mChapterWorks != null) {
            String vedioUrl = mChapterWorks.vedioUrl;
            // Rows with no video URL ignore the tap. The player receives only the homework id,
            // under the key chapter_homework_id, together with ReviewVideoControllerFragment as
            // its controller class.
            if (!TextUtils.isEmpty(vedioUrl)) {
                Bundle bundle = new Bundle();
                bundle.putLong("chapter_homework_id", mChapterWorks.id);
                VideoPlayActivity.startVideoPlayActivity(AppUtils.getAppContext(),bundle, ReviewVideoControllerFragment.class);

            }

        }
    }
}
