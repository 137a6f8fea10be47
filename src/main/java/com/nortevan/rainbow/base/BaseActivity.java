package com.nortevan.rainbow.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: sets the content view from getLayoutId, binds it with ButterKnife, tints
 * the status bar, registers with EventBus on request, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Colour set by systemBarColor; null until a screen picks its own.
     */
    private Integer mSystemBarColor;

    private IPressedHandler mPressedHandler;

    /**
     * Consulted before the screen closes on back; returning false keeps the screen open.
     */
    public interface IPressedHandler {
        boolean onBackPressed(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Screens answering false have picked their bar colour themselves (or none at all).
        if (isSystemBar()) {
            initStstemBar();
        } else if (mSystemBarColor != null) {
            initStstemBarColor();
        }
        // Runs after ButterKnife.bind, so a back icon the screen already bound
        // (hasOnClickListeners) keeps its own listener.
        initBackIcon();
        // EventBus refuses a subscriber that has no @Subscribe method, so a screen answering true
        // must declare one.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    /**
     * Layouts with a back icon that the screen does not handle itself get onBackIconPressed.
     */
    private void initBackIcon() {
        View back = findViewById(R.id.iv_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackIconPressed(v);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Also checks isRegistered, so a screen whose registration never happened is not
        // unregistered.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    /**
     * True lets the base tint the status bar in the app's title-bar red.
     */
    protected boolean isSystemBar() {
        return true;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Picks the status-bar colour ("#rrggbb"); initStstemBarColor applies it.
     */
    protected void systemBarColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unparsable string. "#aarrggbb"
        // is accepted too.
        mSystemBarColor = Color.parseColor(color);
    }

    /**
     * Tints the status bar with the colour given to systemBarColor, or the title-bar red.
     */
    protected void initStstemBarColor() {
        tintStatusBar(mSystemBarColor != null ? mSystemBarColor : getResources().getColor(R.color.red_title_bar));
    }

    /**
     * Tints the status bar in the title-bar red.
     */
    protected void initStstemBar() {
        tintStatusBar(getResources().getColor(R.color.red_title_bar));
    }

    private void tintStatusBar(int color) {
        // setStatusBarColor exists only from Lollipop on; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A translucent status bar ignores the colour, and the colour is drawn only while
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    protected View getViewByInflater(int layoutId) {
        // With a null root, the layout's own root LayoutParams are dropped; the caller sets them
        // when adding the view.
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    /**
     * Default failure handling of the screens' requests: the server message as a toast.
     */
    public void onFailure(String errorCode, String errorMessage) {
        ToastUtils.showSafeToast(errorMessage);
    }

    /**
     * The title bar's back icon: closes the screen unless the pressed handler keeps it open.
     */
    public void onBackIconPressed(View view) {
        if (mPressedHandler != null && !mPressedHandler.onBackPressed(view)) {
            return;
        }
        finish();
    }

    public void setPressedHandler(IPressedHandler pressedHandler) {
        mPressedHandler = pressedHandler;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key passes null as the view, so handlers must accept a null view.
        if (mPressedHandler != null && !mPressedHandler.onBackPressed(null)) {
            return;
        }
        super.onBackPressed();
    }
}
