/*
 * Turns JPush broadcasts into app notifications. onReceive logs registration ids, notification,
 * rich push and connection events, and passes custom messages to processCustomMessage. That method
 * parses the extras JSON into a Message, tags it with its category and the current account's
 * passport id, and stores it and posts it on EventBus unless it is a data-detail push. It then
 * calls showNotification, which picks the target screen into the shared field clazz and fills the
 * intent's extras. postNotification then reads clazz, so the screen must be set before it is
 * called. Package pushes make that call later, from the purchase check's answer.
 */
package com.nortevan.rainbow.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonSyntaxException;
import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.constants.GlobalValue;
import com.nortevan.rainbow.dao.Message;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.MasterPackageApi;
import com.nortevan.rainbow.ui.activity.ColumnDetailForNewActivity;
import com.nortevan.rainbow.ui.activity.MainActivity;
import com.nortevan.rainbow.ui.activity.MasterBespeakActivity;
import com.nortevan.rainbow.ui.activity.MasterClassActivity;
import com.nortevan.rainbow.ui.activity.MasterClassBuyActivity;
import com.nortevan.rainbow.ui.activity.MasterLiveActivity;
import com.nortevan.rainbow.ui.activity.MessageActivity;
import com.nortevan.rainbow.ui.activity.StudyMusicActivity;
import com.nortevan.rainbow.ui.activity.TeacherDetailsActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.activity.WebActivity;
import com.nortevan.rainbow.ui.fragment.ReviewVideoControllerFragment;
import com.nortevan.rainbow.utils.DateUtils;
import com.nortevan.rainbow.utils.GsonUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Keeps the notification builder and the chosen target screen as instance state that is shared
 * between choosing a screen and posting the notification.
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Refreshed on every broadcast, so a later post uses the manager from the latest context.
     */
    private NotificationManager mNotifyManager;
    /**
     * Holds the icons, auto-cancel and sound, which are set once. Only the title and content
     * intent change per notification.
     */
    private NotificationCompat.Builder mBuilder;

    /**
     * Target activity, written by showNotification or a purchase-check callback and read by
     * postNotification. It stays null until one of them sets it.
     */
    private Class<?> clazz = null;

    private boolean mIsBuyType;

    /**
     * Dispatches on the broadcast action. Every JPush intent goes through here, and only the
     * custom-message action leads to a notification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras may be absent. Every branch except the connection-change and unhandled ones reads
        // from this bundle.
        Bundle bundle = intent.getExtras();

        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder is configured only when null, so its sound and icons are not reset on each
        // broadcast handled by the same instance.
        if (mBuilder == null) {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.drawable.jpush_notification_icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_le_1024));
            mBuilder.setAutoCancel(true);
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // For a registration event the id is only logged. Nothing here sends or stores it.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Timber.d("[MyReceiver] 接收Registration Id : %s", regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");


        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing, so an unknown state is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // The notification id and connection flag are read with their own getters because they are
        // stored as int and boolean. The extras JSON is expanded one key per line, and anything
        // else is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // A null or empty extras string adds nothing for that key and moves on to the next
                // one.
                if (json == null || json.isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    Iterator<String> it = obj.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON entry is printed under the outer extras key. For example,
                        // {"a":"1"} gives "key:<extras key>, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + obj.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // A key holding a non-string value makes getString return null, which prints as
                // "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * The custom message body is used as the category and the JSON extras as the message fields.
     * Nothing is stored or shown when the extras cannot be parsed.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String messageCategory = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String jsonExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Timber.e(messageCategory + "=======" + jsonExtras);

        Message messageEntity = null;
        try {
            // A JSON syntax error is caught and only printed, so messageEntity stays null and the
            // method ends silently.
            messageEntity = GsonUtils.fromJson(jsonExtras, Message.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (messageEntity != null) {
            // The category comes from the message body, not the JSON, so it is set after parsing
            // and before the entity is stored.
            messageEntity.setCategory(messageCategory);
            messageEntity.setPassportId(AccountManager.getInstance().getCurrentAccount().passportId);

            // A null category or "DataDetailMessage" skips storage and the EventBus post. Those
            // pushes only produce a system notification.
            if (messageCategory != null && !messageCategory.equals("DataDetailMessage")) {
                DaoManager.addMessage(messageEntity);
                EventBus.getDefault().post(messageEntity);
            }

            String title = bundle.getString(JPushInterface.EXTRA_TITLE);

            // This runs for every parsed message, including one with a null category.
            showNotification(context, messageCategory, title, messageEntity);
        }

    }


    /**
     * Chooses the screen and extras for the push, then posts through postNotification. The two
     * purchase-check branches instead return early and post from the network answer. It is
     * synchronized with postNotification so that a callback's clazz write cannot interleave with
     * this one.
     */
    private synchronized void showNotification(Context context, String messageCategory, String title, Message messageEntity) {
        // Stays -1 when MainActivity is not active or the category has no case of its own, so
        // those notifications share the id -1.
        int notifyId = -1;
        mBuilder.setContentTitle(title);

        Intent intent = new Intent();

        // When the main screen is not active, every category opens MainActivity on tab index 2 and
        // the category switch is skipped.
        if (!MainActivity.isActive) {
            clazz = MainActivity.class;
            intent.putExtra("tab_index", 2);
        } else {
            // Null is mapped to "" because a switch on a null String throws. "" matches no case
            // and falls to the default branch.
            switch (messageCategory == null ? "" : messageCategory) {
                case "question":
                    SharedPrefsManager.setIsMessage(true);
                    notifyId = GlobalValue.NOTIFICATION_ID_QUESTION;
                    clazz = MessageActivity.class;
                    intent.putExtra("question_id", messageEntity.getQid());
                    break;
                case "TeacherReviewMessage":
                    SharedPrefsManager.setIsMessage(true);
                    notifyId = GlobalValue.NOTIFICATION_ID_WORK_REVIEWED;
                    clazz = VideoPlayActivity.class;
                    Bundle bundle = new Bundle();
                    bundle.putLong("chapter_homework_id", messageEntity.getStudentWorkId());
                    bundle.putString("video_controller_fragment_name", ReviewVideoControllerFragment.class.getName());
                    intent.putExtras(bundle);
                    break;
                case "LiveBeginInMinutesMessage":
                    SharedPrefsManager.setIsMessage(true);
                    notifyId = GlobalValue.NOTIFICATION_ID_LIVE_BEGINNING;
                    int status;// 直播状态
                    // Live state comes from the message's start and end times. With start 2000,
                    // end 5000 and now 3000, the start is not in the future but the end is, so
                    // status is 1 and the live screen opens.
                    if (DateUtils.getMilliFromString(messageEntity.getStartTime()) > System.currentTimeMillis()) {    //未开始
                        status = 0;
                    } else if (DateUtils.getMilliFromString(messageEntity.getEndTime()) > System.currentTimeMillis()) { //中
                        status = 1;
                    } else                                          //已结束
                        status = 2;
                    // Only a live that has not started opens the booking screen. A running or
                    // finished one (status 1 or 2) opens the live screen.
                    if (status == 0)
                        clazz = MasterBespeakActivity.class;
                    else
                        clazz = MasterLiveActivity.class;
                    intent.putExtra("live_id", messageEntity.getLiveId());
                    intent.putExtra("course_id", messageEntity.getCourseId());
                    intent.putExtra("chapter_id", messageEntity.getChapterId());
                    break;

                // The pushed dataType picks the screen, and dataId holds the target's id. An empty
                // dataType, or an empty dataId in cases 0, 1, 2, 4 and 5, returns without posting
                // any notification.
                case "DataDetailMessage":
                    notifyId = GlobalValue.NOTIFICATION_ID_DATA_DETAIL;
                    String type = messageEntity.getDataType();
                    if (!TextUtils.isEmpty(type)) {
                        // dataType is a number as text. For example, "2" selects the course case.
                        switch (Integer.parseInt(type)) {
                            case 0:     //web
                                if (!TextUtils.isEmpty(messageEntity.getDataId())) {
                                    clazz = WebActivity.class;

                                    intent.putExtra("title", messageEntity.getTitle());
                                    // The web screen gets the data id under "file" together with
                                    // the pushed title.
                                    intent.putExtra("file", messageEntity.getDataId());
                                }else
                                    return;
                                break;
                            case 1:     //master_live

                                if (!TextUtils.isEmpty(messageEntity.getDataId())) {
                                    int mLiveStatus;// 直播状态
                                    // Same start and end rule as the live-reminder category: a
                                    // future start gives 0, a future end gives 1, and otherwise 2.
                                    if (DateUtils.getMilliFromString(messageEntity.getStartTime()) > System.currentTimeMillis()) {    //未开始
                                        mLiveStatus = 0;
                                    } else if (DateUtils.getMilliFromString(messageEntity.getEndTime()) > System.currentTimeMillis()) { //中
                                        mLiveStatus = 1;
                                    } else                                          //已结束
                                        mLiveStatus = 2;

                                    if (mLiveStatus == 0)//未开始
                                        clazz = MasterBespeakActivity.class;
                                    else
                                        clazz = MasterLiveActivity.class;

                                    // Only live_id is passed here. The course and chapter ids that
                                    // the live-reminder category adds are not sent.
                                    intent.putExtra("live_id", messageEntity.getLiveId());
                                }else
                                    return;
                                break;
                            case 2:     //课程
                                if (TextUtils.isEmpty(messageEntity.getDataId()))
                                    return;
                                clazz = StudyMusicActivity.class;
                                // The data id is parsed as a long course id, and chapter 0 is
                                // passed with it.
                                intent.putExtra("course_id", Long.parseLong(messageEntity.getDataId()));
                                intent.putExtra("chapter_id", 0);
                                break;
                            case 3:     //套餐 处理需判断是否已经购买过

                                    // The screen depends on whether the package was bought, which
                                    // is only known after this request. So the callback sets clazz
                                    // and posts the notification with id 4, while this method
                                    // returns without posting. A failed request falls back to
                                    // MasterClassActivity.
                                    MasterPackageApi.getPackageIsBuy(Integer.parseInt(messageEntity.getDataId()), new ResponseListener<Boolean>() {
                                        @Override
                                        public void onFailure(String errorNo, String strMsg) {
                                            clazz = MasterClassActivity.class;
                                            intent.putExtra("package_id", Integer.parseInt(messageEntity.getDataId()));
                                            postNotification(context, intent, 4);
                                        }

                                        @Override
                                        public void onSuccess(Boolean isBuy) {
                                            if (isBuy) {
                                                clazz = MasterClassBuyActivity.class;
                                                intent.putExtra("package_id", Integer.parseInt(messageEntity.getDataId()));
                                            } else {
                                                clazz = MasterClassActivity.class;
                                                intent.putExtra("package_id", Integer.parseInt(messageEntity.getDataId()));
                                            }
                                            postNotification(context, intent, 4);
                                        }
                                    });
                                // The answer posts the notification, once the screen is known.
                                return;
                            case 4:     //专栏 for new
                                if (TextUtils.isEmpty(messageEntity.getDataId()))
                                    return;
                                 clazz = ColumnDetailForNewActivity.class;

                                // The column id is parsed as an int. The push title, the isQa flag
                                // and the image go along with it.
                                intent.putExtra("id", Integer.parseInt(messageEntity.getDataId()));
                                intent.putExtra("isQa", messageEntity.getIsQa());
                                intent.putExtra("title", title);
                                intent.putExtra("image", messageEntity.getImage());

                                break;
                            case 5:     //老师主页
                                if (TextUtils.isEmpty(messageEntity.getDataId()))
                                    return;
                                clazz = TeacherDetailsActivity.class;
                                intent.putExtra("teacher_id", Long.parseLong(messageEntity.getDataId()));
                                break;
                            case 6:
                                // Same purchase check as case 3: a bought package opens the buy
                                // screen, otherwise the class screen. Both paths post with id 4
                                // from the callback.
                                MasterPackageApi.getPackageIsBuy(Integer.parseInt(messageEntity.getDataId()), new ResponseListener<Boolean>() {
                                    @Override
                                    public void onFailure(String errorNo, String strMsg) {
                                        clazz = MasterClassActivity.class;
                                        intent.putExtra("package_id", Integer.parseInt(messageEntity.getDataId()));
                                        postNotification(context, intent, 4);
                                    }

                                    @Override
                                    public void onSuccess(Boolean isBuy) {
                                        if (isBuy) {
                                            clazz = MasterClassBuyActivity.class;
                                            intent.putExtra("package_id", Integer.parseInt(messageEntity.getDataId()));
                                        } else {
                                            clazz = MasterClassActivity.class;
                                            intent.putExtra("package_id", Integer.parseInt(messageEntity.getDataId()));
                                        }
                                        postNotification(context, intent, 4);
                                    }
                                });
                                return;
                            // An unknown number opens MainActivity, using the data-detail
                            // notification id.
                            default:
                                clazz = MainActivity.class;
                                break;
                        }
                    }else
                        return;
                    break;

                // Categories with no case of their own open MainActivity while keeping notifyId
                // -1.
                default:
                    clazz = MainActivity.class;
                    break;
            }
        }

        // This is reached only by branches that set clazz synchronously. Early returns and
        // purchase-check branches skip it.
        postNotification(context, intent, notifyId);
    }

    /**
     * Posts the notification that opens clazz with the intent's extras; the package pushes call it
     * from the purchase check's answer.
     */
    private synchronized void postNotification(Context context, Intent intent, int notifyId) {
        // clazz must already be set. This call fixes the component the notification opens, and the
        // new-task flag is needed because a receiver context has no activity task.
        intent.setClass(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means a later intent to the same activity
            // reuses the existing PendingIntent and replaces its extras. This is because intent
            // matching ignores extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            // Posting with an id already in use replaces that notification rather than adding a
            // new one.
            mNotifyManager.notify(notifyId, mBuilder.build());
        }

    }

}
