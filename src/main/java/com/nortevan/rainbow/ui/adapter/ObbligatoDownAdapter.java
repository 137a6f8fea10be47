/*
 * Shows a list of accompaniment items. Each row has four buttons: one opens the score viewer, one
 * plays a demonstration track, one plays the accompaniment, and one downloads or shares the
 * accompaniment MP3. Both kinds of playback use the single MediaPlayerUtils.mp player and the
 * static fields playFanStatus, playBeatStatus and oldPosition, so starting one of them, or playing
 * another row, first stops what is playing. After playback changes, the code calls the payload
 * bind overload, which rebinds the row and then sets its button labels from those static fields. A
 * download runs on a worker thread. It binds DownLoadBeatService, streams the file into the app's
 * external download directory and posts progress messages to mHandler. Those messages update the
 * panel views passed in through setDownLoadView.
 */
package com.nortevan.rainbow.ui.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevan.rainbow.DownLoadBeatService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.model.ObbligatoDownBean;
import com.nortevan.rainbow.model.ObbligatoDownOpernBean;
import com.nortevan.rainbow.ui.activity.TrackTitleActivity;
import com.nortevan.rainbow.ui.fragment.ObbligatoDownFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.MediaPlayerUtils;
import com.nortevan.rainbow.utils.OnMultiClickListener;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Call setList before the first bind and setDownLoadView before the first download click.
 * getItemCount treats a null list as empty, but appendDatas and handlerUpdateUI use the list and
 * the panel views directly.
 */
public class ObbligatoDownAdapter extends RecyclerView.Adapter<ObbligatoDownAdapter.ObbligatoDownViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference and not copied, so appendDatas inserts into the caller's list,
     * which must be modifiable.
     */
    private List<ObbligatoDownBean> list;
    private LayoutInflater layoutInflater;

    /**
     * Holds the score entries of the row whose score button was clicked last. Each such click
     * replaces it, and because it is public static, other classes can read it.
     */
    public static ArrayList<ObbligatoDownOpernBean> opernBeenList = new ArrayList<>();

    /**
     * Codes for the messages the download thread posts to mHandler, handled in handlerUpdateUI.
     * Messages that carry data put it in a Bundle under a fixed key.
     */
    private static final int MESSAGE_ID_BEGIN_ONE = 0;// 第一次进度条开始显示
    private static final int MESSAGE_ID_FILEMAXSIZEL = 1;// 文件的总长度
    private static final int MESSAGE_ID_PROGRESS = 2;// 当前下载的位置
    private static final int MESSAGE_ID_CURRENTSIZE = 3;// 当前下载文件大小
    private static final int MESSAGE_ID_HIDEPD = 4;// 隐藏进度条
    private static final int MESSAGE_ID_PATH = 5;// 下载路径

    public static int playFanStatus = 0;// 0：未放  1：播放中  2：暂停
    public static int playBeatStatus = 0;// 0：未放  1：播放中  2：暂停
    /**
     * Adapter position of the row last used by either play button; -1 means none. It is compared
     * with a clicked position to decide whether to stop the player first, and with view tags in
     * the payload bind.
     */
    public static int oldPosition = -1;// 记录上次播放position
    /**
     * The panel container and progress bar are static, so all instances share them and the last
     * setDownLoadView call wins. They stay null until that call.
     */
    public static RelativeLayout rlObbligatoDownLoad;
    private RelativeLayout rlDownLoad;
    private TextView tvDownLoadSize;
    public static ProgressBar pbDownLoad;
    private TextView tvDownLoadPath;

    /**
     * Reassigned on every full bind. The download thread therefore posts to the handler from the
     * most recent bind, and that handler updates the holder it captured.
     */
    private Handler mHandler;
    private File mp3File;

    private ObbligatoDownFragment mFragment;

    /**
     * Set to the last holder passed to the full bind; public static, so code outside the adapter
     * can reach it.
     */
    public static ObbligatoDownViewHolder mHolder;

    public ObbligatoDownAdapter(Context mContext, ObbligatoDownFragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must run before a download starts, because handlerUpdateUI and the service progress listener
     * write to these views directly.
     */
    public void setDownLoadView(RelativeLayout rlObbligatoDownLoad, RelativeLayout rlDownLoad, TextView tvDownLoadSize, ProgressBar pbDownLoad, TextView tvDownLoadPath) {
        ObbligatoDownAdapter.rlObbligatoDownLoad = rlObbligatoDownLoad;
        this.rlDownLoad = rlDownLoad;
        this.tvDownLoadSize = tvDownLoadSize;
        ObbligatoDownAdapter.pbDownLoad = pbDownLoad;
        this.tvDownLoadPath = tvDownLoadPath;
    }

    public void setList(List<ObbligatoDownBean> list) {
        this.list = list;
    }

    @Override
    public ObbligatoDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_obbligato_down, parent, false);
        ObbligatoDownViewHolder viewHolder = new ObbligatoDownViewHolder(view);
        return viewHolder;
    }

    /**
     * The superclass version of this overload calls the two-argument onBindViewHolder, so the row
     * is always fully rebound first. With a non-null payload list, the play labels are then set
     * from the static play state.
     */
    @Override
    public void onBindViewHolder(final ObbligatoDownViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads == null) {
            onBindViewHolder(holder, position);
        } else {
            // The full bind just above has set the tag to position, so here tag equals position.
            // Example: oldPosition 3 and playFanStatus 2 at position 3 show the playing label; at
            // position 4 both labels reset to default.
            int tag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
            if (tag == oldPosition) {
                if (playFanStatus == 1 || playFanStatus == 2) {// 正在播放
                    holder.tvFanSinging.setText("播放中");
                } else {
                    holder.tvFanSinging.setText("范唱");
                }
            } else {
                holder.tvFanSinging.setText("范唱");
                holder.tvPlayBeat.setText("播放伴奏");
            }
        }
    }

    /**
     * Sets the download label from purchase and file state, installs the four click listeners,
     * recreates mHandler, and fills the image, title, summary and price. The listeners capture
     * bean, holder and position as they are at this bind.
     */
    @Override
    public void onBindViewHolder(final ObbligatoDownViewHolder holder, final int position) {
        final ObbligatoDownBean bean = list.get(position);

        // The tags let playFan, playBeat and the payload bind check whether this holder still
        // shows the position they act on.
        holder.tvFanSinging.setTag(position);// 设置TextView的tag来判断选择了哪一个position
        holder.tvPlayBeat.setTag(position);// 设置TextView的tag来判断选择了哪一个position
        mHolder = holder;
        // Shows the share label only when the item is paid and Beat_<id>.mp3 already exists. For
        // example, id 12 checks the download directory for Beat_12.mp3.
        if (bean.isPay()) {// 判断当前item是否已付款
            if (filesIsExists(bean.getId())) {
                holder.tvDownBeat.setText("分享文件");
            } else {
                holder.tvDownBeat.setText("下载伴奏");
            }
        } else {
            holder.tvDownBeat.setText("下载伴奏");
        }

        // Stops any playback and resets this row's labels. It then collects the score URLs in
        // order into the extra opernUrl. A null or empty score list shows a toast and opens
        // nothing.
        holder.tvMusic.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (MediaPlayerUtils.mp != null) {
                    try {
                        MediaPlayerUtils.mp.stop();
                        playFanStatus = 0;
                        playBeatStatus = 0;
                        holder.tvFanSinging.setText("范唱");
                        holder.tvPlayBeat.setText("播放伴奏");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        // When stop throws, the shared player is replaced with a new MediaPlayer,
                        // so later calls start from a fresh instance.
                        MediaPlayerUtils.mp = null;
                        MediaPlayerUtils.mp = new MediaPlayer();
                    }
                }
                opernBeenList = bean.getOpern();
                if (opernBeenList == null || opernBeenList.size() == 0) {
                    ToastUtils.showSafeToast("暂无曲谱");
                    return;
                }
                ArrayList<String> strings = new ArrayList<String>();
                for (int i = 0; i < opernBeenList.size(); i++) {
                    strings.add(opernBeenList.get(i).getUrl());
                }
                Intent i = new Intent(mContext, TrackTitleActivity.class);
                i.putExtra("opernUrl", strings);
                AppUtils.startActivity(i);
            }
        });

        holder.tvFanSinging.setOnClickListener(new OnMultiClickListener() {// 点击范唱
            @Override
            public void onMultiClick(View view) {
                // The checks run in order: empty URL, then URL format. Only a URL that passes both
                // reaches playFan.
                if (TextUtils.isEmpty(bean.getDemonstrationUrl())) {
                    ToastUtils.showSafeToast("暂无范唱地址");
                } else if (!StringUtils.isUrl(bean.getDemonstrationUrl())) {
                    ToastUtils.showSafeToast("范唱地址非法");
                } else {
                    String path = bean.getDemonstrationUrl();
                    playFan(position, holder, path);
                }
            }
        });

        holder.tvPlayBeat.setOnClickListener(new OnMultiClickListener() {// 点击播放伴奏
            @Override
            public void onMultiClick(View view) {
                // The accompaniment button checks and plays bean.getUrl(), the same URL the
                // download button uses.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    ToastUtils.showSafeToast("暂无伴奏地址");
                } else if (!StringUtils.isUrl(bean.getUrl())) {
                    ToastUtils.showSafeToast("伴奏地址非法");
                } else {
                    String path = bean.getUrl();// 播放伴奏地址
                    // An unpaid item opens the payment dialog instead of playing, then refreshes
                    // all rows. The item's purchase flag is not changed here.
                    if (!bean.isPay()) {// 判断当前item是否已付款
                        PayUtils.showPay(bean.getId(), 11, AppUtils.getForegroundActivity().getFragmentManager());
                        notifyDataSetChanged();
                        return;
                    } else {
                        playBeat(position, holder, path);
                    }
                }
            }
        });

        // The no-argument Handler binds to the Looper of the thread running the bind, which for
        // RecyclerView is the main thread. handleMessage therefore runs where views may be
        // changed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handlerUpdateUI(msg.what, msg, holder);// 动态显示下载进度、大小
            }
        };

        holder.tvDownBeat.setOnClickListener(new OnMultiClickListener() {// 点击下载伴奏
            @Override
            public void onMultiClick(View view) {
                if (TextUtils.isEmpty(bean.getUrl())) {
                    ToastUtils.showSafeToast("暂无下载地址");
                } else if (!StringUtils.isUrl(bean.getUrl())) {
                    ToastUtils.showSafeToast("下载地址非法");
                } else {
                    // The unpaid case mirrors the play button: it resets the label, opens payment
                    // and refreshes, and no download starts.
                    if (!bean.isPay()) {// 判断当前item是否已付款
                        holder.tvDownBeat.setText("下载伴奏");
                        PayUtils.showPay(bean.getId(), 11, AppUtils.getForegroundActivity().getFragmentManager());
                        notifyDataSetChanged();
                        return;
                    }
                    // The label set during bind picks the action. The share text means the file
                    // was found on disk, so it is sent; any other label starts a download.
                    if (holder.tvDownBeat.getText().equals("分享文件")) {// 判断是下载还是分享，分享
                        shareMp3(bean);
                    } else {// 下载
                        // The download runs off the main thread because getFileFromServer does
                        // blocking network and file I/O. The first message shows the panel before
                        // any request is made.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Gives this worker thread its own Looper. The messages below
                                // still go to mHandler, whose Looper is the main one.
                                Looper.prepare();
                                mHandler.sendEmptyMessage(MESSAGE_ID_BEGIN_ONE);// 发送第一次进度条显示通知
                                downBeat(bean);
                            }
                        }).start();
                    }
                }
            }
        });

        ImageUtils.loadImage(bean.getImages(), holder.ivObbligatoImage);
        holder.tvObbligatoTitle.setText(bean.getName());
        holder.tvObbligatoSummary.setText(bean.getSummary());
        // Paid items show a purchased label in place of the price.
        if (bean.isPay()) {
            holder.tvObbligatoPrice.setText("已购买");
        } else {
            holder.tvObbligatoPrice.setText(bean.getPrice() + " 元");
        }
    }

    /**
     * A null list counts as zero rows, so nothing is shown before setList.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 播放范唱
     *
     * @param position 栏目位置
     * @param holder   viewHolder
     * @param path     播放路径
     */
    private void playFan(final int position, final ObbligatoDownViewHolder holder, String path) {
        // Switching rows stops the shared player, resets the demo state and rebinds through the
        // payload path. That rebind still sees the old oldPosition, so this row's labels return to
        // default. Example: row 2 playing, row 5 clicked: the player stops, row 5 is reset,
        // oldPosition becomes 5, and the switch below starts from state 0.
        if (oldPosition != position) {// 判断当前选择的和上次选择的是否是同一个
            if (MediaPlayerUtils.mp != null) {
                try {
                    MediaPlayerUtils.mp.stop();
                    // The full bind inside the payload call below overwrites this tag with
                    // position.
                    holder.tvFanSinging.setTag(oldPosition);
                    this.notifyDataSetChanged();
                    playFanStatus = 0;
                    List<Object> strings = new ArrayList<>();
                    strings.add("11");
                    onBindViewHolder(holder, position, strings);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    MediaPlayerUtils.mp = null;
                    MediaPlayerUtils.mp = new MediaPlayer();
                }
            }
        }
        // Recorded before the state switch, so the label refreshes inside it treat this row as the
        // active one.
        oldPosition = position;

        // Playback is exclusive. A playing or paused accompaniment is stopped and its state reset
        // to 0 before the demo state is read.
        if (playBeatStatus == 1 || playBeatStatus == 2) {// 判断另一个button是否也在播放（伴奏）
            MediaPlayerUtils.mp.stop();
            int tag = Integer.parseInt(holder.tvPlayBeat.getTag().toString());
            if (tag == position) {
                holder.tvPlayBeat.setText("播放伴奏");
            }
            playBeatStatus = 0;
        }

        // Each click moves playFanStatus one step: 0 creates a player, starts it and sets 1; 1
        // pauses and sets 2; 2 resumes and sets 1.
        switch (playFanStatus) {
            case 0:// 未播放  -->  点击播放范唱
                // stop() on a player that was never started throws IllegalStateException. That is
                // caught on its own, so the demo still starts.
                if (MediaPlayerUtils.mp != null) {
                    try {
                        try {
                            MediaPlayerUtils.mp.stop();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();// 空闲的播放器不能停止，继续播放范唱
                        }
                        /**
                         * 播放范唱
                         */
                        MediaPlayerUtils.createAudioPlayer(mContext, path);

                        // Playback has already started at this point. The state, labels and
                        // completion listener are set only if the holder still shows this
                        // position.
                        int fanTag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
                        if (fanTag == position) {
                            holder.tvFanSinging.setText("播放中");
                            playFanStatus = 1;
                            int beatTag = Integer.parseInt(holder.tvPlayBeat.getTag().toString());
                            if (beatTag == position) {
                                holder.tvPlayBeat.setText("播放伴奏");
                            }
                            // When the track ends on its own, the state goes back to 0, so the
                            // next click builds a new player through createAudioPlayer.
                            MediaPlayerUtils.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    holder.tvFanSinging.setText("范唱");
                                    playFanStatus = 0;
                                }
                            });

                            // The payload rebind shows the playing label, because the tag equals
                            // oldPosition and the state is 1. It also reinstalls this row's
                            // listeners.
                            List<Object> strings = new ArrayList<>();
                            strings.add("11");
                            onBindViewHolder(holder, position, strings);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        MediaPlayerUtils.mp = null;
                        MediaPlayerUtils.mp = new MediaPlayer();
                    }
                } else {
                    try {
                        /**
                         * 播放范唱
                         */
                        MediaPlayerUtils.createAudioPlayer(mContext, path);

                        int fanTag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
                        if (fanTag == position) {
                            holder.tvFanSinging.setText("播放中");
                            playFanStatus = 1;
                            int beatTag = Integer.parseInt(holder.tvPlayBeat.getTag().toString());
                            if (beatTag == position) {
                                holder.tvPlayBeat.setText("播放伴奏");
                            }
                            MediaPlayerUtils.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    holder.tvFanSinging.setText("范唱");
                                    playFanStatus = 0;
                                }
                            });

                            List<Object> strings = new ArrayList<>();
                            strings.add("11");
                            onBindViewHolder(holder, position, strings);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        MediaPlayerUtils.mp = null;
                        MediaPlayerUtils.mp = new MediaPlayer();
                    }
                }
                break;
            case 1:// 正在播放范唱  -->  点击暂停播放范唱
                if (MediaPlayerUtils.mp != null) {
                    // Pauses only if the player reports playing. If it is not playing, the state
                    // stays 1 and no label changes.
                    if (MediaPlayerUtils.mp.isPlaying()) {// 判断是否在播放（范唱）
                        MediaPlayerUtils.mp.pause();
                        int tag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
                        if (tag == position) {
                            holder.tvFanSinging.setText("范唱");
                            playFanStatus = 2;
                        }
                    }
                }
                break;
            case 2:// 已暂停播放范唱  -->  点击重新播放范唱
                if (MediaPlayerUtils.mp != null) {
                    // Calling start on a paused MediaPlayer continues from where pause left it.
                    MediaPlayerUtils.mp.start();
                    int tag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
                    if (tag == position) {
                        holder.tvFanSinging.setText("播放中");
                        playFanStatus = 1;
                        List<Object> strings = new ArrayList<>();
                        strings.add("11");
                        onBindViewHolder(holder, position, strings);
                    }
                }
                break;
        }
    }

    /**
     * 播放伴奏
     *
     * @param position 栏目位置
     * @param holder   viewHolder
     * @param path     播放路径
     */
    private void playBeat(final int position, final ObbligatoDownViewHolder holder, String path) {
        // Mirrors playFan with the roles swapped: the same row-switch reset, exclusivity and
        // three-state toggle, applied to playBeatStatus and the accompaniment URL.
        if (oldPosition != position) {// 判断当前选择的和上次选择的是否是同一个
            if (MediaPlayerUtils.mp != null) {
                try {
                    MediaPlayerUtils.mp.stop();
                    // The full bind inside the payload call below rewrites this tag to position.
                    holder.tvPlayBeat.setTag(oldPosition);
                    this.notifyDataSetChanged();
                    playBeatStatus = 0;
                    List<Object> strings = new ArrayList<>();
                    strings.add("11");
                    onBindViewHolder(holder, position, strings);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    MediaPlayerUtils.mp = null;
                    MediaPlayerUtils.mp = new MediaPlayer();
                }
            }
        }
        oldPosition = position;

        // Stops a playing or paused demo and resets it to 0, so only one kind of playback is
        // active.
        if (playFanStatus == 1 || playFanStatus == 2) {// 判断另一个button是否也在播放（范唱）
            MediaPlayerUtils.mp.stop();
            int tag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
            if (tag == position) {
                holder.tvFanSinging.setText("范唱");
            }
            playFanStatus = 0;
        }

        // 0 starts the accompaniment and sets 1, 1 pauses and sets 2, and 2 resumes and sets 1.
        switch (playBeatStatus) {
            case 0:// 未播放  -->  点击播放伴奏
                if (MediaPlayerUtils.mp != null) {
                    try {
                        try {
                            MediaPlayerUtils.mp.stop();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();// 空闲的播放器不能停止，继续播放伴奏
                        }
                        /**
                         * 播放伴奏
                         */
                        MediaPlayerUtils.createAudioPlayer(mContext, path);
                        int beatTag = Integer.parseInt(holder.tvPlayBeat.getTag().toString());
                        if (beatTag == position) {
                            holder.tvPlayBeat.setText("播放中");
                            playBeatStatus = 1;
                            int fanTag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
                            if (fanTag == position) {
                                holder.tvFanSinging.setText("范唱");
                            }
                            // When the track ends on its own, the label and state reset, so the
                            // next click rebuilds the player.
                            MediaPlayerUtils.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    holder.tvPlayBeat.setText("播放伴奏");
                                    playBeatStatus = 0;
                                }
                            });

                            List<Object> strings = new ArrayList<>();
                            strings.add("11");
                            onBindViewHolder(holder, position, strings);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        MediaPlayerUtils.mp = null;
                        MediaPlayerUtils.mp = new MediaPlayer();
                    }
                } else {
                    try {
                        /**
                         * 播放伴奏
                         */
                        MediaPlayerUtils.createAudioPlayer(mContext, path);
                        int tag = Integer.parseInt(holder.tvPlayBeat.getTag().toString());
                        if (tag == position) {
                            holder.tvPlayBeat.setText("播放中");
                            playBeatStatus = 1;
                            int fanTag = Integer.parseInt(holder.tvFanSinging.getTag().toString());
                            if (fanTag == position) {
                                holder.tvFanSinging.setText("范唱");
                            }
                            MediaPlayerUtils.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    holder.tvPlayBeat.setText("播放伴奏");
                                    playBeatStatus = 0;
                                }
                            });

                            List<Object> strings = new ArrayList<>();
                            strings.add("11");
                            onBindViewHolder(holder, position, strings);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        MediaPlayerUtils.mp = null;
                        MediaPlayerUtils.mp = new MediaPlayer();
                    }
                }
                break;
            case 1:// 正在播放伴奏  -->  点击暂停播放伴奏
                if (MediaPlayerUtils.mp != null) {
                    // If the player is not playing, nothing changes and the state stays 1.
                    if (MediaPlayerUtils.mp.isPlaying()) {// 判断是否在播放（伴奏）
                        MediaPlayerUtils.mp.pause();
                        int tag = Integer.parseInt(holder.tvPlayBeat.getTag().toString());
                        if (tag == position) {
                            holder.tvPlayBeat.setText("播放伴奏");
                            playBeatStatus = 2;
                        }
                    }
                }
                break;
            case 2:// 已暂停播放伴奏  -->  点击重新播放伴奏
                if (MediaPlayerUtils.mp != null) {
                    // Resumes the paused accompaniment where it stopped.
                    MediaPlayerUtils.mp.start();
                    int tag = Integer.parseInt(holder.tvPlayBeat.getTag().toString());
                    if (tag == position) {
                        holder.tvPlayBeat.setText("播放中");
                        playBeatStatus = 1;
                        List<Object> strings = new ArrayList<>();
                        strings.add("11");
                        onBindViewHolder(holder, position, strings);
                    }
                }
                break;
        }
    }

    /**
     * 动态显示下载进度、大小
     */
    private void handlerUpdateUI(int messageWhat, Message msg, ObbligatoDownViewHolder holder) {
        // Runs on the main thread for each message from the download thread. One sender posts them
        // in this order: BEGIN_ONE, PATH, FILEMAXSIZEL, a PROGRESS and CURRENTSIZE pair for each
        // read, then HIDEPD on success.
        switch (messageWhat) {
            case MESSAGE_ID_BEGIN_ONE:// 第一次进度条开始显示
                rlObbligatoDownLoad.setVisibility(View.VISIBLE);
                break;

            case MESSAGE_ID_FILEMAXSIZEL:// 文件的总长度
                // The maximum is the raw Content-Length in bytes, so PROGRESS values are byte
                // counts. Example: max 2,000,000 and total 500,000 show a quarter-filled bar. A
                // missing key reads as 0.
                int max = msg.getData().getInt("fileMax");
                pbDownLoad.setMax(max);
                break;

            case MESSAGE_ID_PROGRESS:// 当前下载的位置
                int total = msg.getData().getInt("Total");
                pbDownLoad.setProgress(total);
                break;

            case MESSAGE_ID_CURRENTSIZE:// 当前下载文件大小
                String sizeText = msg.getData().getString("sizeText");
                tvDownLoadSize.setText(sizeText);
                break;

            // On success, hides the panel, gives this handler's holder the share label, then
            // rebinds every row so each one rechecks its file on disk.
            case MESSAGE_ID_HIDEPD:// 隐藏进度条
                rlObbligatoDownLoad.setVisibility(View.GONE);
                holder.tvDownBeat.setText("分享文件");
                this.notifyDataSetChanged();
                break;

            case MESSAGE_ID_PATH:// 下载路劲
                tvDownLoadPath.setText(msg.getData().getString("path"));
                break;

            default:
                break;
        }
    }

    /**
     * 下载伴奏
     */
    private void downBeat(ObbligatoDownBean bean) {
        // Binds the download service with the URL and id, posts the target path, then streams the
        // file in this thread. Any exception caught below hides the panel and shows a failure
        // toast through mHandler.
        String beatUrl = bean.getUrl();
        Intent intent = new Intent(mContext, DownLoadBeatService.class);
        intent.putExtra("download_url", beatUrl);
        intent.putExtra("download_beat_id", bean.getId());
        // BIND_AUTO_CREATE creates the service if it is not running. The conn callback then
        // attaches a progress listener.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        Message messagePath = new Message();
        Bundle bundlePath = new Bundle();
        // For id 7 the text ends in /download/Beat_7.mp3, the same name used for the download, the
        // existence check and sharing.
        bundlePath.putString("path", "下载地址：" + mContext.getExternalFilesDir("download").getAbsolutePath() + "/Beat_" + bean.getId() + ".mp3");
        messagePath.setData(bundlePath);
        messagePath.what = MESSAGE_ID_PATH;
        mHandler.sendMessage(messagePath);

        try {
            // getExternalFilesDir can return null when storage is not available. The
            // NullPointerException that follows is caught below, which hides the panel and
            // shows a toast.
            File downloadPath = new File(mContext.getExternalFilesDir("download").getAbsolutePath());
            // The directory is created only when missing. Both branches download to the same
            // directory and file name.
            if (!downloadPath.exists()) {
                downloadPath.mkdirs();
                getFileFromServer(beatUrl, downloadPath, "Beat_" + bean.getId() + ".mp3");
            } else {
                getFileFromServer(beatUrl, downloadPath, "Beat_" + bean.getId() + ".mp3");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // post runs the Runnable on mHandler's thread, so the panel change and the toast
            // happen on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    rlObbligatoDownLoad.setVisibility(View.GONE);
                    ToastUtils.showSafeToast("下载失败");
                }
            });
        }
    }

    /**
     * Returns the written file. When external storage is not mounted, it returns null without any
     * request. Network and file errors reach the caller after the finally cleanup.
     */
    public File getFileFromServer(String path, File myFile, String fileName) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            // The connection comes from NBSInstrumentation.openConnection. The cast to
            // HttpURLConnection requires an http or https URL.
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // 5000 ms limits only connecting, not the reads that follow.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            Message message = new Message();
            Bundle bundle = new Bundle();
            // getContentLength sends the request and returns -1 when the server gives no length.
            // The value is read before the body stream is opened.
            bundle.putInt("fileMax", conn.getContentLength());//fileMax代表文件的总长度
            message.setData(bundle);
            message.what = MESSAGE_ID_FILEMAXSIZEL;
            mHandler.sendMessage(message);
            Log.d("dbh", "fileMax==" + conn.getContentLength());

            // The total size is formatted once and reused as the right-hand part of every size
            // label.
            String MaxSize = Formatter.formatFileSize(mContext, conn.getContentLength());

            // FileOutputStream truncates by default, so an existing file with this name is
            // overwritten.
            File file = new File(myFile.getAbsolutePath(), fileName);
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            // Set only after all three closes succeed. The finally block uses it to delete an
            // incomplete file.
            boolean finished = false;
            try {
                is = conn.getInputStream();
                fos = new FileOutputStream(file);

                bis = new BufferedInputStream(is);
                // Each read returns at most 4096 bytes and produces two messages. Example: 10,000
                // bytes read in full chunks give totals 4096, 8192 and 10000.
                byte[] buffer = new byte[4096];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;//total代表当前已经下载的多少

                    String size = Formatter.formatFileSize(mContext, total);

                    Message messageTotal = new Message();
                    Bundle bundleTotal = new Bundle();
                    bundleTotal.putInt("Total", total);
                    messageTotal.setData(bundleTotal);
                    messageTotal.what = MESSAGE_ID_PROGRESS;
                    mHandler.sendMessage(messageTotal);
                    Log.d("dbh", "Total==" + total);

                    Message messageSize = new Message();
                    Bundle bundleSize = new Bundle();
                    bundleSize.putString("sizeText", (size + "/" + MaxSize));
                    messageSize.setData(bundleSize);
                    messageSize.what = MESSAGE_ID_CURRENTSIZE;
                    mHandler.sendMessage(messageSize);
                    Log.d("dbh", "sizeText==" + size + "/" + MaxSize);
                }
                // The streams are always closed in finally. If an exception happens earlier, the
                // partial file is deleted and the hide message is never sent.
                fos.close();
                bis.close();
                is.close();
                finished = true;
            } finally {
                // Closing a stream that is already closed has no effect, so these calls after a
                // successful close do no harm.
                closeQuietly(fos);
                closeQuietly(bis);
                closeQuietly(is);
                conn.disconnect();
                if (!finished) {
                    file.delete();
                }
            }
            /**
             * 下载完成，隐藏下载信息布局
             */
            mHandler.sendEmptyMessage(MESSAGE_ID_HIDEPD);

            return file;
        } else {
            Log.d("dbh", "else");
            return null;
        }

    }

    /**
     * Catches IOException so a failing close does not skip the remaining closes or replace an
     * exception already in flight.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for the bindService call in downBeat. On connect, it registers a listener that
     * scales the service's fraction to 0–100 on the shared bar; for example, 0.25 gives 25.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownLoadBeatService.DownloadBinder downloadBinder = (DownLoadBeatService.DownloadBinder) service;
            final DownLoadBeatService downLoadServer = downloadBinder.getService();
            downLoadServer.setOnProgressListener(new DownLoadBeatService.OnProgressListener() {// 显示进度
                @Override
                public void onProgress(float fraction) {
                    pbDownLoad.setProgress((int) (fraction * 100));// 进度条监听
                    // The flag is cleared on first use, so the panel is hidden at most once for
                    // each time it has been set to true.
                    if (isBindService) {
                        isBindService = false;
                        rlObbligatoDownLoad.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    /**
     * Starts false. Only the progress listener reads and clears it.
     */
    private boolean isBindService;

    /**
     * Returns true and stores the file in mp3File when Beat_<id>.mp3 exists in the download
     * directory. Any exception counts as not found.
     */
    private boolean filesIsExists(int beatId) {
        try {
            String path = mContext.getExternalFilesDir("download") + "/Beat_" + beatId + ".mp3";
            File file = new File(path);
            if (file.exists()) {
                mp3File = file;
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 分享伴奏
     */
    private void shareMp3(ObbligatoDownBean bean) {
        try {
            // Uses the same name pattern as downBeat, so it finds the file that the download
            // wrote. Any exception while building or starting the chooser is printed and nothing
            // is shown.
            File file = new File(mContext.getExternalFilesDir("download") + "/Beat_" + bean.getId() + ".mp3");

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Uri.fromFile gives a file scheme URI that points straight at the path.
            Uri uri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("audio/mp3");
            mContext.startActivity(Intent.createChooser(shareIntent, "发送文件"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分页添加数据
     */
    public void appendDatas(List<ObbligatoDownBean> datas) {
        // Appends at the end by passing the current size as the insert position.
        appendDatas(datas, list.size());
    }

    /**
     * 分页添加数据
     *
     * @param position 位置
     */
    public void appendDatas(List<ObbligatoDownBean> datas, int position) {
        // A null batch is ignored and triggers no refresh.
        if (datas != null) {
            Timber.e("position:%d\ndataSize:%d", position, datas.size());
            // Inserts at position and shifts later rows. position must be between 0 and size.
            // Example: 10 rows plus 5 new at position 10 gives rows 10–14 and size 15.
            list.addAll(position, datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the row views once when the holder is created, so each bind reuses them. The four
     * buttons are public so code outside the adapter can reach them.
     */
    public static class ObbligatoDownViewHolder extends RecyclerView.ViewHolder {

        public TextView tvMusic;
        public TextView tvFanSinging, tvPlayBeat, tvDownBeat;
        private ImageView ivObbligatoImage;
        private TextView tvObbligatoTitle, tvObbligatoSummary, tvObbligatoPrice;

        public ObbligatoDownViewHolder(View itemView) {
            super(itemView);
            tvMusic = (TextView) itemView.findViewById(R.id.tvMusic);
            tvFanSinging = (TextView) itemView.findViewById(R.id.tvFanSinging);
            tvPlayBeat = (TextView) itemView.findViewById(R.id.tvPlayBeat);
            tvDownBeat = (TextView) itemView.findViewById(R.id.tvDownBeat);
            ivObbligatoImage = (ImageView) itemView.findViewById(R.id.ivObbligatoImage);
            tvObbligatoTitle = (TextView) itemView.findViewById(R.id.tvObbligatoTitle);
            tvObbligatoSummary = (TextView) itemView.findViewById(R.id.tvObbligatoSummary);
            tvObbligatoPrice = (TextView) itemView.findViewById(R.id.tvObbligatoPrice);
        }
    }

}
