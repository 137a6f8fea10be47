/*
 * Serves a ViewPager from a list of page views built in advance, adding and removing each view as
 * the pager asks and using the view itself as the page key. Callers then fill a page by its
 * position. The knowledge and teacher loaders find child views inside that page and send text
 * either to a TextView, parsed off the main thread with Html.fromHtml, or, when the text starts
 * with "<", to a WebView loaded with a wrapped HTML document. setHideTeacher must be called before
 * teacherLoadData for the teacher buttons to stay unwired.
 */
package com.nortevan.rainbow.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseRecyclerViewAdapter;
import com.nortevan.rainbow.manager.ThreadManager;
import com.nortevan.rainbow.ui.activity.TeacherDetailsActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 导师、知识点 详情
 */
public class ContentPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Page views in page order; a null list from the constructor is replaced by an empty one, so
     * getCount reports 0.
     */
    private List<View> mItems;
    /**
     * Set only by setHideTeacher and never cleared; when true, teacherLoadData leaves the profile
     * button and avatar click alone.
     */
    boolean isTeacherHide;


    public ContentPagerAdapter(Activity activity) {
        this(activity, null);
    }

    /**
     * The caller's list is stored as the same reference, so later changes the caller makes to it
     * change the pages.
     */
    public ContentPagerAdapter(Activity activity, List items) {
        mActivity = activity;
        if (items != null) {
            mItems = items;
        } else {
            mItems = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position rather than from object; both are the same view while
        // the list is unchanged.
        container.removeView(mItems.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mItems.get(position));
        return mItems.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps
        // existing pages instead of recreating them.
        return super.getItemPosition(object);
    }

    public View getItem(int position) {
        return mItems.get(position);
    }

    /**
     * 知识点的加载
     */
    public void knowledgeLoadData(String name, String summary, int position) {
        setTextInfo(R.id.tv_course_title, name, position);
        // An empty summary gets a placeholder only on page 0 (lesson intro) or page 2 (homework);
        // on any other page tv_summary is left as it is.
        if (TextUtils.isEmpty(summary)) {
            if (position == 0) {
                setTextInfo(R.id.tv_summary, "暂无课时简介", position);
            } else if (position == 2) {
                setTextInfo(R.id.tv_summary, "暂无作业要求", position);
            }
        } else {
            // A leading "<" marks HTML. For example, "<p>Hi</p>" goes to this page's tv_desc2
            // WebView, while "Hi" goes to the tv_summary TextView.
            if (String.valueOf(summary.charAt(0)).equals("<")) {
                setTexts(R.id.tv_desc2, summary, position);
            } else {
                setTextInfo(R.id.tv_summary, summary, position);
            }
        }

    }

    /**
     * 列表页的加载
     */
    public void recyclerViewLoadData(int position, BaseRecyclerViewAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        // The page at position must itself be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) getItem(position);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Existing pages are kept, since getItemPosition reports them unchanged.
        notifyDataSetChanged();
    }

    public void setHideTeacher() {
        isTeacherHide = true;
    }

    /**
     * 导师的加载
     */
    public void teacherLoadDataYuYue(final long teacherId, String teacherAvatarUrl, String teacherIntroduce, String teacherName, String teacherTitle, int position) {
        // Name and title are joined by two spaces, e.g. "Li" and "Professor" become "Li
        // Professor". The rest of the work is shared with teacherLoadData.
        setTextInfo(R.id.tv_lb_name_and_title, teacherName + "  " + teacherTitle, position);
        teacherLoadData(teacherId, teacherAvatarUrl, teacherIntroduce, position);

    }

    /**
     * 导师的加载
     */
    public void teacherLoadData(final long teacherId, String teacherAvatarUrl, String teacherIntroduce, int position) {
        ImageView iv_lb_preview = (ImageView) getViewByIdFromItem(position, R.id.iv_lb_preview);
        ImageUtils.loadRoundedImage(mActivity, teacherAvatarUrl, iv_lb_preview);
        // With an empty intro, setTextInfo still makes tv_lb_introduce visible but skips setting
        // text, because the string is empty.
        if (TextUtils.isEmpty(teacherIntroduce)) {
            setTextInfo(R.id.tv_lb_introduce, teacherIntroduce, position);
        } else {
            if (String.valueOf(teacherIntroduce.charAt(0)).equals("<")) {
                setTexts(R.id.tv_desc2, teacherIntroduce, position);
            } else {
                setTextInfo(R.id.tv_lb_introduce, teacherIntroduce, position);
            }
        }
        if (!isTeacherHide) {
            View btnMasterMain = getViewByIdFromItem(position, R.id.btn_lb_master_main);
            btnMasterMain.setVisibility(View.VISIBLE);
            // The button and the avatar both open the teacher details for the captured teacherId;
            // the NBSEventTraceEngine calls bracket each click.
            btnMasterMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    TeacherDetailsActivity.start(teacherId);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            View iv_preview = getViewByIdFromItem(position, R.id.iv_lb_preview);
            iv_preview.setVisibility(View.VISIBLE);
            iv_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    TeacherDetailsActivity.start(teacherId);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }


    private View getViewByIdFromItem(int position, int id) {
        View item = getItem(position);
        return item.findViewById(id);
    }


    private void setTextInfo(int rId, final String info, int position) {

        // The page must hold a TextView with rId. setVisibility runs here on the caller's thread,
        // so this method must be called from the UI thread.
        final TextView tv = (TextView) getViewByIdFromItem(position, rId);
        tv.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(info)) {
            // Parsing runs on the short-task pool because the ImageGetter below downloads each
            // image synchronously.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Raw newlines are turned into <br /> first, because Html.fromHtml treats them
                    // as plain whitespace.
                    final CharSequence charSequence = Html.fromHtml(info.replaceAll("\n", "<br />"), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable d = null;
                            try {
                                // Any exception, such as a malformed URL, a failed download, or
                                // createFromStream returning null so that setBounds throws, leaves
                                // d null for that image.
                                URL url = new URL(source);
                                InputStream is = (InputStream) url.getContent();
                                d = Drawable.createFromStream(is, "src");
                                // The intrinsic size is given as bounds so the image has a size
                                // when the text is laid out.
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                is.close();
                            } catch (Exception e) {
                                d = null;
                            }
                            return d;
                        }
                    }, null);
                    // The parsed text is posted to the TextView's UI thread, since views may only
                    // be changed there.
                    tv.post(new Runnable() {
                        @Override
                        public void run() {
                            tv.setText(charSequence);
                        }
                    });
                }
            });
        }
    }

    private void setTexts(int rId, String info, int position) {
        Timber.e("======" + info);
        // The view with rId on this page must be a WebView.
        WebView webView = (WebView) getViewByIdFromItem(position, rId);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持javaScript
        webView.setBackgroundColor(Color.TRANSPARENT);
        settings.setDefaultFontSize(12);
        // Returning true reports the alert as handled, so the WebView shows no alert dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return true;
            }
        });
        // Returning true keeps the WebView from following links to other pages.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Loads of "javascript" URLs are skipped in this log line.
                if (!url.startsWith("javascript")) {
                    System.out.println("-------------------->onPageFinished<--------------------");
                }

            }
        });

        webView.setNetworkAvailable(true);
        // The wrapper sets a fixed, non-scalable viewport, padding, and white text, to be shown
        // over the transparent background set above.
        String head = "<!DOCTYPE html><html lang=\"zh-cmn-Hans\"><head>" +
                "    <meta charset='utf-8'>" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\"/>" +
                "    <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">" +
                "    <title>标题</title>" +
                "    <style>" +
                "        body{ padding:10px; margin:0px; padding-bottom:2em; }" +
                "        body{ font-size: 1em; font-family:\"微软雅黑\",Microsoft YaHei;color:#ffffff;}" +
                "    </style>" +
                "</head>\n" +
                "<body>";
        String end = "</body></html>";
        String unencodedHtml = head + info + end;
        // The replacement runs after wrapping, so it also affects the newline at the end of the
        // head string.
        unencodedHtml = unencodedHtml.replaceAll("\n", "<br />");
        // The empty base URL gives the document no origin for relative links; the content is read
        // as UTF-8 text/html.
        webView.loadDataWithBaseURL("", unencodedHtml, "text/html", "UTF-8", "");
    }
}
