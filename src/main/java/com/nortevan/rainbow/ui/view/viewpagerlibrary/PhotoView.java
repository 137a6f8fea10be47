/*
 * Shows a picture that, after enable(), zooms from 1x to 3x with a pinch or a double tap and can
 * be dragged while zoomed. The user's zoom and pan live in mSuppMatrix. applyMatrix fits the
 * drawable into the padded view as mBaseMatrix, applies mSuppMatrix after it, snaps the result to
 * the view's edges and sets it as the image matrix under the MATRIX scale type. resetZoom clears
 * mSuppMatrix and restores the scale type kept in mScaleType.
 */
package com.nortevan.rainbow.ui.view.viewpagerlibrary;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Full-screen picture of the image viewer. Once enable() is called it zooms with two fingers or a
 * double tap (1x to 3x) and pans the zoomed picture; at 1x it keeps its scale type and lets the
 * pager around it swipe.
 */
public class PhotoView extends ImageView {

    /**
     * Upper bound of the zoom relative to the fitted picture; scaleBy clamps every target into 1
     * to this value.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean mEnabled;
    /**
     * Scale type to return to when unzoomed; it is never MATRIX, which is only used while zoomed.
     */
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the base fit; identity means unzoomed. It only gets
     * uniform scales and translations, so its MSCALE_X is the zoom factor.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor may call setScaleType before the field initializers run, and the
        // initializer then sets mScaleType back to FIT_CENTER; reading the type again here
        // restores the one from XML.
        ScaleType scaleType = super.getScaleType();
        if (scaleType != null && scaleType != ScaleType.MATRIX) {
            mScaleType = scaleType;
        }
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x returns to the fit; at 1x a double tap goes to 1 × 2 = 2x
                // around the tap point.
                if (getScale() > 1f) {
                    resetZoom();
                } else {
                    scaleBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // The distances point against the finger's motion, so negating them makes the
                    // picture follow the finger; applyMatrix then snaps it to the edges.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Turns on zooming and panning.
     */
    public void enable() {
        mEnabled = true;
    }

    public void disable() {
        mEnabled = false;
        resetZoom();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            mScaleType = scaleType;
        }
        // mSuppMatrix is still null when the super constructor calls this; while zoomed the MATRIX
        // type stays and the new type only waits in mScaleType for resetZoom.
        if (mSuppMatrix == null || mSuppMatrix.isIdentity()) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Also runs from the super constructor before mSuppMatrix exists, hence the null check
        // below.
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed.
        if (mSuppMatrix != null && !mSuppMatrix.isIdentity()) {
            resetZoom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or without a picture, touches get the plain ImageView handling.
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed in the picture takes the drags instead of the pager.
        ViewParent parent = getParent();
        if (parent != null) {
            // At 1x with one finger this passes false, so the parent may intercept again and
            // swipe.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // E.g. scale 2.5 with factor 1.5 gives 3.75, clamped to 3, so postScale applies 3 / 2.5 =
        // 1.2; factor 0.3 gives 0.75, clamped to 1, which resets.
        float target = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
        if (target <= 1f) {
            resetZoom();
            return;
        }
        mSuppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void resetZoom() {
        mSuppMatrix.reset();
        super.setScaleType(mScaleType);
    }

    /**
     * Draws the picture fitted in the view (the base) and then zoomed and moved (the
     * supplement), keeping it from leaving gaps at the edges it covers.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // Rebuilt on every call, so a new view size or drawable is picked up; CENTER fits the
        // whole picture and centers it.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mRect.set(src);
        mDrawMatrix.mapRect(mRect);
        float dx = 0;
        float dy = 0;
        // E.g. view 1000 wide, picture mapped 1600 wide with left at 100 after a drag: left > 0,
        // so dx = -100 puts the left edge back at 0.
        if (mRect.width() <= viewWidth) {
            dx = (viewWidth - mRect.width()) / 2 - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < viewWidth) {
            dx = viewWidth - mRect.right;
        }
        if (mRect.height() <= viewHeight) {
            dy = (viewHeight - mRect.height()) / 2 - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < viewHeight) {
            dy = viewHeight - mRect.bottom;
        }
        // Keeping the correction in mSuppMatrix makes later drags start from the snapped place.
        mSuppMatrix.postTranslate(dx, dy);
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);

        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(mDrawMatrix);
    }
}
