/*
 * Application base that sets up process-wide state in onCreate and exposes it through static
 * getters: the app instance and context, a Handler and thread id captured on the thread running
 * onCreate, and an ACache. It records each resumed activity in MyActivityManager, configures the
 * GalleryFinal picker, then calls the subclass's initialize(). In the main process it also
 * registers an offline push listener. Live-room leave requests are queued by postLiveLeave and
 * drained by postLiveLeaveTask, which calls LiveApi.leave for each one until onTerminate sets
 * mExit.
 */
package com.nortevan.rainbow.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.LiveInfo;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.TXIM.SharedPreferencesHelper;
import com.nortevan.rainbow.utils.ACache;
import com.nortevan.rainbow.utils.GlideImageLoader;
import com.nortevan.rainbow.utils.GlidePauseOnScrollListener;
import com.nortevan.rainbow.utils.UIUtils;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

public abstract class BaseAppContext extends Application {
    /**
     * Set in onCreate, as are the other static fields below; before that every static getter
     * returns null or 0.
     */
    protected static BaseAppContext instance;
    private static Context applicationContext;
    private static Handler mMainThreadHandler;
    private static int mMainThreadId;
    private static ACache mCache;
    /**
     * Created near the end of onCreate, after the push-listener setup inside the same try block;
     * filled by postLiveLeave and emptied by postLiveLeaveTask.
     */
    private static Queue<LiveInfo> leaveQueue;
    /**
     * Loop flag for postLiveLeaveTask; set only by onTerminate.
     */
    private boolean mExit = false;

    /**
     * Only enqueues the room; the leave request is sent later, when postLiveLeaveTask polls it.
     */
    public static void postLiveLeave(final LiveInfo model) {
        leaveQueue.add(model);
    }

    /**
     * Runs until mExit is set, polling one queued LiveInfo at a time and sending its id, IM group
     * id and IM account to LiveApi.leave; both callbacks ignore the result, so a failed leave is
     * not sent again.
     */
    Runnable postLiveLeaveTask = new Runnable() {
        @Override
        public void run() {
            while (!mExit) {
                if (leaveQueue != null && !leaveQueue.isEmpty()) {
                    LiveInfo mLiveInfo = leaveQueue.poll();
                    // Skips null entries, which a LinkedList accepts, so LiveApi.leave never
                    // receives a null model.
                    if (mLiveInfo == null) {
                        continue;
                    }
                    LiveApi.leave(mLiveInfo.id, mLiveInfo.imGroupId, mLiveInfo.imUserAccount, new ResponseListener<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before initialize() and the other setup below, so code they run finds the helper
        // ready.
        SharedPreferencesHelper.init(getApplicationContext());
        instance = this;
        applicationContext = getApplicationContext();
        //获取 handler 对象
        mMainThreadHandler = new Handler();
        //获取线程ID
        mMainThreadId = android.os.Process.myTid();
        mCache = ACache.get(this);
        setForegroundActivity();
        initGalleryFinal();
        // Called last among the setup steps, after the statics, lifecycle callbacks and gallery
        // config are in place, so subclasses can use all of them here.
        initialize();

        // Exceptions in this block are caught and ignored; one thrown by the push setup also skips
        // the creation of leaveQueue.
        try {
            //判断是否为主进程
            if (MsfSdkUtils.isMainProcess(this)) {
                Log.d("MyApplication", "main process");
                TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                    @Override
                    public void handleNotification(TIMOfflinePushNotification timOfflinePushNotification) {
                        Log.e("MyApplication", "recv offline push");
                    }
                });
            }

            leaveQueue = new LinkedList<>();
        } catch (Exception e) {
        }
    }

    @Override
    public void onTerminate() {
        // Ends the postLiveLeaveTask loop at its next check of the flag.
        mExit = true;
        super.onTerminate();
    }

    /**
     * Configures the image picker once: red title bar and button, editing, rotation and square
     * cropping on, camera off, images loaded with Glide, and the edit cache and photo folders
     * placed on external storage.
     */
    private void initGalleryFinal() {
        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(UIUtils.getColor(R.color.main_red))
                .setFabNornalColor(UIUtils.getColor(R.color.main_red))
                .setFabPressedColor(UIUtils.getColor(R.color.blue_darkest))
                .setIconBack(R.drawable.icon_back)
                .build();
        //配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .setEnableCamera(false)
                .build();
        //配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(new File(Environment.getExternalStorageDirectory().getPath() + "/Rainbow/EditImageCache/"))
                .setTakePhotoFolder(new File(Environment.getExternalStorageDirectory().getPath() + "/DICM/Rainbow"))
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();
        // Registers the config globally; the picker uses it from then on.
        GalleryFinal.init(coreConfig);
    }

    /**
     * Keeps MyActivityManager pointing at the most recently resumed activity; no other lifecycle
     * event updates or clears it.
     */
    private void setForegroundActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.INSTANCE.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 初始化
     */
    protected abstract void initialize();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called from attachBaseContext, which the framework runs before onCreate, so classes in
        // secondary dex files can load before any setup code touches them.
        MultiDex.install(this);
    }


    /**
     * Returns the instance stored in onCreate; null if called earlier.
     */
    public static BaseAppContext getContext() {
        return instance;
    }

    /**
     * 返回上下文
     */
    public static Context getApplication() {
        return applicationContext;
    }

    // An instance method: since API 28 Context has one of this name, which a static one cannot hide.
    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    /**
     * Thread id recorded with Process.myTid on the thread that ran onCreate.
     */
    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static ACache getCache() {
        return mCache;
    }
}
