/*
 * Loads images into views with Glide and prepares photos for upload. Most loadImage overloads only
 * choose a RequestManager (from a fragment, an activity or the application context) and pass it to
 * loadImage(RequestManager, String, ...) or loadImage(RequestManager, int, ...). Those two set the
 * placeholder and the cross-fade. The circle and rounded loaders add a bitmap transformation
 * instead. The manager chosen decides whose lifecycle pauses or clears a request. encodeBase64
 * decodes a file scaled down by getSmallBitmap, whose sample size comes from
 * calculateInSampleSize, then compresses it to JPEG and returns it as Base64 text.
 */
package com.nortevan.rainbow.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.ui.view.viewpagerlibrary.PhotoView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import timber.log.Timber;

/**
 * glide 图片加载工具类
 */
public class ImageUtils {
    /**
     * Used only for the log line written when a fragment-based circle load is skipped.
     */
    private static final String TAG = "imageUtils";

    public static void loadImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView, @DrawableRes int... placeHolder){
        // Glide.with(fragment) ties the request to this support fragment, so the load pauses and
        // is cleared along with the fragment.
        loadImage(Glide.with(fragment), url, imageView, placeHolder);
    }

    public static void loadImage(android.app.Fragment fragment, String url, ImageView imageView, @DrawableRes int... placeHolder){
        loadImage(Glide.with(fragment), url, imageView, placeHolder);
    }

    public static void loadImage(Activity activity, String url, ImageView imageView, @DrawableRes int... placeHolder){
        loadImage(Glide.with(activity), url, imageView, placeHolder);
    }

    public static void loadPVImage(Activity activity, String url, PhotoView imageView, @DrawableRes int... placeHolder){
        // Passes -1 in place of the caller's placeholders, which makes the shared overload set no
        // placeholder on the PhotoView.
        loadImage(Glide.with(activity), url, imageView, -1);
    }

    /**
     * Java picks this overload over the Activity one for a FragmentActivity argument, because it
     * is more specific. It loads through the application context, so the request is not stopped
     * along with the activity.
     */
    public static void loadImage(FragmentActivity activity, String url, ImageView imageView, @DrawableRes int... placeHolder){
        loadImage(Glide.with(activity.getApplicationContext()), url, imageView, placeHolder);
    }

    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, @DrawableRes int... placeHolder){
        // With no placeholder given, default_image is used. Only the first vararg value counts,
        // and -1 means no placeholder. For example, passing R.drawable.x and R.drawable.y uses x.
        int placeholderRes = R.drawable.default_image;
        if(placeHolder != null && placeHolder.length > 0){
            placeholderRes = placeHolder[0];
        }

        DrawableTypeRequest<String> typeRequest = requestManager.load(url);
        // The placeholder is set on this cross-fading builder before into() starts the load.
        DrawableRequestBuilder<String> requestBuilder = typeRequest.crossFade();
        if(placeholderRes != -1){
            requestBuilder.placeholder(placeholderRes);
        }

        requestBuilder.into(imageView);
    }

    /**
     * Loads a drawable resource. Its placeholder is image_default, not the default_image used by
     * the URL overload.
     */
    public static void loadImage(RequestManager requestManager, @DrawableRes int res, ImageView imageView){
        requestManager.load(res)
                .placeholder(R.drawable.image_default)
                .crossFade()
                .into(imageView);
    }

    /**
     * 使用ApplicationContext 加载, 尽量少使用
     */
    public static void loadImage(String url, ImageView imageView, @DrawableRes int... placeHolder) {
        loadImage(Glide.with(AppUtils.getAppContext()), url, imageView, placeHolder);
    }

    public static void loadImage(@DrawableRes int res, ImageView imageView){
        loadImage(Glide.with(AppUtils.getAppContext()), res, imageView);
	}

    public static void loadImage(android.support.v4.app.Fragment fragment, @DrawableRes int res, ImageView imageView) {
        loadImage(Glide.with(fragment), res, imageView);
    }

    public static void loadImage(android.app.Fragment fragment, @DrawableRes int res, ImageView imageView) {
        loadImage(Glide.with(fragment), res, imageView);
    }

    /*设置显示图片*/
    public static void setImageUrl(Activity activity, ImageView imageView, String url) {
        // Same result as loadImage with an activity and no placeholder argument, written out
        // inline.
        Glide.with(activity).load(url)
                .placeholder(R.drawable.default_image)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载圆形图片  路径：url
     */
    public static void loadCircleImage(String url, ImageView view) {
        loadCircleImage(Glide.with(AppUtils.getAppContext()), url, view);
    }

    public static void loadCircleImage(RequestManager requestManager, String url, ImageView view){
        // Shared circle loader. The crop transformation always takes the application context,
        // whichever manager is passed, and default_avatar is the placeholder.
        requestManager.load(url)
                .bitmapTransform(new CropCircleTransformation(AppUtils.getAppContext()))
                .placeholder(R.drawable.default_avatar)
                .crossFade()
                .into(view);
    }

    public static void loadCircleImage(android.support.v4.app.Fragment fragment, String url, ImageView view){
        // The fragment and its activity must both be present, because the activity builds the
        // transformation. Otherwise nothing is loaded and only an info line is logged.
        if(fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment)
                    .load(url)
                    .bitmapTransform(new CropCircleTransformation(fragment.getActivity()))
                    .placeholder(R.drawable.default_avatar)
                    .crossFade()
                    .into(view);
        } else {
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }

    public static void loadCircleImage(android.app.Fragment fragment, String url, ImageView view){
        if(fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment)
                    .load(url)
                    .bitmapTransform(new CropCircleTransformation(fragment.getActivity()))
                    .placeholder(R.drawable.default_avatar)
                    .crossFade()
                    .into(view);
        } else {
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }

    public static void loadCircleImage(Activity activity, String url, ImageView view){
        // The request is held by the application context, while only the transformation uses the
        // activity.
        Glide.with(activity.getApplicationContext())
                .load(url)
                .bitmapTransform(new CropCircleTransformation(activity))
                .placeholder(R.drawable.default_avatar)
                .crossFade()
                .into(view);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedImage(Activity activity, String url, ImageView view){
            // Corner radius 8 with margin 0. No placeholder is set here.
            Glide.with(activity.getApplicationContext())
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(activity,8,0))
                .crossFade()
                .into(view);
    }

    /**
     * 加载小圆角图片
     */
    public static void loadRoundedImageitemMin(Activity activity, String url, ImageView view,int difference){
        // difference is passed as the corner radius, with margin 0.
        Glide.with(activity.getApplicationContext())
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(activity,difference,0))
                .crossFade()
                .into(view);
    }

	/**
	 * 将图片转换成Base64编码的字符串
	 */
	public static String encodeBase64(String path) {
		//得到压缩后的bitmap
		Bitmap bitmap = getSmallBitmap(path);
		// The path must decode to a bitmap, because its size is read here right away.
		Timber.d("bitmap width: %d, height: %d", bitmap.getWidth(), bitmap.getHeight());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG quality 40, on top of the subsampling in getSmallBitmap, keeps the encoded string
		// short. Base64.DEFAULT wraps the output into lines.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		byte[] bytes = baos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	/**
	 * 根据bitmap的长宽比，进行最大的压缩
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass: with inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
		// without loading pixels, and calculateInSampleSize reads those values.
		options.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
		// The target box is 480 wide by 800 high.
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// Must be cleared before the second pass, or no bitmap would be returned.
		options.inJustDecodeBounds = false;
		return NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
	}

	//计算压缩比
	public static int calculateInSampleSize(BitmapFactory.Options options,
											int reqWidth,
											int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// An image within 480x800 on both sides keeps a sample size of 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// The smaller rounded ratio wins. Example: 1080x1920 gives widthRatio round(2.25)=2
			// and heightRatio round(2.4)=2, so 2. For 3000x4000, widthRatio is round(6.25)=6 and
			// heightRatio is 5, so 5 is used.
			if (heightRatio < widthRatio) {
				inSampleSize = heightRatio;
			} else {
				inSampleSize = widthRatio;
			}
		}
		return inSampleSize;
	}

}
