package com.nortevan.rainbow.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nortevan.rainbow.R;

import java.io.File;

/**
 * Resource, layout and soft-keyboard helpers that work from the application context.
 */
public class UIUtils {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(AppUtils.getAppContext(), id);
    }

    public static String getString(@StringRes int id) {
        return AppUtils.getAppContext().getString(id);
    }

    /**
     * The image for a work's score; a score of 0 or less has none (0 clears the ImageView). Only the
     * one star picture exists, so every positive score shows it.
     */
    @DrawableRes
    public static int getStarImageRes(int score) {
        // 0 is no resource id, so setImageResource(0) leaves the ImageView empty.
        return score > 0 ? R.drawable.icon_star_yellow : 0;
    }

    /** Sets all four margins of the view to 0, so the list fills its parent edge to edge. */
    public static void cleanMargins(View view) {
        // A view whose params carry no margins is left as it is.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
            // setLayoutParams asks for a new layout; changing the margins alone would not.
            view.setLayoutParams(params);
        }
    }

    public static void hideIme(EditText editText) {
        // The window token decides which keyboard goes, so any field of that window will do.
        getInputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showIme(EditText editText) {
        // The keyboard opens only for the focused field, hence the focus request first.
        // SHOW_IMPLICIT is a request, not a forced show.
        editText.requestFocus();
        getInputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the keyboard of whichever view in the activity has the focus. */
    public static void hideInputWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static View inflate(@LayoutRes int layoutId) {
        // With no parent, the root's layout_ attributes are dropped, and the view takes the
        // application's theme rather than an activity's.
        return View.inflate(AppUtils.getAppContext(), layoutId, null);
    }

    /** Asks the media scanner to add the file, so it shows in the gallery. */
    public static void galleryAddPic(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(path)));
        AppUtils.getAppContext().sendBroadcast(mediaScanIntent);
    }

    private static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
