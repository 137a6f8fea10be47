/*
 * Shows accompaniment items in a list, each with an image, title, summary and price, plus four
 * actions: open the score pages, play the demonstration track, play the accompaniment, and
 * download or share the MP3. Playback selection lives in static fields shared by every row:
 * hashSet holds the id of the selected item and status records which of its two tracks is active.
 * RefreshUi reads these fields, together with AudioPlayerService.playStatus, to relabel the
 * buttons each time a row is bound. A download runs on a worker thread that binds
 * DownLoadBeatService and also streams the file itself through getFileFromServer, posting numbered
 * messages to mHandler. handlerUpdateUI turns those messages into changes on the bottom download
 * panel that setDownLoadView supplies. The presence of Beat_<id>.mp3 in the download folder of the
 * external cache decides whether a paid row offers download or share.
 */
package com.nortevan.rainbow.ui.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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

import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.DownLoadBeatService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.model.ObbligatoDownBean;
import com.nortevan.rainbow.model.ObbligatoDownOpernBean;
import com.nortevan.rainbow.ui.activity.TrackTitleActivity;
import com.nortevan.rainbow.ui.fragment.ObbligatoDownFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.OnMultiClickListener;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 文 件 名: ObbligatoAdapter
 * 功    能:伴奏数据
 */

public class ObbligatoAdapter extends RecyclerView.Adapter<ObbligatoAdapter.ObbligatoViewHolder> {
    /**
     * Static, and reassigned to whichever holder was bound most recently.
     */
    public static ObbligatoViewHolder mHolder;
    private Context mContext;
    private List<ObbligatoDownBean> list;
    public static RelativeLayout rlObbligatoDownLoad;
    /**
     * Replaced by the clicked item's score list each time its score button is tapped.
     */
    public static ArrayList<ObbligatoDownOpernBean> opernBeenList = new ArrayList<>();
    /**
     * Holds at most one id, because every add is preceded by clear; that id marks the row whose
     * audio is selected.
     */
    public static HashSet<Integer> hashSet = new HashSet<>();
    /**
     * Either "范唱" (demonstration) or "伴奏" (accompaniment) once something has played, empty before
     * that; a click compares it to decide between pause/resume and switching source.
     */
    public static String status = "";

    private ObbligatoDownFragment mFragment;
    private LayoutInflater layoutInflater;
    private RelativeLayout rlDownLoad;
    private TextView tvDownLoadSize;
    public static ProgressBar pbDownLoad;
    private TextView tvDownLoadPath;
    private boolean isBindService;
    /**
     * Recreated on every bind with the no-argument Handler constructor, so it runs on the binding
     * (main) thread's looper and holds the holder that was bound last; download messages go to
     * whichever instance is current.
     */
    private Handler mHandler;
    private File mp3File;


    public ObbligatoAdapter(Context context, ObbligatoDownFragment mFragment) {
        this.mContext = context;
        this.mFragment = mFragment;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<ObbligatoDownBean> list) {
        this.list = list;
    }

    /**
     * Must be called before any download starts, because handlerUpdateUI and the service progress
     * listener write to these views; three of them are stored in static fields.
     */
    public void setDownLoadView(RelativeLayout rlObbligatoDownLoad, RelativeLayout rlDownLoad, TextView tvDownLoadSize, ProgressBar pbDownLoad, TextView tvDownLoadPath) {
        this.rlObbligatoDownLoad = rlObbligatoDownLoad; //底部下载布局
        this.rlDownLoad = rlDownLoad;  //取消 + 进度视图
        this.tvDownLoadSize = tvDownLoadSize;  //已下载/未下载
        this.pbDownLoad = pbDownLoad;  //下载进度
        this.tvDownLoadPath = tvDownLoadPath;   //下载地址
    }

    @Override
    public ObbligatoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_obbligato_down, parent, false);
        ObbligatoViewHolder viewHolder = new ObbligatoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ObbligatoViewHolder holder, int position) {
        final ObbligatoDownBean bean = list.get(position);
        mHolder = holder;
        // Listeners are re-attached on every bind so that they capture the bean now shown in this
        // recycled holder.
        click(holder, position, bean); //各种点击事件
        RefreshUi(position, holder); //刷新UI
        ImageUtils.loadImage(bean.getImages(), holder.ivObbligatoImage);
        holder.tvObbligatoTitle.setText(bean.getName());
        holder.tvObbligatoSummary.setText(bean.getSummary());

        if (bean.isPay()) {
            holder.tvObbligatoPrice.setText("已购买");
        } else {
            holder.tvObbligatoPrice.setText(bean.getPrice() + " 元");
        }

        // Unpaid items always show the download label; paid items switch to the share label only
        // when the cached MP3 already exists.
        if (!bean.isPay()) {
            holder.tvDownBeat.setText("下载伴奏");
        } else {
            boolean filesIsExists = filesIsExists(bean.getId()); //判断文件是否存在
            if (filesIsExists) {
                holder.tvDownBeat.setText("分享文件");
            } else {
                holder.tvDownBeat.setText("下载伴奏");
            }
        }


        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handlerUpdateUI(msg.what, msg, holder);
            }
        };
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 各种点击事件
     *
     * @param holder
     * @param position
     * @param bean
     */
    private void click(final ObbligatoViewHolder holder, int position, final ObbligatoDownBean bean) {
        holder.tvMusic.setOnClickListener(new View.OnClickListener() { //乐谱地址
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                holder.tvFanSinging.setText("范唱");
                holder.tvPlayBeat.setText("播放伴奏");
                // Tapping the score button also resets both play labels to their idle text, even
                // on the selected row.
                opernBeenList = bean.getOpern();
                // Collects each score page URL in order and passes the list to TrackTitleActivity
                // as the "opernUrl" extra; a null or empty list only shows a toast.
                if (opernBeenList != null && opernBeenList.size() != 0) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < opernBeenList.size(); i++) {
                        strings.add(opernBeenList.get(i).getUrl());
                    }
                    Intent intent = new Intent(mContext, TrackTitleActivity.class);
                    intent.putExtra("opernUrl", strings);
                    AppUtils.startActivity(intent);
                } else {
                    ToastUtils.showSafeToast("暂无曲谱");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.tvFanSinging.setOnClickListener(new OnMultiClickListener() { //范唱地址
            @Override
            public void onMultiClick(View v) {
                if (TextUtils.isEmpty(bean.getDemonstrationUrl())) {
                    ToastUtils.showSafeToast("暂无范唱地址");
                } else {
                    if (StringUtils.isUrl(bean.getDemonstrationUrl())) {
                        // Already selected with the demonstration active: toggle pause/resume on
                        // the shared MediaPlayer; selected with the accompaniment active: switch
                        // source to the demonstration; a different item: select it alone, reset
                        // playStatus to 0 and start the demonstration.
                        if (hashSet.contains(bean.getId())) {
                            if (status.equals("范唱")) {
                                //暂停和继续播放
                                if (AudioPlayerService.mediaPlayer.isPlaying()) {
                                    new AudioPlayerService().setStop();
                                } else {
                                    new AudioPlayerService().setStart();
                                }
                            } else {
                                status = "范唱";
                                new AudioPlayerService().setMediaPlayerSource(bean.getDemonstrationUrl()); //切换范唱接口
                            }
                        } else {
                            hashSet.clear();
                            hashSet.add(bean.getId());
                            status = "范唱";
                            AudioPlayerService.playStatus = 0;
                            new AudioPlayerService().setMediaPlayerSource(bean.getDemonstrationUrl());
                        }
                        // Rebinds every row so that RefreshUi moves the "playing" label to the
                        // newly selected item and clears it from the others.
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showSafeToast("范唱地址非法");
                    }
                }
            }
        });

        holder.tvPlayBeat.setOnClickListener(new OnMultiClickListener() { //播放伴奏
            @Override
            public void onMultiClick(View v) {
                if (TextUtils.isEmpty(bean.getUrl())) {
                    ToastUtils.showSafeToast("暂无伴奏地址");
                } else {
                    if (StringUtils.isUrl(bean.getUrl())) {
                        // Same three-way choice as the demonstration button, but only paid items
                        // may play; unpaid ones open the payment dialog instead.
                        if (bean.isPay()) {
                            if (hashSet.contains(bean.getId())) {
                                if (status.equals("伴奏")) {
                                    //暂停和继续播放
                                    if (AudioPlayerService.mediaPlayer.isPlaying()) {
                                        new AudioPlayerService().setStop();
                                    } else {
                                        new AudioPlayerService().setStart();
                                    }
                                } else {
                                    status = "伴奏";
                                    new AudioPlayerService().setMediaPlayerSource(bean.getUrl()); //切换伴奏接口
                                }
                            } else {
                                hashSet.clear();
                                hashSet.add(bean.getId());
                                status = "伴奏";
                                AudioPlayerService.playStatus = 0;
                                new AudioPlayerService().setMediaPlayerSource(bean.getUrl());
                            }
                            notifyDataSetChanged();
                        } else {
                            PayUtils.showPay(bean.getId(),11,AppUtils.getForegroundActivity().getFragmentManager());
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showSafeToast("伴奏地址非法");
                    }
                }
            }
        });

        holder.tvDownBeat.setOnClickListener(new View.OnClickListener() { //下载伴奏
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (TextUtils.isEmpty(bean.getUrl())) {
                    ToastUtils.showSafeToast("暂无下载地址");
                } else if (!StringUtils.isUrl(bean.getUrl())) {
                    ToastUtils.showSafeToast("下载地址非法");
                } else if (!bean.isPay()) {
                    holder.tvDownBeat.setText("下载伴奏");
                    PayUtils.showPay(bean.getId(),11,AppUtils.getForegroundActivity().getFragmentManager());
                    notifyDataSetChanged();
                } else {
                    // Chooses share or download from the button's current label, which the bind
                    // step or handler message 4 sets.
                    if ((holder.tvDownBeat).getText().equals("分享文件")) {
                        shareMp3(bean);
                    } else {
                        // Message 0 shows the download panel before the download begins on this
                        // worker thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                mHandler.sendEmptyMessage(0);
                                downBeat(bean);
                            }
                        }).start();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 下载伴奏
     *
     * @param bean
     */
    private void downBeat(ObbligatoDownBean bean) {
        // Starts the service side of the download by binding with BIND_AUTO_CREATE, which creates
        // the service if needed and passes it the URL, item id and type "mp3"; its progress
        // reaches the UI through conn.
        String beatUrl = bean.getUrl();
        Intent intent = new Intent(mContext, DownLoadBeatService.class);
        intent.putExtra("download_url", beatUrl);
        intent.putExtra("download_beat_id", bean.getId());
        intent.putExtra("download_type", "mp3");
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        Message messagePath = new Message();
        Bundle bundlePath = new Bundle();
        // Message 5 carries the path text for the panel; for id 42 it ends in "/Beat_42.mp3".
        bundlePath.putString("path", "下载地址：" + mContext.getExternalCacheDir().getAbsolutePath() + "/Beat_" + bean.getId() + ".mp3");
        messagePath.setData(bundlePath);
        messagePath.what = 5;
        mHandler.sendMessage(messagePath);

        try {
            // Creates the download folder under the external cache if it is missing; both branches
            // then stream into it under the same file name.
            File file = new File(mContext.getExternalCacheDir().getAbsolutePath(), "/download");
            if (!file.exists()) {
                file.mkdirs();
                getFileFromServer(beatUrl, file, "Beat_" + bean.getId() + ".mp3");
            } else {
                getFileFromServer(beatUrl, file, "Beat_" + bean.getId() + ".mp3");
            }
        } catch (Exception e) {
            // Any failure while streaming deletes the partial file and hides the panel, posted
            // through mHandler so the view change runs on that handler's thread.
            e.printStackTrace();
            new File(mContext.getExternalCacheDir().getAbsolutePath() + "/download", "Beat_" + bean.getId() + ".mp3").delete();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    rlObbligatoDownLoad.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 从服务器获取文件
     *
     * @param path       下载地址
     * @param myFile     存放目录
     * @param fileName   文件名
     * @return
     * @throws Exception
     */
    public File getFileFromServer(String path, File myFile, String fileName) throws Exception {
        // Returns null without downloading when external storage is not mounted; otherwise
        // exceptions pass to the caller. On success it sends message 1 (maximum), then messages 2
        // and 3 for each chunk, then message 4.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            final HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(5 * 1000);
            Message message = new Message();
            Bundle bundle = new Bundle();
            // getContentLength returns -1 when the server sends no length, and that value becomes
            // the progress bar maximum.
            bundle.putInt("fileMax", conn.getContentLength());
            message.setData(bundle);
            message.what = 1;
            mHandler.sendMessage(message);
            Log.d("dbh", "fileMax==" + conn.getContentLength());
            final String MaxSize = Formatter.formatFileSize(mContext, conn.getContentLength());
            InputStream is = conn.getInputStream();
            File file = new File(myFile.getAbsolutePath(), fileName);
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Reads 1024-byte chunks and writes each one before reporting; after three full chunks
            // total is 3072, sent as the raw byte count (2) and as "downloaded/total" text (3).
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                final String size = Formatter.formatFileSize(mContext, total);

                Message messageTotal = new Message();
                Bundle bundleTotal = new Bundle();
                bundleTotal.putInt("Total", total);
                messageTotal.setData(bundleTotal);
                messageTotal.what = 2;
                mHandler.sendMessage(messageTotal);
                Log.d("dbh", "Total==" + total);
                Message messageSize = new Message();
                Bundle bundleSize = new Bundle();
                bundleSize.putString("sizeText", size + "/" + MaxSize);
                messageSize.setData(bundleSize);
                messageSize.what = 3;
                mHandler.sendMessage(messageSize);
                Log.d("dbh", "sizeText==" + size + "/" + MaxSize);

            }
            fos.close();
            bis.close();
            is.close();
            // Sent only after all three streams are closed, so the share action that message 4
            // enables finds a complete file.
            mHandler.sendEmptyMessage(4);
            return file;
        } else {
            Log.d("dbh", "else");
            return null;
        }
    }


    /**
     * Looks up the eight child views once, when the holder is created, so binding only sets their
     * content.
     */
    public class ObbligatoViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMusic;
        public TextView tvFanSinging;
        public TextView tvPlayBeat;
        public TextView tvDownBeat;
        private ImageView ivObbligatoImage;
        private TextView tvObbligatoTitle;
        private TextView tvObbligatoSummary;
        private TextView tvObbligatoPrice;

        public ObbligatoViewHolder(View itemView) {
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

    /**
     * When the service connects, registers a listener that scales its fractional progress by 100
     * (0.37 becomes 37) onto the shared progress bar; while isBindService is true the first
     * callback hides the panel and clears the flag.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownLoadBeatService.DownloadBinder binder = (DownLoadBeatService.DownloadBinder) service;
            DownLoadBeatService downLoadService = binder.getService();
            downLoadService.setOnProgressListener(new DownLoadBeatService.OnProgressListener() {
                @Override
                public void onProgress(float progress) {
                    pbDownLoad.setProgress((int) (progress * 100));  //设置下载进度条
                    if (isBindService) {
                        isBindService = false;
                        rlObbligatoDownLoad.setVisibility(View.GONE);  //后台下载了伴奏 取消下载面板
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 更新UI层Event
     *
     * @param messageWhat
     * @param msg
     * @param holder
     */
    private void handlerUpdateUI(int messageWhat, Message msg, final ObbligatoViewHolder holder) {
        // Message codes: 0 shows the panel, 1 sets the bar maximum, 2 sets the bar progress, 3
        // sets the size text, 4 finishes the download, 5 sets the path text; any other code is
        // ignored.
        switch (messageWhat) {
            case 0:
                rlObbligatoDownLoad.setVisibility(View.VISIBLE);  //显示底部下载视图

                // The empty listener makes the panel clickable, so taps stop there and do not
                // reach the list underneath.
                rlObbligatoDownLoad.setOnClickListener(new View.OnClickListener() { //拦截下载视图的点击
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 1://更新进度
                int fileMax = msg.getData().getInt("fileMax");
                pbDownLoad.setMax(fileMax);
                break;
            case 2://更新进度
                int Total = msg.getData().getInt("Total");
                pbDownLoad.setProgress(Total);
                break;
            case 3://更新进度
                String sizeText = msg.getData().getString("sizeText");
                tvDownLoadSize.setText(sizeText);
                break;
            case 4://下载完毕
                rlObbligatoDownLoad.setVisibility(View.GONE);
                // Relabels the holder captured with this handler; the following rebind sets every
                // row's label again from whether its file exists.
                holder.tvDownBeat.setText("分享文件");
                notifyDataSetChanged();
                break;
            case 5://下载地址
                String path = msg.getData().getString("path");
                tvDownLoadPath.setText(path);
                break;
        }
    }

    /**
     * 刷新UI层Event
     *
     * @param position
     * @param myViewHolder
     */
    private void RefreshUi(int position, ObbligatoViewHolder myViewHolder) {
        // Only the selected row can show "播放中" (playing), on the button for the active track, and
        // only while playStatus is not 1; for example, status "伴奏" with playStatus 0 labels the
        // accompaniment button as playing. Every other row gets both idle labels.
        if (hashSet.contains(list.get(position).getId())) {
            if (status.equals("范唱")) {
                Log.d("dawn", "playStatus==" + AudioPlayerService.playStatus);
                if (AudioPlayerService.playStatus == 1) {   //UI状态更新 暂停
                    myViewHolder.tvPlayBeat.setText("播放伴奏");
                    myViewHolder.tvFanSinging.setText("范唱");
                } else {
                    myViewHolder.tvPlayBeat.setText("播放伴奏");
                    myViewHolder.tvFanSinging.setText("播放中");
                }
            } else if (status.equals("伴奏")) {
                Log.d("dawn", "playStatus==" + AudioPlayerService.playStatus);
                if (AudioPlayerService.playStatus == 1) {   //UI状态更新 暂停
                    myViewHolder.tvPlayBeat.setText("播放伴奏");
                    myViewHolder.tvFanSinging.setText("范唱");
                } else {
                    myViewHolder.tvPlayBeat.setText("播放中");
                    myViewHolder.tvFanSinging.setText("范唱");
                }
            }
        } else {
            myViewHolder.tvPlayBeat.setText("播放伴奏");
            myViewHolder.tvFanSinging.setText("范唱");
        }
    }

    /**
     * @param id 伴奏id
     * @return 是否存在文件
     */
    private boolean filesIsExists(int id) {
        try {
            // Builds the same cache path that downBeat writes to; any exception is printed and
            // counts as a missing file.
            String path = mContext.getExternalCacheDir() + "/download/Beat_" + id + ".mp3";
            File file = new File(path);
            if (file.exists()) {
                mp3File = file;
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 分享此文件
     *
     * @param bean
     */
    private void shareMp3(ObbligatoDownBean bean) {
        try {
            // Shares the cached MP3 through a chooser as an audio/mp3 ACTION_SEND with a file Uri;
            // exceptions are printed and otherwise ignored.
            File file = new File(mContext.getExternalCacheDir() + "/download/Beat_" + bean.getId() + ".mp3");
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("audio/mp3");
            mContext.startActivity(Intent.createChooser(intent, "发送文件"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
