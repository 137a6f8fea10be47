/*
 * Binds VideoChapter items into item_course rows of a course's chapter list, with the base adapter
 * asking getLayout for the row layout and setItem for each row's contents. setItem casts the item
 * and hands it to setCourse, which fills the title, price and buy/play labels, highlights the row
 * whose id matches the chapterId given to the constructor, and attaches click listeners. The title
 * and chapter views open MasterCourseActivity, the audition view starts playback through
 * AuditionVideoControllerFragment, and on unbought chapters the buy view goes to PayUtils. Most
 * views are set in both branches so a recycled row shows the current chapter's state.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseHolder;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.model.VideoChapter;
import com.nortevan.rainbow.ui.activity.MasterCourseActivity;
import com.nortevan.rainbow.ui.fragment.AuditionVideoControllerFragment;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.UIUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MasterCourseAdapter extends BaseRecyclerViewAdapter{
    private final boolean isBuy;//课程购买情况
    /**
     * Read by setCourse: the row whose id equals this value gets its title drawn in the highlight
     * colour and all others in gray.
     */
    private final long chapterId;//当前播放节
    public MasterCourseAdapter(Activity activity, List dataList, boolean isBuy, long chapterId) {
        super(activity, dataList);
        this.isBuy=isBuy;
        this.chapterId=chapterId;
    }

    @Override
    protected int getLayout(int viewType) {
        return R.layout.item_course;
    }

    @Override
    protected void setItem(BaseHolder holder, Object item, int position) {
        // Every item in the list must be a VideoChapter; any other type throws ClassCastException
        // here.
        VideoChapter courseBean= (VideoChapter) item;
        setCourse(holder,courseBean);
    }

    private void setCourse(BaseHolder holder, VideoChapter data) {
        // Index text and name are joined by two spaces, so an index text of "1" and a name of
        // "Intro" give "1  Intro".
        holder.setText(R.id.tv_lb_title,data.showIndexText+"  "+data.name);
        // Only unbought chapters get a buy listener; bought rows clear it.
        if(data.chapterIsBuy){
            // Removing the listener stops a row that was last bound to an unbought chapter from
            // still opening payment after recycling.
            holder.setOnClickListener(R.id.tv_lb_buy,null);
            setBuy(holder, R.id.tv_lb_buy);
            setAudition(holder, R.id.tv_lb_audition);
        }else{
            // A recycled bought row gets the layout's labels back.
            holder.setText(R.id.tv_lb_buy,"购买");
            holder.setTextColor(R.id.tv_lb_buy,UIUtils.getColor(R.color.gray_33));
            holder.setText(R.id.tv_lb_audition,"试听");
            // The listener captures this chapter's price, so the choice between free and paid
            // checkout is fixed when the row is bound.
            holder.setOnClickListener(R.id.tv_lb_buy,getBuyClickListener(data.courseId,data.id,
                    data.chapterPrice));
        }
        // A price of 0 clears the price view.
        if(data.chapterPrice!=0){
            holder.setText(R.id.tv_lb_price,data.chapterPrice+"元");
        }else{
            holder.setText(R.id.tv_lb_price,"");
        }
        // The cast keeps only the low 32 bits of chapterId before comparing; ids above
        // Integer.MAX_VALUE can then match the wrong chapter or none. Other rows, recycled or not,
        // get the layout's colour back.
        if((int)chapterId==data.id){
            holder.setTextColor(R.id.tv_lb_title, UIUtils.getColor(R.color.red_title_bar));
        }else{
            holder.setTextColor(R.id.tv_lb_title, UIUtils.getColor(R.color.gray_33));
        }
        // These three listeners are set on every row whatever its purchase state, so the audition
        // view plays even for unbought chapters.
        holder.setOnClickListener(R.id.tv_lb_title,getdetailsClickListener(data.courseId,data.id));
        holder.setOnClickListener(R.id.tv_lb_chapter,getdetailsClickListener(data.courseId,data.id));
        holder.setOnClickListener(R.id.tv_lb_audition,getWatchClickListener(data.courseId,data.id));
    }

private void setBuy(BaseHolder holder,int rid){
    holder.setText(rid,"已购买");
    holder.setTextColor(rid,UIUtils.getColor(R.color.black));
}
    private void setAudition(BaseHolder holder,int rid){
        holder.setText(rid,"播放");
        holder.setTextColor(rid,UIUtils.getColor(R.color.red_title_bar));
    }
    private View.OnClickListener getdetailsClickListener(final long courseId,final long chapterId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler wraps its action between NBSEventTraceEngine enter and exit calls
                // so the tracing library records the start and end of the click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MasterCourseActivity.start(courseId,chapterId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
    private View.OnClickListener getWatchClickListener(final long courseId,final long chapterId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AuditionVideoControllerFragment.play(courseId,chapterId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
    private View.OnClickListener getBuyClickListener(final long courseId,final long chapterId,final int price) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A price of 0 takes freePay with the constant 3; any other price opens the
                // payment UI through the activity's fragment manager.
                if(price==0){
                    PayUtils.freePay(courseId,chapterId,3);
                }else{
                    PayUtils.showPay(courseId,chapterId,mActivity.getFragmentManager());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
    private View.OnClickListener getCourseClickListener(final long courseId,final long chapterId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MasterCourseActivity.start(courseId,chapterId);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

}
