/*
 * ViewHolder that keeps its view type and a per-id cache of child views. Its setters look a child
 * up through getView, then load an image, set text, colour, visibility, a click listener or a size
 * on it. Image URLs are loaded with Glide or ImageUtils, bound to whichever Fragment or Activity
 * the caller passes.
 */
package com.nortevan.rainbow.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BaseHolder extends RecyclerView.ViewHolder {
    /**
     * Set from onCreateViewHolder's type; adapters compare it with TYPE_HEADER and TYPE_ITEM.
     */
    public int viewType;
    /**
     * Id-to-view cache, so repeated binds skip findViewById.
     */
    private SparseArray<View> childViews;
    private View.OnClickListener listener;

    public BaseHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        childViews = new SparseArray<>();
    }

    /**
     * A miss calls findViewById and stores the result, and a stored null is looked up again on the
     * next call. The cast is unchecked, so a wrong target type fails with ClassCastException where
     * the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = childViews.get(viewId);
        if(view == null) {
            view = itemView.findViewById(viewId);
            childViews.put(viewId, view);
        }
        return (V)view;
    }

    /**
     * Support Fragment variant: the request follows that fragment's lifecycle, centre-crops, and
     * shows the default image until the URL loads.
     */
    public void setImageUrl(Fragment fragment, int id, String url) {
        ImageView imageView = (ImageView)getView(id);
        Glide.with(fragment).load(url).centerCrop().placeholder(R.drawable.default_image).crossFade().into(imageView);
    }

    /**
     * Same as above, for a platform Fragment.
     */
    public void setImageUrl(android.app.Fragment fragment, int id, String url) {
        ImageView imageView = (ImageView)getView(id);
        Glide.with(fragment).load(url).placeholder(R.drawable.default_image).centerCrop().crossFade().into(imageView);
    }

    /**
     * Uses ImageUtils.loadImage rather than the Glide call with the default placeholder used by
     * the other loaders.
     */
    public void setImageUrlNoBg(Activity activity, int id, String url) {
        ImageView imageView = (ImageView)getView(id);
        ImageUtils.loadImage(activity,url,imageView,-1);
    }

    /**
     * Activity variant: unlike the Fragment ones, it does not centre-crop.
     */
    public void setImageUrl(Activity activity, int id, String url) {
        ImageView imageView = (ImageView)getView(id);
        Glide.with(activity).load(url).placeholder(R.drawable.default_image).crossFade().into(imageView);
    }

    /**
     * Glide is bound to the application context, so the load is not cancelled with the activity;
     * the activity only feeds the corner transformation, which uses a margin of 0.
     */
    public void setImageUrlRoundedImage(Activity activity, String url, int id, int radius) {
        ImageView imageView = (ImageView)getView(id);
        Glide.with(activity.getApplicationContext()).load(url).bitmapTransform(new RoundedCornersTransformation(activity, radius, 0))
                .crossFade().into(imageView);
    }

    public void setImageRes(int id, int resId) {
        ImageView imageView = (ImageView)getView(id);
        imageView.setImageResource(resId);
    }

    /**
     * The extra arguments are ignored; the TextView is returned for further changes.
     */
    public TextView setText(int id, String text,Object...obj) {
        TextView textView = (TextView) getView(id);
        textView.setText(text);
        return textView;
    }

    public void setTextColor(int id, int color) {
        TextView textView = (TextView) getView(id);
        textView.setTextColor(color);
    }

    /**
     * code is a View visibility constant such as View.GONE.
     */
    public View setVisibility(int id, int code) {
        View view = getView(id);
        view.setVisibility(code);
        return view;
    }

    public View.OnClickListener getConvertListener() {
        return listener;
    }

    /**
     * Stored listener used by setOnClickListener(int); set it first, or that method installs null.
     */
    public void setConvertListener(View.OnClickListener convertListener) {
        this.listener = convertListener;
    }

    public void setOnClickListener(int id) {
        getView(id).setOnClickListener(getConvertListener());
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
    /**
     * Sizes the view to the full screen width and half that height: on a 1080-pixel-wide screen it
     * becomes 1080 by 540, and odd widths round down.
     */
    public void setLayoutParams(int id) {
        ViewGroup.LayoutParams params = getView(id).getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = params.width / 2;
        getView(id).setLayoutParams(params);
    }
}
