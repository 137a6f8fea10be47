/*
 * Runs a live room's chat and co-streaming ("mic") layer. It signs in to the IM service, joins the
 * room group, and turns group messages into scrolling danmaku or mic state changes, while the user
 * sends text, asks for or ends a mic session, and browses votes. initURL binds the views and
 * registers listeners. initLiveInfo must follow, because it sets accountId and liveMic and starts
 * the IM login. Text goes into DMPlayTask's queue, which a Timer drains every 500 ms into
 * addDanmaku. A mic session either pushes the camera (startPushMic, buildPushMic, camera surface
 * callback) or plays another user's stream (startPlayMic, buildPlayMic, mPlayCallback,
 * launchChat).
 */
package com.nortevan.rainbow.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.livecloud.live.AlivcMediaRecorder;
import com.alibaba.livecloud.live.AlivcMediaRecorderFactory;
import com.alibaba.livecloud.live.AlivcRecordReporter;
import com.alibaba.livecloud.live.OnLiveRecordErrorListener;
import com.alibaba.livecloud.live.OnNetworkStatusListener;
import com.alibaba.livecloud.live.OnRecordStatusListener;
import com.alivc.player.AccessKeyCallback;
import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.LiveInfo;
import com.nortevan.rainbow.model.LiveMic;
import com.nortevan.rainbow.model.LiveVoteBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.LiveApi;
import com.nortevan.rainbow.ui.TXIM.SDKHelper;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.VideoPlayActivity;
import com.nortevan.rainbow.ui.holder.LiveVoteItemHolder;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.DateUtil;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

import timber.log.Timber;

/**
 * Besides being the room fragment, it serves three callback roles: back handling for
 * VideoPlayActivity through onbackForward, vote refresh through onVoteRefreshListener, and swipe
 * refresh through onfresh. The last two both reset minid to 0 and reload the first vote page. The
 * text of mInteract is the mic state for the whole class. "连麦" means idle, "取消" means a request is
 * waiting, and "关闭" means this user is pushing. Each click, back press and mic message branches on
 * that label.
 */
public class BarrageFragment extends BaseFragment implements FragmentBackListener,FragmentVoteRefreshListener,SwipeRefreshHelper.OnSwipeRefreshListener {

    /**
     * Created in initURL, started in onResume and stopped in onPause. msgListener feeds it
     * incoming text and sendMsgContent feeds it the user's own sent text, so it must exist before
     * the IM login that initLiveInfo starts.
     */
    DMPlayTask dmPlayTask;
    /**
     * Stays null until applyJoinGroup succeeds or reports that the user is already in the group.
     * While it is null, sendMsgContent refuses ordinary text with a toast.
     */
    private TIMConversation conversation;
    private DanmakuSurfaceView mDanmakuView;
    private Context mContext;
    private BaseDanmakuParser mParser;
    private DanmakuContext mDanmakuContext;
    /**
     * Set once in initURL from DateUtil's current time. msgListener ignores any message whose
     * timestamp() is lower, so only messages stamped at or after this moment become danmaku or mic
     * actions.
     */
    private long nowtime;
    private String groupId;
    /**
     * The user's own IM account, taken from imUserAccount in initLiveInfo. Nearly every mic branch
     * compares it with a mic account id to decide whether this device pushes its camera or plays
     * someone else's stream. Until initLiveInfo runs it is null, so those comparisons depend on
     * that call happening first.
     */
    private String accountId;
    /**
     * Updated from room info and from LiveMicStartPush, LiveMicStart and LiveMicFinish messages.
     * The "关闭" click offers to end a mic only when it equals accountId.
     */
    private String micAccountId;//连麦中的用户ID
    private InputMethodManager im;
    private EditText danmu_ed;
    private TextView danmu_send_btn;
    private LinearLayout danmu_rl;
    private TextView danmu_close;
    private TextView mInteract;
    private String imUserSign;
    /**
     * Every delayed retry and deferred step runs on this handler, including the IM login retry,
     * player and push retries, the resume dialog and the LoginActivity launch. That lets onDestroy
     * cancel all of them with one removeCallbacksAndMessages call.
     */
    private Handler mHandler = new Handler();
    private int flag = 0;
    private LinearLayout bottom_ll;
    /**
     * Supplied by initLiveInfo. The LiveFinish check, the vote queries and quirGroup's re-login
     * all read it, so none of them can run before that call.
     */
    private LiveInfo mLiveInfo;//房间信息

    @Bind(R.id.btn_vote)
    Button btnVote;
    @Bind(R.id.cancel)
    ImageView cancel;

    /**
     * The current mic session, replaced whenever a mic message or room info arrives. A micId of 0
     * means no session. The player retry, the push retry and onDestroy all rely on that: onDestroy
     * sets it to 0 so that any retry check still pending fails.
     */
    private LiveMic liveMic = new LiveMic();
    /**
     * Filled in LoginToIMServer and passed to both TIMManager.login calls. quirGroup logs in again
     * with this same object before it quits the group.
     */
    final TIMUser user = new TIMUser();
    /**
     * Holds the same three login fields as the TIMUser. Outside this class the code reads only
     * whether userInfo is set, which quirGroup uses as the sign that a login was attempted.
     */
    class User {
        private String accountType = "";
        private String appIdAt3rd = "";
        private String identifier = "";
        public String getAccountType() {
            return accountType;
        }
        public String getAppIdAt3rd() {
            return appIdAt3rd;
        }
        public String getIdentifier() {
            return identifier;
        }
        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }
        public void setAppIdAt3rd(String appIdAt3rd) {
            this.appIdAt3rd = appIdAt3rd;
        }
        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }
    }
    /**
     * Null until LoginToIMServer runs. It is set before that login's result is known.
     */
    private User userInfo;

    /**
     * Handles every IM message batch. Only the first element of each message is read. A Text
     * element becomes a white danmaku. For a Custom element, getDesc() picks the action and the
     * element's key/value data describes the mic session or room. Several branches call
     * ToastUtils.showSafeToast and post work through mHandler rather than touching the player
     * directly.
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            Log.i("TagA", "list:"+msgs.size());
            // A batch is handled one message at a time, so none after the first is dropped.
            if (msgs.size() > 1) {
                // Each message re-enters this listener as a one-element list. That way the
                // single-message code below handles every entry and applies the timestamp filter
                // to each one separately.
                for (TIMMessage msg : msgs) {
                    onNewMessages(Collections.singletonList(msg));
                }
                return false;
            }

            // Any elements after the first in a message are ignored. A message carrying both text
            // and a custom action is handled by whichever element comes first.
            TIMElem elem = msgs.get(0).getElement(0);
            long lasttime = msgs.get(0).timestamp();
            if (lasttime>=nowtime) {
                if (elem.getType() == TIMElemType.Text) {
                    DMEntity dmEntity = new DMEntity();
                    dmEntity.setIsMy(false);
                    dmEntity.setElem((TIMTextElem) elem);
                    // The text is only queued here. The DMPlayTask timer shows at most one queued
                    // entry every 500 ms, so a burst of messages appears gradually rather than all
                    // at once.
                    dmPlayTask.set(dmEntity);
                    Log.i("TagA", "onNewMessages");
                } else if (elem.getType() == TIMElemType.Custom) {

                    // The custom element's description names the action, and
                    // SDKHelper.getCustomData turns its payload into the string map read below.
                    // micId and passportId go through Long.valueOf, so a missing or non-numeric
                    // value throws NumberFormatException and the message is not processed further.
                    TIMCustomElem cm = (TIMCustomElem) elem;
                    String action = cm.getDesc();
                    Map<String, String> data = SDKHelper.getCustomData(cm);
                    if (action.equals("LiveMicStartPush")){//开始连麦
                        liveMic = new LiveMic();
                        liveMic.micId = Long.valueOf(data.get("micId"));//连麦ID
                        liveMic.passportId = Long.valueOf(data.get("passportId"));//连麦人Id
                        liveMic.accountId = data.get("accountId");//连麦人人帐号Id
                        liveMic.pushHost = data.get("pushHost");//推流服务域名
                        liveMic.pushAppName = data.get("pushAppName");//推流服务路径
                        liveMic.pushStreamName = data.get("pushStreamName");//推流服务名称
                        liveMic.pushUrl = String.format("rtmp://%s/%s/%s", data.get("pushHost"), data.get("pushAppName"), data.get("pushStreamName"));//连麦人推流地址
                        liveMic.pullUrl = data.get("pullUrl");//连麦人直播地址
                    // Recorded for every start message, even one about another user. The "关闭"
                    // click later compares it with accountId.
                    micAccountId = data.get("accountId");

                        if (accountId.equals(micAccountId)) {
                            ToastUtils.showSafeToast("开始连麦直播");
                            mInteract.setText("关闭");
                            // micPushUrl has to be set before startPushMic. onSessionAttach starts
                            // recording only when this field is non-empty, and it reads the field
                            // at that moment.
                            micPushUrl = liveMic.pushUrl;
                            startPushMic();
                        }
                    }else if(action.equals("LiveMicStart")){//管理员同意连麦
                        liveMic = new LiveMic();
                        liveMic.micId = Long.valueOf(data.get("micId"));//连麦ID
                        liveMic.passportId = Long.valueOf(data.get("passportId"));//连麦人Id
                        liveMic.accountId = data.get("accountId");//连麦人人帐号Id
                        liveMic.pushHost = data.get("pushHost");//推流服务域名
                        liveMic.pushAppName = data.get("pushAppName");//推流服务路径
                        liveMic.pushStreamName = data.get("pushStreamName");//推流服务名称
                        liveMic.pushUrl = String.format("rtmp://%s/%s/%s", data.get("pushHost"), data.get("pushAppName"), data.get("pushStreamName"));//连麦人推流地址
                        liveMic.pullUrl = data.get("pullUrl");//连麦人直播地址
                        micAccountId = data.get("accountId");

                        if (accountId.equals(micAccountId)) {
                            ToastUtils.showSafeToast("管理员已同意您的连麦请求，开始连麦直播");
                            mInteract.setText("关闭");
                            micPushUrl = liveMic.pushUrl;
                            startPushMic();
                        }else {
                            // Stored before the post, so the runnable and any later player retry
                            // read the same pull address.
                            mMicPullUrl = data.get("pullUrl");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // With a 3000 ms delay, mPlayCallback waits three seconds
                                    // after the new player surface is created before it calls
                                    // launchChat. The delay stays at 3000 until initLiveInfo sets
                                    // it back to 0.
                                    launchChatDelay = 3000;
                                    startPlayMic(mMicPullUrl);

                                }
                            });
                        }

                    }else if(action.equals("LiveMicCancel")){//连麦请求被取消
                        // Only the user whose request was cancelled reacts. liveMic and
                        // micAccountId are left as they were.
                        if (accountId.equals(data.get("accountId"))){

                            mInteract.setText("连麦");
                            stopPushMic();
                            ToastUtils.showSafeToast("您的连麦请求已被取消");
                        }

                    }else if(action.equals("LiveMicFinish")) {
                        // The session is over for everyone. liveMic is replaced with an empty one
                        // (micId 0), which makes any pending player or push retry skip its work.
                        // The mic user stops pushing, and every other user stops playing.
                        micAccountId = data.get("accountId");
                        liveMic = new LiveMic();
                        if (accountId.equals(micAccountId)) {
                            mInteract.setText("连麦");
                            stopPushMic();
                        } else {
                            ToastUtils.showSafeToast("用户连麦结束");
                            stopPlayMic();
                        }
                    }else if (action.equals("LiveFinish")){//直播结束
                        // parseInt throws NumberFormatException if liveId is missing or not
                        // numeric. Only a match with the current room shows the dialog.
                        int liveId = Integer.parseInt(data.get("liveId"));
                        // The dialog cannot be dismissed by touching outside it. Either the OK
                        // button or releasing the back key leaves the room through the foreground
                        // activity's onBackIconPressed.
                        if (mLiveInfo.id == liveId) {
                            //退出直播间

                            new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                                    .title("温馨提示")
                                    .content("直播已结束，已购买用户可在我的购买里回看。")
                                    .positiveText("确定")
                                    .canceledOnTouchOutside(false)
                                    .negativeColor(Color.GRAY)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            ((BaseActivity)AppUtils.getForegroundActivity()).onBackIconPressed(null);

                                        }
                                    }).keyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_UP){
                                        ((BaseActivity)AppUtils.getForegroundActivity()).onBackIconPressed(null);
                                    }

                                    // Returning false leaves the key event unconsumed. The dialog
                                    // therefore still applies its own back handling after
                                    // onBackIconPressed has run.
                                    return false;
                                }
                            }).show();
                        }

                    }
                }

            }
            // Every path through this listener returns false, including the batch split above.
            return false;
        }
    };



    /**
     * Logs in again with the saved TIMUser, app id and signature from mLiveInfo. Once that
     * succeeds, it quits groupId if userInfo is set. It is called from onDestroy's logout success
     * callback, so the order is logout, login, then quit.
     */
    void quirGroup(){
        TIMManager.getInstance().login(Integer.parseInt(mLiveInfo.imSdkAppId), user,mLiveInfo.imUserSign, new TIMCallBack() {

            @Override
            public void onSuccess() {
                Timber.e("======quirGroup=======%s","登陆成功" );
                // userInfo is set as soon as LoginToIMServer starts, while groupId is set only
                // after that login succeeds. This check alone therefore does not mean groupId is
                // non-null.
                if (userInfo!=null) {
                    TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
                        @Override
                        public void onError(int code, String msg) {
                            Timber.e(groupId+"========quirGroup======退出群组失败:" + msg);
                            Timber.e("========quirGroup======退出群组失败:错误码" + code);

                        }

                        @Override
                        public void onSuccess() {
                            Timber.e("========quirGroup======退出群组成功" );
                        }
                    });
                }

            }

            @Override
            public void onError(int code, String desc) {

                Timber.e("======quirGroup登录失败=======错误码s" + code);
                Timber.e("======quirGroup登录失败=======错误描述" + desc);
            }
        });

    }
    //登录
    private void LoginToIMServer( final String Appid, final String UserAccount, final String UserSign, final String GroupId){
        // Both the TIMUser passed to the SDK and the parallel User record get the same account
        // type, app id and identifier. Appid also goes through Integer.parseInt below, so a
        // non-numeric id throws before any login is attempted.
        user.setAccountType(String.valueOf(1693));
        user.setAppIdAt3rd(Appid);
        user.setIdentifier(UserAccount);

        userInfo = new User();
        userInfo.setAccountType(String.valueOf(1693));
        userInfo.setAppIdAt3rd(Appid);
        userInfo.setIdentifier(UserAccount);
        ToastUtils.showSafeToast("正在连接消息服务器...");
        // The chain runs login, then applyJoinGroup, then getConversation. Each step starts only
        // in the previous step's success callback. Every progress toast uses
        // ToastUtils.showSafeToast because these callbacks come from the SDK.
        TIMManager.getInstance().login(Integer.parseInt(Appid),user, UserSign, new TIMCallBack() {

            @Override
            public void onSuccess() {
                Timber.e("======TagA=======%s","登陆成功" );
                Timber.e("======房间号=======%s", GroupId);
                ToastUtils.showSafeToast("消息服务器连接成功,正在加入消息群组...");
                // The signature and group id are kept only after a successful login, so quirGroup
                // and later code see them only in that case.
                imUserSign = UserSign;
                groupId = GroupId;

                Timber.e("======TagA=======%s","getLoginUser:"+TIMManager.getInstance().getLoginUser());


                // An empty string is passed as the join message. Success, and the already-a-member
                // case below, both lead to fetching the group conversation.
                TIMGroupManager.getInstance().applyJoinGroup(GroupId, "", new TIMCallBack() {

                    public void onSuccess() {
                        // sendMsgContent uses this conversation for every outgoing message. A null
                        // result leaves sending blocked, and the user is asked to leave and
                        // re-enter the room.
                        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, GroupId);
                        if(conversation == null) {
                            ToastUtils.showSafeToast("无法获取会话信息,请稍后退出房间重新进入");
                        } else {
                            ToastUtils.showSafeToast("加入消息群组成功，房间消息已畅通！");
                            Log.i("TagA", "GroupId:"+GroupId);
                                    Log.i("TagA", "login,conversation:"+String.valueOf(conversation));
                        }

                    }

                    public void onError(int code, String msg) {
                        Log.i("TagA", "加入聊天室失败:错误码:"+code+",错误提示:"+msg);
                        //10013表明已在群组
                        if(code == 10013) {
                            // Handled exactly like a successful join: the conversation is fetched
                            // and checked for null with the same toasts.
                            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, GroupId);
                            if(conversation == null) {
                                ToastUtils.showSafeToast("无法获取会话信息,请稍后退出房间重新进入");
                            } else {
                                ToastUtils.showSafeToast("加入消息群组成功，房间消息已畅通！");
                            }
                        }else{
                            // Any other join error only shows its code and message. Unlike a
                            // failed login, a failed join is not retried.
                            ToastUtils.showSafeToast("加入聊天室失败，错误码："+code+",错误信息：" +msg);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("TagA","login imserver failed. code: " + code + " errmsg: " + desc);
                // Retries the whole login with the same arguments 3000 ms later. Each failure
                // schedules the next attempt, so retries continue every three seconds until one
                // succeeds or the fragment is no longer added. onDestroy also removes any attempt
                // still waiting on mHandler.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A login that failed after the room was left is not tried again.
                        if (isAdded()) {
                            LoginToIMServer(  Appid,  UserAccount,  UserSign,  GroupId);
                        }
                    }
                }, 3*1000);
                Log.i("TagA", "登陆失败");
            }
        });
    }

    //发送
    private void sendText(String Text,String shareinfo){

        // The limit counts UTF-8 bytes, not characters. For example, 400 Chinese characters take 3
        // bytes each, 1200 bytes in total, and are rejected even though they are fewer than 1024
        // characters. If encoding throws, the message is dropped after its stack trace is printed.
        Log.i("TagA", "sendText:"+Text.length());
        if( Text != ""){
            byte[] byte_num = new byte[0];
            try {
                byte_num = Text.getBytes("utf8");
                if (byte_num.length>1024){
                    ToastUtils.showSafeToast("消息太长，最多1024个字符");
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // A single text element is wrapped in a new message. addElement returning non-zero
            // means the element was not added, and then the message is only logged, not sent.
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(Text);//消息内容

            int iRet = msg.addElement(elem);

            if(iRet != 0){
                Log.d("TagA", "add element error:"+iRet);
            } else {
                // The send box always passes an empty shareinfo, so typed text takes the
                // plain-text path in sendMsgContent.
                sendMsgContent(msg,shareinfo);
                Log.i("TagA", "msg:"+msg.getElement(0).toString());
            }
        }
    }
    /**
     * Sends in one of two modes. When shareinfo is "sharelive", msg is ignored and a new message
     * is sent whose single custom element has the description "sharelive". Any other value sends
     * msg itself, but only once a conversation exists.
     */
    private void sendMsgContent(TIMMessage msg,String shareinfo) {

        Log.d("TagA", "ready send  msg");
        if ("sharelive".equals(shareinfo)) {
            TIMMessage tim = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setDesc("sharelive");
            int iRet = tim.addElement(elem);
            if (iRet == 0) {
                conversation.sendMessage(tim, new TIMValueCallBack<TIMMessage>() {

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("TagA", "send message failed2. code: " + code + " errmsg2: " + desc);
                        // The friendlier desc text for codes 85, 6011 and 10016 goes only to the
                        // log. The user sees the same generic failure toast whatever the code.
                        if (code == 85) {
                            desc = "消息太长";
                        } else if (code == 6011) {
                            desc = "对方账号不存在或未登陆过！";
                        }else if (code == 10016) {
                            desc = "非法字符";
                        }
                        Log.e("TagA", "send message failed1. code: " + code + " errmsg1: " + desc);
                        ToastUtils.showSafeToast("发送消息失败了,请退出重试一下~");
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        Log.e("TagA", "Send text Msg ok1");
                    }

                });

            }
        } else {
            Log.i("TagA", "conversation:" + conversation + "msg:" + msg);
            // A null conversation means the group join has not finished or has failed, so the text
            // is not sent at all.
            if (conversation == null) {
                ToastUtils.showSafeToast("目前无法发送消息,检查登录状态");
            } else {
                // Only after the server accepts the message does it appear locally. The success
                // callback fetches the latest 10 messages and shows the first one returned as this
                // user's own danmaku.
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                    @Override
                    public void onError(int code, String desc) {//发送消息失败
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        try {
                            Log.e("TagA", "send message failed2. code: " + code + " errmsg2: " + desc);
                            if (code == 85) {//85 消息长度超过限制
                                desc = "消息太长";
                            } else if (code == 6011) {//6011 对方账号不存在或未登陆过
                                desc = "对方账号不存在或未登陆过！";
                            }else if (code == 10016) {
                                desc = "非法字符";
                            }
                            Log.e("TagA", "send message failed2. code: " + code + " errmsg2: " + desc);
                            ToastUtils.showSafeToast("发送消息失败了,请退出重试一下~");
                        } catch (Exception e) {
                            Log.e("TagA", "Exceptionhello:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage msg2) {//发送消息成功
                        Log.e("TagA", "Send text Msg ok2");
                        // Passing null as the last message with a count of 10 asks for the newest
                        // messages. Only element 0 of the first result is used, and it is cast to
                        // TIMTextElem, so that newest message is expected to begin with text.
                        conversation.getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
                            @Override
                            public void onError(int i, String s) {
                                Log.i("TagA","code:"+i+",String:"+s);
                            }

                            @Override
                            public void onSuccess(List<TIMMessage> timMessages) {
                                Log.e("TagA","elem:"+((TIMTextElem)timMessages.get(0).getElement(0)).getText());
                                DMEntity dmEntity = new DMEntity();
                                // Marking the entry as the user's own makes addDanmaku draw it in
                                // red instead of white.
                                dmEntity.setIsMy(true);
                                dmEntity.setElem((TIMTextElem)timMessages.get(0).getElement(0));
                                dmPlayTask.set(dmEntity);

                                Log.i("TagA", "onNewMessages,onSuccess");
                            }
                        });


                    }
                });
            }
        }
    }
    /**
     * All three callbacks are empty. Registering this listener in initURL means connection changes
     * reach the fragment but have no effect.
     */
    private TIMConnListener connListener = new TIMConnListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int i, String s) {

        }

        @Override
        public void onWifiNeedAuth(String s) {

        }



    };
    /**
     * 要执行权限请求列表
     */
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Echoed back to onRequestPermissionsResult, which only acts on this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x1;
    /**
     * Filled in initURL and handed to mMediaRecorder.prepare both when the camera surface is
     * created and in onResume. "camera-facing" is later read back and cast to int, so it must stay
     * an Integer entry.
     */
    private Map<String, Object> mConfigure = new HashMap<>();

    /**
     * Starts true. stopPushMic sets it to false and onSessionAttach sets it back to true when
     * recording starts. onPause stops recording only while it is true, and onResume restarts
     * recording only while it is true.
     */
    private boolean isRecording = true;
    private AlivcMediaRecorder mMediaRecorder;
    private AlivcRecordReporter mRecordReporter;

    /**
     * Set when the camera surface is created and cleared when it is destroyed. onResume
     * re-prepares the recorder only when both this and the recorder are non-null.
     */
    private Surface mPreviewSurface;
    private SurfaceView _CameraSurface;
    private LinearLayout surfaceContainer;
    private LinearLayout playerContainer;

    /**
     * Both stay 0 until the camera surface reports its size. Until then onSingleTapUp skips
     * focusing, so there is no division by a zero size.
     */
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    /**
     * Empty until a mic start or the resume dialog supplies an address. While it is empty,
     * onSessionAttach does not start recording.
     */
    private String micPushUrl = "";
    /**
     * When true, startPushMic forces landscape orientation and initURL sets display-rotation to
     * 90. When false, orientation follows the sensor and the rotation is 0.
     */
    private boolean screenLandscape = true;
    /**
     * Copied into mConfigure as camera-facing. A value of 1 makes the camera surface callback add
     * flag 1 to the recorder.
     */
    private int cameraFrontFacing = 1;

    /**
     * Created by launchChat and destroyed and nulled by stopPlayMic. At most one player is
     * referenced at a time, because startPlayMic always calls stopPlayMic before building a new
     * surface.
     */
    AliVcMediaPlayer mMediaPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_danmu;
    }

    /**
     * Empty. The view setup for this class runs in initURL.
     */
    @Override
    protected void init() {

    }

    /**
     * Counts player error retries. It is only ever incremented, so across the fragment's life the
     * error listener schedules at most three restarts.
     */
    private int micRetryCount = 0;
    /**
     * Initialises the player library and creates a player bound to the given surface. It sets a
     * decoder, a maximum buffer duration and a timeout, attaches listeners, then calls
     * prepareAndPlay on the url. mPlayCallback calls it once the player surface exists. It returns
     * 0 on every path.
     */
    public int launchChat(String url,SurfaceView parterView) {
        AliVcMediaPlayer.init(mContext,"publisher",(AccessKeyCallback) null);
        mMediaPlayer = new AliVcMediaPlayer(mContext, parterView);
        mMediaPlayer.setDefaultDecoder(1);
        mMediaPlayer.setMaxBufferDuration(3000);
        mMediaPlayer.setTimeout(15000);
        mMediaPlayer.setBufferingUpdateListener(new MediaPlayer.MediaPlayerBufferingUpdateListener() {
            @Override
            public void onBufferingUpdateListener(int percent) {
                System.out.println(String.format("mMediaPlayer++++++++++++++>onBufferingUpdateListener,percent：%s",percent));


            }
        });
        // Each known error code gets its own toast, and unknown codes get none. In both cases a
        // retry is posted for 3000 ms later. The retry runs only while a mic session exists, this
        // user is not the mic user, and fewer than three retries have happened. For example, after
        // the third retry micRetryCount is 3, so a fourth error only toasts.
        mMediaPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int what,int extra) {
                System.out.println(String.format("mMediaPlayer++++++++++++++>onError,what：%s,extra：%s",what,extra));
                switch (what) {
                    case 502:
                    case 504:
                    case 510:
                        ToastUtils.showSafeToast("无法播放连麦：视频源错误，3秒后重试");
                        break;
                    case 511:
                        ToastUtils.showSafeToast("无法播放连麦：视频源加载超时，3秒后重试");
                        break;
                    case -1001:
                        ToastUtils.showSafeToast("无法播放连麦：视频媒体错误，3秒后重试");
                        break;
                    case -1002:
                        ToastUtils.showSafeToast("无法播放连麦：不支持该视频，3秒后重试");
                        break;
                    case -1003:
                        ToastUtils.showSafeToast("无法播放连麦：视频源媒体超时，3秒后重试");
                        break;
                    case -1004:
                        ToastUtils.showSafeToast("无法播放连麦：视频源媒体验证失败，3秒后重试");
                        break;
                }
                // The retry goes through startPlayMic, which tears down the player and its surface
                // and builds new ones. Playback therefore restarts from mPlayCallback, after
                // launchChatDelay if that is non-zero.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (liveMic.micId!=0&&!accountId.equals(liveMic.accountId)&&micRetryCount<3) {
                            micRetryCount++;
                            startPlayMic(mMicPullUrl);
                        }
                    }
                },3000);

            }
        });
        mMediaPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                System.out.println("mMediaPlayer++++++++++++++>onCompleted");
            }
        });
        mMediaPlayer.setInfoListener(new MediaPlayer.MediaPlayerInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                System.out.println(String.format("mMediaPlayer++++++++++++++>onInfo,what：%s,extra：%s",what,extra));
            }
        });
        mMediaPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                System.out.println("mMediaPlayer++++++++++++++>onPrepared");
            }
        });
        mMediaPlayer.setStopedListener(new MediaPlayer.MediaPlayerStopedListener() {
            @Override
            public void onStopped() {
                System.out.println("mMediaPlayer++++++++++++++>onStopped");
            }
        });
        mMediaPlayer.prepareAndPlay(url);

        return 0;
    }

    /**
     * Replaces whatever is in playerContainer with a fresh full-size SurfaceView and shows the
     * container on a black background. Playback does not start here: mPlayCallback calls
     * launchChat when the surface is created. It returns false only if the SurfaceView constructor
     * throws.
     */
    boolean buildPlayMic() {
        boolean ret = true;
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layout.gravity = Gravity.CENTER;
        try
        {
            mPlaySurfaceView = new SurfaceView(mContext);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            ToastUtils.showSafeToast("无法创建视频播放器："+ex.getMessage());
            return false;
        }
        mPlaySurfaceView.setLayoutParams(layout);
        // Clearing the container first keeps exactly one player surface in it.
        playerContainer.removeAllViews();
        playerContainer.addView(mPlaySurfaceView);
        // Putting the surface in the media overlay layer places it above ordinary SurfaceViews in
        // the same window, which the danmaku view also is.
        mPlaySurfaceView.setZOrderMediaOverlay(true);
        mPlaySurfaceView.getHolder().addCallback(mPlayCallback);

        playerContainer.setBackgroundColor(Color.rgb(0, 0, 0));
        playerContainer.setVisibility(View.VISIBLE);

        return ret;
    }

    /**
     * Builds the camera push pipeline. It stops any playback, puts a new camera SurfaceView on top
     * of the window and attaches the tap and pinch gestures. It then creates the recorder and its
     * listeners. The recorder is created after addCallback but still within this call, so it
     * exists before the surface-created callback calls prepare on it.
     */
    void buildPushMic() {
        stopPlayMic();
        surfaceContainer.removeAllViews();

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layout.gravity = Gravity.CENTER;

        _CameraSurface = new SurfaceView(mContext);
        _CameraSurface.setLayoutParams(layout);
        surfaceContainer.addView(_CameraSurface);
        surfaceContainer.setVisibility(View.VISIBLE);

        _CameraSurface.setVisibility(View.VISIBLE);
        _CameraSurface.bringToFront();//至于上层
        // setZOrderOnTop places the camera preview above the window's own content and other
        // surfaces, so the danmaku layer does not cover it.
        _CameraSurface.setZOrderOnTop(true);
        _CameraSurface.getHolder().addCallback(_CameraSurfaceCallback);
        _CameraSurface.setOnTouchListener(mOnTouchListener);

        mDetector = new GestureDetector(AppUtils.getForegroundActivity(), mGestureListener);
        mScaleDetector = new ScaleGestureDetector(AppUtils.getForegroundActivity(), mScaleGestureListener);

        // The recorder is only created and initialised here. Preview preparation waits for the
        // camera surface, and recording waits for onSessionAttach.
        mMediaRecorder = AlivcMediaRecorderFactory.createMediaRecorder();
        mMediaRecorder.init(AppUtils.getForegroundActivity());
        mRecordReporter = mMediaRecorder.getRecordReporter();
        mMediaRecorder.setOnRecordStatusListener(mRecordStatusListener);
        mMediaRecorder.setOnNetworkStatusListener(mOnNetworkStatusListener);
        mMediaRecorder.setOnRecordErrorListener(mOnErrorListener);
    }

    /**
     * The last stream address asked for. mPlayCallback reads it when the surface appears, and the
     * player error retry reads it as well.
     */
    String mMicPullUrl = "";
    /**
     * Delay in milliseconds between the player surface being created and launchChat running. 0
     * launches at once. A LiveMicStart message sets 3000, and initLiveInfo resets it to 0.
     */
    long launchChatDelay = 0;
    /**
     * Stops any push and any playback, then rebuilds the player surface. The actual playback start
     * is left to mPlayCallback. The toast appears on every call, including error retries.
     */
    public void startPlayMic(String pullUrl){
        ToastUtils.showSafeToast("用户连麦开始");
        mMicPullUrl = pullUrl;
        stopPushMic();
        stopPlayMic();
        buildPlayMic();

    }
    /**
     * Checks permissions first, then fixes the orientation and stops both pipelines before
     * building the push pipeline. Calling it again while pushing replaces the recorder rather than
     * adding a second one.
     */
    private void startPushMic() {
        // Without camera and audio permission the recorder is built once they are granted, in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionCheck()) {
            return;
        }
        AppUtils.getForegroundActivity().setRequestedOrientation(screenLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Log.e("AlivcMediaRecorder"," ====  ="+mPreviewSurface+"=====");
        stopPlayMic();
        stopPushMic();
        buildPushMic();
    }
    /**
     * Stops and destroys the player, then hides the player surface and its container. It also
     * hides the camera surface and clears surfaceContainer, so starting playback removes any
     * camera preview too. It relies on initURL having set playerContainer.
     */
    public void stopPlayMic(){
        if (mMediaPlayer!=null)
        {
            try
            {
                mMediaPlayer.stop();
                mMediaPlayer.destroy();
                mMediaPlayer = null;
            }
            catch(Exception ex)
            {
                Log.e("MediaPlayer",ex.getMessage());
                ex.printStackTrace();
                ToastUtils.showSafeToast("播放器停止错误："+ex.getMessage());
            }
        }
        if (mPlaySurfaceView!=null)
        {
            mPlaySurfaceView.setVisibility(View.GONE);
        }
        playerContainer.setVisibility(View.GONE);
        if(_CameraSurface!=null)
        {
            try
            {
                _CameraSurface.setVisibility(View.GONE);
                surfaceContainer.removeAllViews();
            }
            catch(Exception ex)
            {
                System.out.println(ex.getMessage());
            }
        }
    }
    /**
     * Stops recording, releases the recorder and nulls it, so later recorder callers see null.
     * isRecording is cleared so onResume does not restart recording. The camera surface is removed
     * and its container hidden. Errors are only logged.
     */
    public void stopPushMic(){
        if (mMediaRecorder!=null)
        {
            try
            {
                mMediaRecorder.stopRecord();
                isRecording = false;
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            catch(Exception ex)
            {
                Log.e("MediaRecorder",ex.getMessage());
                System.out.println(ex.getMessage());
            }
        }

        if(_CameraSurface!=null)
        {
            try
            {
                _CameraSurface.setVisibility(View.GONE);
                surfaceContainer.removeAllViews();
                surfaceContainer.setVisibility(View.GONE);
            }
            catch(Exception ex)
            {
                Log.e("CameraSurface",ex.getMessage());
                System.out.println(ex.getMessage());
            }
        }
    }
    SurfaceView mPlaySurfaceView;
    /**
     * Starts playback on the new player surface, either at once or after launchChatDelay
     * milliseconds. The size-change and destroy callbacks do nothing.
     */
    private SurfaceHolder.Callback mPlayCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (launchChatDelay==0) {
                launchChat(mMicPullUrl, mPlaySurfaceView);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchChat(mMicPullUrl, mPlaySurfaceView);
                    }
                },launchChatDelay);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }
    };
    private GestureDetector mDetector;
    /**
     * Only a single tap is used. It converts the tap into fractions of the preview size and asks
     * the recorder to focus there. For example, a tap at (360, 240) on a 720 by 480 preview gives
     * focusing(0.5, 0.5). Every other gesture returns false.
     */
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener(){

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if(mPreviewWidth > 0 && mPreviewHeight > 0) {
                float focusX = motionEvent.getX() / mPreviewWidth;
                float focusY = motionEvent.getY() / mPreviewHeight;

                mMediaRecorder.focusing(focusX, focusY);
            }

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    };

    /**
     * Every touch on the camera preview goes to both detectors and is reported as consumed, so the
     * preview claims the whole gesture.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            mDetector.onTouchEvent(motionEvent);
            mScaleDetector.onTouchEvent(motionEvent);
            return true;
        }
    };
    private ScaleGestureDetector mScaleDetector;
    /**
     * getScaleFactor is the span ratio since the previous scale event, so each call zooms by that
     * step rather than by the total pinch. Returning true from onScale tells the detector to reset
     * its baseline.
     */
    private ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            mMediaRecorder.setZoom(scaleGestureDetector.getScaleFactor(), null);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

        }
    };

    /**
     * Ties the recorder to the camera surface's lifetime. Creation prepares the preview with
     * mConfigure, a size change records the preview size for focusing, and destruction stops and
     * releases the whole push pipeline.
     */
    private final SurfaceHolder.Callback _CameraSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            surfaceHolder.setKeepScreenOn(true);
            mPreviewSurface = surfaceHolder.getSurface();

            // The recorder must already exist here, and mConfigure must hold camera-facing.
            // Unboxing a missing entry in the cast below would throw NullPointerException.
            mMediaRecorder.prepare(mConfigure, mPreviewSurface);
            // 前置摄像头时加镜像标记
            if ((int) mConfigure.get("camera-facing") == 1) {
                mMediaRecorder.addFlag(1);
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // The size is saved as well as passed to the recorder, because onSingleTapUp divides
            // by it.
            mMediaRecorder.setPreviewSize(width, height);
            mPreviewWidth = width;
            mPreviewHeight = height;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Clearing the surface stops onResume from preparing the recorder against a surface
            // that no longer exists.
            mPreviewSurface = null;

            stopPushMic();
        }
    };
    /**
     * Only onSessionAttach and onIllegalOutputResolution do anything. When the session attaches,
     * recording starts to micPushUrl if one is set, and focus is centred either way.
     */
    private OnRecordStatusListener mRecordStatusListener = new OnRecordStatusListener() {
        @Override
        public void onDeviceAttach() {

        }

        @Override
        public void onDeviceDetach() {

        }

        @Override
        public void onSessionAttach() {
            if (!TextUtils.isEmpty(micPushUrl)) {
                mMediaRecorder.startRecord(micPushUrl);
                isRecording = true;
            }

            mMediaRecorder.focusing(0.5f, 0.5f);

        }

        @Override
        public void onSessionDetach() {

        }

        @Override
        public void onIllegalOutputResolution() {
            ToastUtils.showSafeToast("选择输出分辨率过大");
        }

        @Override
        public void onDeviceAttachFailed(int i) {

        }
    };

    /**
     * onNetworkReconnect returns true. A busy network shows a top-centred toast. Connection status
     * 2 clears redoPush, so a push retry already waiting finds it false and does nothing. Status 4
     * stops recording but keeps the recorder.
     */
    private OnNetworkStatusListener mOnNetworkStatusListener = new OnNetworkStatusListener() {
        @Override
        public boolean onNetworkReconnect() {
            return true;
        }

        @Override
        public void onNetworkBusy() {
            Toast toast = Toast.makeText(AppUtils.getApplicationContext(), "当前网络状态极差，已无法正常流畅直播，确认要继续直播吗？", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            TextView messageTextView = (TextView) toast.getView().findViewById(android.R.id.message);
            messageTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            toast.show();
            Log.d("LiveRecord", "=== onNetworkBusy ===");
        }

        @Override
        public void onNetworkFree() {

        }

        @Override
        public void onConnectionStatusChange(int status) {
            switch (status) {
                case 1:
                    ToastUtils.showSafeToast("正在连接视频服务器...");
                    break;
                case 2:
                    ToastUtils.showSafeToast("服务器连接成功，开始推流");
                    redoPush = false;
                    break;
                case 4:
                    ToastUtils.showSafeToast("断开服务器连接(连麦关闭)");
                    mMediaRecorder.stopRecord();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by the recorder error listener and cleared by a successful connection, by error -1 and
     * by onDestroy. The delayed push retry checks it again before restarting.
     */
    boolean redoPush = false;
    /**
     * Every error except -1 toasts and schedules startPushMic for 5000 ms later. The retry runs
     * only if this user is still the active mic user and no successful connection has cleared
     * redoPush in the meantime. For example, -110 shows the timeout toast and retries after five
     * seconds, while -1 does neither.
     */
    private OnLiveRecordErrorListener mOnErrorListener = new OnLiveRecordErrorListener() {
        @Override
        public void onError(int error) {
            Log.i("LiveRecord", "++++++++>onError:" + error);
            redoPush = true;
            switch (error) {
                case -1313558101:
                    Log.i("LiveRecord", "==== live auth failed, need new auth key ====");
                    ToastUtils.showSafeToast("推流器错误：身份验证失败");
                    break;
                case -110:
                    ToastUtils.showSafeToast("推流器错误：连接服务器超时");
                    break;
                case -104:
                    ToastUtils.showSafeToast("推流器错误：连接已关闭");
                    break;
                case -101:
                    ToastUtils.showSafeToast("推流器错误：无法访问网络");
                    break;
                case -32:
                    ToastUtils.showSafeToast("推流器错误：通信管道错误");
                    break;
                case -22:
                    ToastUtils.showSafeToast("推流器错误：参数错误");
                    break;
                case -12:
                    ToastUtils.showSafeToast("推流器错误：内存溢出");
                    break;
                case -5:
                    ToastUtils.showSafeToast("推流器错误：I/O错误");
                    break;
                case -1:
                    redoPush = false;
                    break;
                default:
                    ToastUtils.showSafeToast("直播连接错误");
                    break;
            }
            if (redoPush) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (liveMic.micId != 0 && accountId.equals(liveMic.accountId) && redoPush) {
                            startPushMic();
                        }
                    }
                },5000);
            }
        }
    };

    /**
     * Main setup, run before room data arrives. It binds views and hides both video containers,
     * fills the recorder settings and creates the danmaku queue. It wires the send box and
     * mInteract, registers the IM listeners, initialises the SDK, then styles and prepares the
     * danmaku view. initLiveInfo uses mInteract and the bound vote button, so it must come after
     * this.
     */
    @Override
    protected String initURL() {
        mContext = AppUtils.getAppContext();
        initRecyclerView();
        im = (InputMethodManager)AppUtils.getForegroundActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        mDanmakuView = (DanmakuSurfaceView) mRootView.findViewById(R.id.sv_danmaku);
        surfaceContainer = (LinearLayout) mRootView.findViewById(R.id.camera_surface_container);
        surfaceContainer.setVisibility(View.GONE);
        playerContainer = (LinearLayout) mRootView.findViewById(R.id.player_container);
        playerContainer.setVisibility(View.GONE);
        /**
         * 编码所需要的一些参数设置
         */
        mConfigure.put("camera-facing",cameraFrontFacing);
        // The recorder reads these entries each time it is prepared, so changing them here affects
        // every later push session.
        mConfigure.put("max-zoom-level", 3);
        mConfigure.put("output-resolution", 2);
        mConfigure.put("max-video-bitrate", 800_000);
        mConfigure.put("frame-rate", 25);
        mConfigure.put("display-rotation", screenLandscape ? 90 : 0);
        mConfigure.put("exposure-compensation", 20);

        // Created before onResume, which calls start on it.
        dmPlayTask = new DMPlayTask();
        // 设置弹幕样式
        mDanmakuContext = DanmakuContext.create();

        // Captured once. Messages stamped before the fragment set up are filtered out in
        // msgListener.
        nowtime = Long.valueOf(DateUtil.Time_data(DateUtil.GetNow()));


        danmu_ed = (EditText) mRootView.findViewById(R.id.danmu_ed);
        danmu_ed.setImeActionLabel("发送",EditorInfo.IME_ACTION_DONE);
        danmu_send_btn = (TextView) mRootView.findViewById(R.id.danmu_send_btn);
        // When logged in, empty text only toasts. Otherwise the text is sent, the soft keyboard is
        // toggled and the box is cleared. A logged-out user is sent to LoginActivity after 1000
        // ms. It returns true only for empty text.
        danmu_ed.setOnEditorActionListener(new EditText.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(AppUtils.isLogin()) {
                    {
                        if (TextUtils.isEmpty(danmu_ed.getText().toString())) {
                            ToastUtils.showSafeToast("请不要发送空消息");
                            return true;
                        } else {
                            sendText(danmu_ed.getText().toString(),"");
                            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            danmu_ed.setText("");
                        }
                    }
                }else{
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.start();
                        }
                    },1000);
                }
                return false;
            }
        });
        // Same rules as the keyboard action. Every return path calls
        // NBSEventTraceEngine.onClickEventExit, matching the onClickEventEnter at the start.
        danmu_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(AppUtils.isLogin()) {
                    {
                        if (TextUtils.isEmpty(danmu_ed.getText().toString())) {
                            ToastUtils.showSafeToast("请不要发送空消息");
                            NBSEventTraceEngine.onClickEventExit();
                            return ;
                        } else {
                            sendText(danmu_ed.getText().toString(),"");
                            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            danmu_ed.setText("");
                        }
                    }
                }else{
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.start();
                        }
                    },1000);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        bottom_ll = (LinearLayout) mRootView.findViewById(R.id.bottom_ll);
        danmu_rl = (LinearLayout) mRootView.findViewById(R.id.danmu_rl);
        danmu_close = (TextView) mRootView.findViewById(R.id.danmu_close);
        // Hiding the danmaku also makes the input row INVISIBLE, which keeps its layout space.
        // Showing restores both. The button text swaps between "开启字幕" and "屏蔽字幕".
        danmu_close.setOnClickListener(new View.OnClickListener() {//字幕关闭
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(mDanmakuView.isShown()) {
                    mDanmakuView.hide();
                    danmu_close.setText("开启字幕");
                    danmu_rl.setVisibility(View.INVISIBLE);
                }else{
                    mDanmakuView.show();
                    danmu_close.setText("屏蔽字幕");
                    danmu_rl.setVisibility(View.VISIBLE);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mInteract = (TextView)mRootView.findViewById(R.id.interact);
        // Branches on the label. "关闭" offers to end the user's own mic, "取消" offers to withdraw a
        // pending request, and any other label offers a new request. A submitted request, or error
        // code "in_queue", sets "取消". The label becomes "关闭" only when a start message names this
        // user.
        mInteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String btnStatus = mInteract.getText().toString().trim();
                if (btnStatus.equals("关闭")){
                    // If someone else holds the mic, clicking "关闭" does nothing.
                    if (accountId.equals(micAccountId)) {
                        new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                                .title("提示")
                                .content("您确定要结束连麦吗？")
                                .positiveText("确定")
                                .canceledOnTouchOutside(false)
                                .negativeText("取消")
                                .negativeColor(Color.GRAY)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        // The label and the push pipeline are reset only after the
                                        // server confirms. A failure only shows the server's
                                        // message.
                                        LiveApi.finishMic(LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                            @Override
                                            public void onSuccess(Integer data) {
                                                mInteract.setText("连麦");
                                                stopPushMic();
                                                ToastUtils.showSafeToast("连麦已结束");

                                            }

                                            @Override
                                            public void onFailure(String errorCode, String errorMessage) {
                                                ToastUtils.showSafeToast(errorMessage);
                                            }
                                        });
                                    }
                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }else if(btnStatus.equals("取消")){
                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                            .title("提示")
                            .content("您确定要取消连麦请求吗？")
                            .positiveText("确定")
                            .canceledOnTouchOutside(false)
                            .negativeText("取消")
                            .negativeColor(Color.GRAY)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    LiveApi.cancelMic (LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                        @Override
                                        public void onSuccess(Integer data) {
                                            ToastUtils.showSafeToast("连麦请求已取消");
                                            mInteract.setText("连麦");
                                        }

                                        @Override
                                        public void onFailure(String errorCode, String errorMessage) {
                                            ToastUtils.showSafeToast(errorMessage);
                                        }
                                    });
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }else{
                    // A passportId of 0 means no signed-in account, so no request is sent.
                    if (AppUtils.getCurrentAccount().passportId==0){
                        ToastUtils.showSafeToast("请先登录!");
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                            .title("提示")
                            .content("您确定要发起连麦吗？")
                            .canceledOnTouchOutside(false)
                            .positiveText("确定")
                            .negativeText("取消")
                            .negativeColor(Color.GRAY)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    LiveApi.setLiveMic(LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                        @Override
                                        public void onSuccess(Integer data) {
                                            ToastUtils.showSafeToast("您的连麦请求已提交，请等待管理员确认");
                                            Log.e("onSuccess", "================================" + data);
                                            mInteract.setText("取消");

                                        }

                                        @Override
                                        public void onFailure(String errorCode, String errorMessage) {
                                            // "in_queue" means a request is already queued, so the
                                            // label moves to "取消" just as it does after a
                                            // successful submit.
                                            if ("in_queue".equals(errorCode)){
                                                mInteract.setText("取消");
                                            }
                                            ToastUtils.showSafeToast(errorMessage);
                                        }
                                    });
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // The listeners are registered before init is called, so they are in place before
        // initLiveInfo starts the login.
        TIMManager.getInstance().addMessageListener(msgListener);
        TIMManager.getInstance().setConnectionListener(connListener);
        TIMManager.getInstance().init(AppUtils.getForegroundActivity().getApplicationContext(), 1400003110,String.valueOf(1693));

        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_LR, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

            // Stroked text with width 3, duplicate merging off, and scroll speed and text size
            // both scaled by 1.2. Added danmaku are TYPE_SCROLL_RL, so the three-line limit above
            // applies to them.
            mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                    .setScaleTextSize(1.2f)
                    .setMaximumLines(maxLinesPair)
                    .preventOverlapping(overlappingEnablePair);
            if (mDanmakuView != null) {
                // The base comments come from the comments_test raw resource. prepare works
                // asynchronously, and the view starts only from the prepared callback. Live
                // entries arrive later through addDanmaku.
                mParser = createParser(this.getResources().openRawResource(R.raw.comments_test));
                mDanmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
                    @Override
                    public void updateTimer(DanmakuTimer timer) {
                    }

                    @Override
                    public void drawingFinished() {

                    }

                    @Override
                    public void danmakuShown(BaseDanmaku danmaku) {
                    }

                    @Override
                    public void prepared() {
                        mDanmakuView.start();
                    }
                });
                mDanmakuView.prepare(mParser, mDanmakuContext);
                mDanmakuView.showFPS(false);
                mDanmakuView.enableDanmakuDrawingCache(true);
            }
            return super.initURL();
    }



    /**
     * Takes the room data and rebuilds liveMic from it. It sets accountId, shows the vote button
     * only when showVote is 1, and restores any mic state. If a mic is live and it is this user's,
     * a dialog offers to resume pushing. If it is someone else's, playback starts. A pending
     * request shows "取消". Finally the IM login is posted.
     */
    public void initLiveInfo(LiveInfo data) {
        mLiveInfo = data;
        liveMic = new LiveMic();
        liveMic.micId = data.liveMicId;//连麦ID
        liveMic.passportId = data.liveMicPassportId;//连麦人Id
        liveMic.accountId = data.liveMicAccountId;//连麦人人帐号Id
        liveMic.pushHost = data.liveMicPushHost;//推流服务域名
        liveMic.pushAppName = data.liveMicPushAppName;//推流服务路径
        liveMic.pushStreamName = data.liveMicPushStreamName;//推流服务名称
        liveMic.pushUrl = String.format("rtmp://%s/%s/%s", data.liveMicPushHost,data.liveMicPushAppName, data.liveMicPushStreamName);//连麦人推流地址
        liveMic.pullUrl = data.liveMicPullUrl;//连麦人直播地址
        accountId = data.imUserAccount;
        micAccountId = mLiveInfo.liveMicAccountId;
        if (mLiveInfo.showVote==1){
            btnVote.setVisibility(View.VISIBLE);
        }else{
            btnVote.setVisibility(View.GONE);
        }
        if (mLiveInfo.liveMicId>0) {
            micAccountId = mLiveInfo.liveMicAccountId;

            if (accountId.equals(mLiveInfo.liveMicAccountId)) {
                mInteract.setText("关闭");

                // The resume dialog opens 1500 ms later, on whatever activity is in the foreground
                // by then.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                                .title("提示")
                                .content("您有一个直播中的连麦，是否继续直播?")
                                .positiveText("继续连麦直播")
                                .negativeText("关闭连麦直播")
                                .canceledOnTouchOutside(false)
                                .negativeColor(Color.GRAY)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        micPushUrl = String.format("rtmp://%s/%s/%s", mLiveInfo.liveMicPushHost, mLiveInfo.liveMicPushAppName, mLiveInfo.liveMicPushStreamName);
                                        startPushMic();
                                    }
                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The label and push state change only if the server
                                        // accepts. The dialog is dismissed right away either way.
                                        LiveApi.finishMic(LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                                        @Override
                                                        public void onSuccess(Integer data) {
                                                            mInteract.setText("连麦");
                                                            stopPushMic();
                                                            ToastUtils.showSafeToast("连麦已关闭");

                                                        }

                                                        @Override
                                                        public void onFailure(String errorCode, String errorMessage) {
                                                            ToastUtils.showSafeToast(errorMessage);
                                                        }
                                                    });
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }, 1500);

            } else {
                mInteract.setText("连麦");
                // A delay of 0 lets the room's existing mic stream start as soon as its surface
                // exists.
                launchChatDelay = 0;
                startPlayMic(mLiveInfo.liveMicPullUrl);

            }
        } else if (mLiveInfo.myLiveMicId>0) {
            mInteract.setText("取消");
        }


        // Posting the login puts it after the work currently running on mHandler's looper, and it
        // uses the room's IM credentials and group id.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginToIMServer(mLiveInfo.imSdkAppId, mLiveInfo.imUserAccount, mLiveInfo.imUserSign, mLiveInfo.imGroupId);

            }
        });
    }
    /**
     * Each load asks for minid 0 and up to 20 entries. minid is reset to 0 before every load, so
     * only the first page is ever requested.
     */
    private MBaseAdapter liveVoteAdapter;
    private List<LiveVoteBean> mLiveVoteList = new ArrayList<>();
    private int minid=0;
    private int size = 20;
    /**
     * Clears the local list and fetches votes for the room and its live status. An empty or null
     * result switches the footer to "暂无内容" and leaves the panel hidden. A non-empty result
     * replaces the adapter's data, shows the panel in front and hides the vote button. Both
     * outcomes end the refresh spinner.
     */
    private void voteInfo() {
        mLiveVoteList.clear();
        LiveApi.getLiveOnlineVoteList(mLiveInfo.id, mLiveInfo.liveStatus, minid, size, new CommonResponseListener<List<LiveVoteBean>>() {
            @Override
            public void onSuccess(List<LiveVoteBean> data) {
                mSwipeRefreshHelper.refreshComplete();
                if (data == null ||data.size() == 0) {
                    mSwipeRefreshHelper.setNoMoreDataSet("暂无内容");
                } else {
                    mLiveVoteList.addAll(data);
                    liveVoteAdapter.setDatas(data);
                    lyVote.setVisibility(View.VISIBLE);
                    btnVote.setVisibility(View.GONE);
                    lyVote.bringToFront();//至于上层

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mSwipeRefreshHelper.refreshComplete();
                ToastUtils.showSafeToast(errorMessage);
            }
        });

    }
    @Bind(R.id.lv_vote)
    RecyclerView lvVote;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ly_vote)
    RelativeLayout lyVote;
    private SwipeRefreshHelper mSwipeRefreshHelper;

    /**
     * Sets up a two-column grid wrapped in a header/footer adapter, with this fragment as the
     * swipe refresh listener. It relies on lvVote and mSwipeRefreshLayout already being bound when
     * initURL calls it.
     */
    private void initRecyclerView() {
        final GridLayoutManager mLayoutManager = new GridLayoutManager(AppUtils.getAppContext(),2);
        liveVoteAdapter = new MBaseAdapter<LiveVoteBean>() {
            @Override
            protected ItemHolder<LiveVoteBean> createItem(int viewType) {

                return new LiveVoteItemHolder();
            }

        };

        final RecyclerAdapterWithHF hf = new RecyclerAdapterWithHF(liveVoteAdapter);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer takes the full width and each item takes one column. With four items,
                // positions 0 to 3 fill two rows and the footer gets a row of its own.
                return hf.isFooter(position) ? mLayoutManager.getSpanCount() : 1;
            }
        });
        lvVote.setAdapter(hf);
        lvVote.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        mSwipeRefreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
    }
    /**
     * Checks camera and audio permission. If either is missing, both are requested together and
     * false is returned. startPushMic then stops, and onRequestPermissionsResult calls it again
     * once both are granted.
     */
    private boolean permissionCheck() {
        // 判断是否有权限
        boolean permissionOK = true;
        for (String p : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(AppUtils.getForegroundActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                permissionOK = false;
            }
        }
        // 没有权限则执行请求
        if (!permissionOK) {
            requestPermissions(permissionManifest, PERMISSION_REQUEST_CODE);
        }
        return permissionOK;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Stops recording only while a recording is marked active, resets the recorder if there is
     * one, pauses a prepared danmaku view and cancels the display timer. isRecording stays as it
     * was, so onResume can restart the same push.
     */
    @Override
    public void onPause() {
        if(isRecording && mMediaRecorder != null) {
            mMediaRecorder.stopRecord();
        }
        if(mMediaRecorder != null)
            mMediaRecorder.reset();

        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
        dmPlayTask.stop();

        if (msgListener==null) {
            TIMManager.getInstance().removeMessageListener(msgListener);
            TIMManager.getInstance().logout();
        }
        super.onPause();

    }

    /**
     * Resumes the danmaku view if it was paused and restarts the display timer. If the camera
     * surface is still alive, it re-prepares the recorder and restarts recording to micPushUrl
     * when isRecording is true. It then installs a back handler on the foreground BaseActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
        // start cancels any previous timer first, so repeated resumes keep only one timer running.
        dmPlayTask.start();
        Log.e("AlivcMediaRecorder"," onResume====  ="+dmPlayTask+"====="+mPreviewSurface);
        if(mPreviewSurface != null && mMediaRecorder != null) {
            mMediaRecorder.prepare(mConfigure, mPreviewSurface);
            Log.e("AlivcMediaRecorder"," onResume==== isRecording ="+isRecording+"=====");
            if(isRecording) {
                mMediaRecorder.startRecord(micPushUrl);
            }
        }


       ((BaseActivity)AppUtils.getForegroundActivity()).setPressedHandler(new BaseActivity.IPressedHandler() {
           // When a request is pending ("取消") or the user is pushing ("关闭"), this opens a confirm
           // dialog and returns false. For any other label it returns true. After confirmation,
           // the room is left only if the server call succeeds.
           @Override
           public boolean onBackPressed(View v) {
               if (mInteract.getText().equals("取消")) {
                   new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                           .title("提示")
                           .content("您有一个连麦请求正在等待确认，是否取消?")
                           .canceledOnTouchOutside(false)
                           .positiveText("是")
                           .negativeText("否")
                           .negativeColor(Color.GRAY)
                           .onPositive(new MaterialDialog.SingleButtonCallback() {
                               @Override
                               public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                   LiveApi.cancelMic(LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                       @Override
                                       public void onSuccess(Integer data) {
                                           stopPushMic();
                                           ToastUtils.showSafeToast("连麦已取消");
                                           mInteract.setText("连麦");
                                           ((BaseActivity)AppUtils.getForegroundActivity()).onBackIconPressed(null);
                                       }

                                       @Override
                                       public void onFailure(String errorCode, String errorMessage) {
                                           ToastUtils.showSafeToast(errorMessage);
                                       }
                                   });
                               }
                           }).onNegative(new MaterialDialog.SingleButtonCallback() {
                       @Override
                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                           dialog.dismiss();
                       }
                   }).show();
                   return false;
               } else if (mInteract.getText().equals("关闭")) {
                   new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                           .title("提示")
                           .content("您的连麦正在直播中，是否结束?")
                           .canceledOnTouchOutside(false)
                           .positiveText("是")
                           .negativeText("否")
                           .negativeColor(Color.GRAY)
                           .onPositive(new MaterialDialog.SingleButtonCallback() {
                               @Override
                               public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                   LiveApi.finishMic(LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                       @Override
                                       public void onSuccess(Integer data) {
                                           stopPushMic();
                                           ToastUtils.showSafeToast("连麦已结束");
                                           mInteract.setText("连麦");
                                           ((BaseActivity)AppUtils.getForegroundActivity()).onBackIconPressed(null);
                                       }

                                       @Override
                                       public void onFailure(String errorCode, String errorMessage) {
                                           ToastUtils.showSafeToast(errorMessage);
                                       }
                                   });
                               }
                           }).onNegative(new MaterialDialog.SingleButtonCallback() {
                       @Override
                       public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                           dialog.dismiss();
                       }
                   }).show();
                   return false;
               }else{
                   return true;
               }

           }
        });


    }
    /**
     * Teardown order matters. redoPush is cleared, pending handler work is dropped and micId is
     * set to 0, so no retry can restart a pipeline. Then playback and push are stopped and the
     * danmaku view is released. Last, the IM listener is removed and the user logs out. quirGroup
     * runs only from the logout success callback.
     */
    @Override
    public void onDestroy() {
        redoPush = false;
        // Drops pending retries, such as the IM login's, so none runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        liveMic.micId = 0;
        this.stopPlayMic();
        this.stopPushMic();
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            // addDanmaku checks for a null view, so entries still polled by the timer after this
            // are dropped.
            mDanmakuView = null;
        }
        dmPlayTask.clear();
        if (msgListener!=null) {
            TIMManager.getInstance().removeMessageListener(msgListener);
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Timber.e("=========登出失败=======错误码=" + i);
                    Timber.e("=========登出失败=======错误描述=" + s);
                }

                @Override
                public void onSuccess() {
                    Timber.e("==========登出成功==========");
                    quirGroup();
                }
            });
                }
        super.onDestroy();
    }
    /**
     * Registers this fragment as VideoPlayActivity's back listener and turns on interception.
     * onDetach undoes both, so back presses return to the activity's own handling.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof VideoPlayActivity) {
            ((VideoPlayActivity)activity).setBackListener(this);
            ((VideoPlayActivity)activity).setInterception(true);
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity)getActivity()).setBackListener(null);
            ((VideoPlayActivity)getActivity()).setInterception(false );
        }
    }

    /**
     * Does the same as the onResume back handler. A pending request or a live mic needs
     * confirmation, and an idle "连麦" leaves at once. Only one of the three checks can match,
     * because the label does not change until a server callback returns.
     */
    @Override
    public void onbackForward() {
        if (mInteract.getText().equals("取消")) {
            new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                    .title("提示")
                    .content("您有一个连麦请求正在等待确认，是否取消?")
                    .positiveText("是")
                    .canceledOnTouchOutside(false)
                    .negativeText("否")
                    .negativeColor(Color.GRAY)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            LiveApi.cancelMic(LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                @Override
                                public void onSuccess(Integer data) {
                                    stopPushMic();
                                    ToastUtils.showSafeToast("连麦已取消");
                                    mInteract.setText("连麦");
                                    ((BaseActivity)AppUtils.getForegroundActivity()).onBackIconPressed(null);
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMessage) {
                                    ToastUtils.showSafeToast(errorMessage);
                                }
                            });
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).show();
        }if (mInteract.getText().equals("关闭")) {
            new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                    .title("提示")
                    .content("您的连麦正在直播中，是否结束?")
                    .canceledOnTouchOutside(false)
                    .positiveText("是")
                    .negativeText("否")
                    .negativeColor(Color.GRAY)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            LiveApi.finishMic(LiveVideoControllerFragment.getLiveId(), accountId, new ResponseListener<Integer>() {
                                @Override
                                public void onSuccess(Integer data) {
                                    stopPushMic();
                                    ToastUtils.showSafeToast("连麦已结束");
                                    mInteract.setText("连麦");
                                    ((BaseActivity)AppUtils.getForegroundActivity()).onBackIconPressed(null);
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMessage) {
                                    ToastUtils.showSafeToast(errorMessage);
                                }
                            });
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).show();
        }if(mInteract.getText().equals("连麦")){
            ((BaseActivity)AppUtils.getForegroundActivity()).onBackIconPressed(null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Counts as granted only if there is at least one result and none is denied. For
                // example, [GRANTED, DENIED] for camera and audio shows the
                // no_record_audio_permission toast and does not start pushing.
                boolean granted = grantResults.length > 0;
                for(int i = 0; i < permissions.length; ++i) {
                    if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        granted = false;
                        int toastTip = 0;
                        if (Manifest.permission.CAMERA.equals(permissions[i])) {
                            toastTip = R.string.no_camera_permission;
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                            toastTip = R.string.no_record_audio_permission;
                        }

                        if(toastTip != 0)
                            ToastUtils.showToastSafe(toastTip);
                    }
                }
                if (granted) {
                    // startPushMic checks the permissions again before building the pipeline.
                    startPushMic();
                }
                break;
        }
    }
    /**
     * A null stream gives a parser that produces an empty Danmakus. Otherwise the stream goes
     * through the Bili loader. If the data is rejected, the exception is only printed and the
     * parser is still loaded with whatever data source the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        BaseDanmakuParser parser ;
        if (stream == null) {
            parser = new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        } else {
            ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
            try {
                loader.load(stream);
            } catch (IllegalDataException e) {
                e.printStackTrace();

            }
            parser = new BiliDanmukuParser();
            IDataSource<?> dataSource = loader.getDataSource();
            parser.load(dataSource);
        }
        return parser;

    }
    /**
     * Spreads queued danmaku over time. A Timer thread wakes at once and then every 500 ms, moving
     * at most one entry to addDanmaku. Ten queued messages therefore take about five seconds to
     * appear.
     */
    public class DMPlayTask {
        Timer timer;

        public void start() {
            // A cancelled Timer cannot be scheduled again, so start discards the old one and makes
            // a new one. Calling start twice still leaves a single timer.
            stop();
            timer=new Timer();
            timer.schedule(new showTask(),0,500);
        }

        public void stop() {
            if (timer!=null) {
                timer.cancel();
            }
        }

        class showTask extends TimerTask {
            @Override
            public void run() {
                // The size check and the poll are separate steps, and the concurrent queue may
                // change between them. A null poll result is therefore skipped.
                int size = dmEntityQueue.size();
                Log.i("DMPlayTask", "5555--run,size---->"+size);

                if (size > 0) {
                    DMEntity dmEntity = dmEntityQueue.poll();
                    if (dmEntity!=null) {
                        // This runs on the Timer thread, not the main thread, and passes true so
                        // every entry is marked live.
                        addDanmaku(true,dmEntity);
                    }
                }
            }
        }

        Queue<String> dmlist = new LinkedList<>();
        // Filled on the main thread and polled on the Timer's thread.
        Queue<DMEntity> dmEntityQueue = new ConcurrentLinkedQueue<>();
        /**
         * A full backlog is dropped rather than delayed. If more than 15 entries are waiting, all
         * of them are cleared before the new one is added. For example, 16 waiting plus one new
         * entry leaves just 1. The queue never holds more than 16 entries.
         */
        public void set(DMEntity dm) {
            int size = dmEntityQueue.size();
            Log.i("DMPlayTask", "6666-set,size---->"+size);
            if (size>15) {
                dmEntityQueue.clear();
            }

            dmEntityQueue.offer(dm);
        }
        public  void clear() {
            dmlist.clear();
        }
    }
    /**
     * One pending danmaku: the text element and whether it came from this user, which decides the
     * colour.
     */
    public class DMEntity {
        boolean isMy;
        TIMTextElem elem;

        public boolean getIsMy() {
            return isMy;
        }
        public TIMTextElem getElem() {
            return elem;
        }

        public void setIsMy(boolean isMy) {
            this.isMy = isMy;
        }
        public void setElem(TIMTextElem elem) {
            this.elem = elem;
        }
    }
    // add danmaku
    private void addDanmaku(boolean islive, DMEntity dmEntity) {
        // Creates a right-to-left scrolling entry. It returns quietly if the factory gives nothing
        // or the view has been released in onDestroy.
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }

        if (dmEntity.getIsMy()) {
            danmaku.textColor = Color.RED;
        } else {
            danmaku.textColor = Color.WHITE;
        }

            danmaku.text = dmEntity.getElem().getText();
        danmaku.padding = 5;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = islive;
        // Taking the view's current time makes the entry due immediately instead of at a point in
        // the parsed timeline.
        danmaku.time = mDanmakuView.getCurrentTime() ;
        danmaku.textSize = 50f;
        mDanmakuView.addDanmaku(danmaku);

    }

    /**
     * The vote button resets minid, sets a slide-in animation and loads the list. The panel
     * becomes visible only when the load returns entries. Cancel hides the panel, shows the vote
     * button again and sets a slide-out animation.
     */
    @OnClick({R.id.btn_vote, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_vote:
                minid = 0;
                lyVote.setAnimation(AnimationUtils.makeInAnimation(AppUtils.getAppContext(),true));
                voteInfo();

                break;
            case R.id.cancel:

                lyVote.setVisibility(View.GONE);
                btnVote.setVisibility(View.VISIBLE);
                lyVote.setAnimation(AnimationUtils.makeOutAnimation(AppUtils.getAppContext(),false));
                break;
        }
    }

    @Override
    public void onVoteRefreshListener() {
        minid = 0;
        voteInfo();
    }

    @Override
    public void onfresh() {
        minid = 0;
        voteInfo();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * If a danmaku view exists, it is restarted and prepared again with a fresh parser from the
     * comments_test resource. As in initURL, the view starts only when the prepared callback
     * fires.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mDanmakuView != null) {
            mDanmakuView.restart();
            if (mDanmakuView != null) {
                mParser = createParser(this.getResources().openRawResource(R.raw.comments_test));
                mDanmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
                    @Override
                    public void updateTimer(DanmakuTimer timer) {
                    }

                    @Override
                    public void danmakuShown(BaseDanmaku danmaku) {
                    }

                    @Override
                    public void drawingFinished() {

                    }

                    @Override
                    public void prepared() {
                        mDanmakuView.start();
                    }
                });
                mDanmakuView.prepare(mParser, mDanmakuContext);
            }
        }
    }



}
