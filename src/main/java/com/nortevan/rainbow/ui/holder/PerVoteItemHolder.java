/*
 * Shows one ranked vote entry in a list and handles its four click targets: opening the detail
 * screen after a share or purchase, sharing to gather votes, casting a vote, and paying for,
 * downloading or sending the entry's mp4. handleData stores the bean and position and creates the
 * Handler that every later step uses, so it must run before any click. A download runs on a worker
 * thread. That thread binds DownLoadBeatService, streams the file itself into the download folder
 * of the external cache, and posts codes 0 to 5 to the Handler. handlerUpdateUI maps those codes
 * onto the overlay views passed into the constructor. While a download is unfinished, its path is
 * saved in SharedPrefsManager.
 */
package com.nortevan.rainbow.ui.holder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nortevan.rainbow.DownLoadBeatService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.manager.SharedPrefsManager;
import com.nortevan.rainbow.model.MyWorks;
import com.nortevan.rainbow.model.PerVoteBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.ArtPerformanceApi;
import com.nortevan.rainbow.ui.activity.LoginActivity;
import com.nortevan.rainbow.ui.activity.PerVoteDetailActivity;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.FilePathUtil;
import com.nortevan.rainbow.utils.ImageUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.ShareUtils;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download overlay views come from the constructor rather than from the item layout, so the
 * caller decides which panel a download of this row drives.
 */
public class PerVoteItemHolder  extends BaseItemHolder<PerVoteBean> {
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.tv_titlename)
    TextView tvTitlename;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_down)
    Button btnDown;
    /**
     * Set by handleData; every click path and every download message reads this field at the time
     * it runs.
     */
    private PerVoteBean mPerVoteBean;
    private final MyWorks.ShareView mShareView;
    private Context mContext;
    //下载伴奏对话框
    public RelativeLayout rlObbligatoDownLoad;//下载伴奏布局
    private String beatUrl;//伴奏文件下载地址
    /**
     * Created in handleData with no Looper argument, so it delivers on the thread that called
     * handleData; handlerUpdateUI changes views from these messages.
     */
    private Handler mHandler;
    /**
     * Zero-based row index; the download button saves it when it opens payment.
     */
    private int mPosition;

    /**
     * Only stores its arguments; share handles a null shareView with a toast.
     */
    public PerVoteItemHolder(MyWorks.ShareView shareView, RelativeLayout rlObbligatoDownLoad, RelativeLayout rlDownLoad, TextView tvDownLoadSize, ProgressBar pbDownLoad, TextView tvDownLoadPath) {
        mShareView = shareView;
        this.rlObbligatoDownLoad = rlObbligatoDownLoad;
        this.rlDownLoad = rlDownLoad;
        this.tvDownLoadSize = tvDownLoadSize;
        this.pbDownLoad = pbDownLoad;
        this.tvDownLoadPath = tvDownLoadPath;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pervote;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(PerVoteBean perVoteBean, int position) {
        // The bean, position and a new Handler replace the previous ones each time the row is
        // bound.
        mPosition = position;
        mPerVoteBean = perVoteBean;
        mContext = AppUtils.getAppContext();
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                handlerUpdateUI(msg.what,msg);

            }
        };
        // The label doubles as state: onViewClicked compares it to "分享" to choose between sending
        // the file and downloading it, so "分享" appears only when the entry is paid for and its mp4
        // is already in the download folder.
        if(!mPerVoteBean.isPay){
            btnDown.setText("下载");
        }else if(filesIsExists(mPerVoteBean.title, (int) mPerVoteBean.id)){
            btnDown.setText("分享");
        }else{
            btnDown.setText("下载");
        }
        ImageUtils.loadImage(perVoteBean.imageUrl,imgCover);
        tvTitlename.setText(perVoteBean.title);
        // Ranks are shown one-based; position 0 displays "人气排名：1".
        tvSort.setText("人气排名："+(position+1));
        tvNumber.setText("得票："+perVoteBean.votenum);
        tvIntroduce.setText(perVoteBean.intro);
        // Purchase takes precedence over price: a paid entry with price 3 shows "已购买", an unpaid
        // one with price 0 shows "免费", and with price 3 it shows "3元".
        if (mPerVoteBean.isPay){
            tvPrice.setText("已购买");
        }else  if(mPerVoteBean.price==0){
            tvPrice.setText("免费");
        }else {
            tvPrice.setText(mPerVoteBean.price + "元");
        }
    }


    @OnClick({R.id.ll_Click, R.id.btn_down, R.id.btn_throw,R.id.btn_pull})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_Click:
                if (!AppUtils.isLogin()) {
                    LoginActivity.start();
                    return;
                }
                if(TextUtils.isEmpty(mPerVoteBean.videoUrl) || !StringUtils.isUrl(mPerVoteBean.videoUrl)){
                    ToastUtils.showSafeToast("视频陆续上传中，请耐心等待。");
                    return;
                }

                //已拉票或已购买可观看视频，否则先拉票
                if(SharedPrefsManager.getShareVideoId() == (int)mPerVoteBean.id || mPerVoteBean.isPay){
                    PerVoteDetailActivity.start(mPerVoteBean.id);
                    // Resetting to 0 uses up the pass earned by one share. After entry 7 is shared
                    // the stored id is 7, so one tap opens the detail screen and the next tap
                    // shows the dialog again.
                    SharedPrefsManager.setShareVideoId(0);
                }else{
                    // The positive button calls share, and a successful share stores this entry's
                    // id, so the following tap passes the check above.
                    new MaterialDialog.Builder(AppUtils.getForegroundActivity())
                            .title("拉票")
                            .content("拉票一次可观看一次")
                            .positiveText("去拉票→")
                            .negativeText("取消")
                            .canceledOnTouchOutside(false)
                            .negativeColor(Color.GRAY)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    share();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.btn_pull:
                if (!AppUtils.isLogin()) {
                    LoginActivity.start();
                    return;
                }
                //已唱歌手进入分享页面
                if(TextUtils.isEmpty(mPerVoteBean.videoUrl) || !StringUtils.isUrl(mPerVoteBean.videoUrl)){
                    ToastUtils.showSafeToast("视频陆续上传中，请耐心等待。");
                    return;
                }
                share();
                break;
            case R.id.btn_throw:
                if (!AppUtils.isLogin()) {
                    LoginActivity.start();
                    return;
                }
                if(TextUtils.isEmpty(mPerVoteBean.videoUrl) || !StringUtils.isUrl(mPerVoteBean.videoUrl)){
                    ToastUtils.showSafeToast("视频陆续上传中，请耐心等待。");
                    return;
                }

                // Only the label shows the extra vote; mPerVoteBean.votenum itself is not changed.
                ArtPerformanceApi.setVote(mPerVoteBean.id, new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtils.showSafeToast("您已投票成功");
                        tvNumber.setText("得票："+(mPerVoteBean.votenum+1));
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        ToastUtils.showSafeToast(errorMessage);
                    }
                });
                break;

            case R.id.btn_down:
                if (!AppUtils.isLogin()) {
                    LoginActivity.start();
                    return;
                }
                // Payment is checked before videoUrl, so an unpaid entry opens payment even when
                // it has no video yet.
                if (!mPerVoteBean.isPay) {
                    //显示付款界面
                    PayUtils.showPay(mPerVoteBean.id, 15, AppUtils.getForegroundActivity().getFragmentManager());
                    // Saves this row's position in shared preferences next to the payment dialog.
                    SharedPrefsManager.setPayPosition(mPosition);
                    return;
                }
                if(TextUtils.isEmpty(mPerVoteBean.videoUrl) || !StringUtils.isUrl(mPerVoteBean.videoUrl)){
                    ToastUtils.showSafeToast("视频陆续上传中，请耐心等待。");
                    return;
                }

                // The label set by handleData, or by message code 4, decides whether to send the
                // existing file or download it.
                if (btnDown.getText().equals("分享")) {
                    shareMp3(mPerVoteBean);
                } else {
                    // The download does blocking network and file work, so it runs on a new thread
                    // rather than on the thread that delivers clicks.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Looper.prepare();
                            // Code 0 is queued before any message from downBeat, so the overlay is
                            // shown and the path saved before the progress codes arrive.
                            mHandler.sendEmptyMessage(0);
                            //下载，展示下载效果
                            downBeat(mPerVoteBean);

                        }
                    }).start();

                }
                break;
            default:
                break;
        }
    }
    /**
     * On success, stores this entry's id, which ll_Click checks to allow one viewing. Errors and
     * cancels only show a toast.
     */
    private void share() {
        if (mShareView != null) {
            ShareUtils.share(mShareView.shareContent, mShareView.shareTitle, mShareView.shareUrl, mShareView.sharePic, null, new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.showToast(platform + "分享成功");
                    SharedPrefsManager.setShareVideoId((int)mPerVoteBean.id);
                    ShareUtils.shareCallback(platform+"",mShareView.shareTitle,mShareView.shareUrl);
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.showToast(platform + " 分享失败");

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.showToast(platform + " 分享取消");
                }
            });
        } else {
            ToastUtils.showSafeToast("暂无拉票信息");
        }
    }

    /**
     * Runs on the worker thread. It binds the download service with the URL, id, title and type.
     * It posts code 5 with the target path and then fetches the file itself through
     * getFileFromServer. The file name is title followed by id and ".mp4" in the cache's download
     * folder. handleData, handlerUpdateUI and shareMp3 build the same name.
     */
    private void downBeat(PerVoteBean mPerVoteBean) {
        beatUrl=mPerVoteBean.videoUrl;//下载地址
        //开启服务  下载
        Intent intent=new Intent(mContext, DownLoadBeatService.class);
        intent.putExtra("download_url",beatUrl);
        intent.putExtra("download_beat_id", (int) mPerVoteBean.id);
        intent.putExtra("download_beat_title",mPerVoteBean.title);
        intent.putExtra("download_type","mp4");
        mContext.bindService(intent,conn, Context.BIND_AUTO_CREATE);
        //显示下载路径
        Message messagePath=new Message();
        Bundle bundlePath=new Bundle();
        bundlePath.putString("path","下载地址："+mContext.getExternalCacheDir().getAbsolutePath()+"/download/"+mPerVoteBean.title+mPerVoteBean.id+".mp4");
        messagePath.setData(bundlePath);
        messagePath.what=5;
        mHandler.sendMessage(messagePath);
        //创建本地下载目录并下载文件
        try{
            // mkdirs runs only when the folder is missing. Both branches then download into the
            // same folder under the same name.
            File file=new File( mContext.getExternalCacheDir().getAbsolutePath()+"/download/");
            if(!file.exists()){
                file.mkdirs();
                //下载文件
                getFileFromServer(beatUrl,file,mPerVoteBean.title+mPerVoteBean.id+".mp4");

            }else{
                //直接下载
                getFileFromServer(beatUrl,file,mPerVoteBean.title+mPerVoteBean.id+".mp4");
            }
        }catch (Exception e){
            e.printStackTrace();
            // Posting to the Handler runs the cleanup on the Handler's thread after every message
            // queued before it, including a code 4 that has already cleared the path.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Message 4 is queued before this and clears the path when the file was fully
                    // fetched; otherwise the partial file is deleted, as PerVoteFragment.init would.
                    String path = SharedPrefsManager.getDownMp4Path();
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    FilePathUtil.deleteFile(path);
                    SharedPrefsManager.setDownMp4Path("");
                    rlObbligatoDownLoad.setVisibility(View.GONE);
                    ToastUtils.showSafeToast("下载失败");
                }
            });
        }
    }

    /**
     * 下载服务
     */
    private boolean isBindService;//是否绑定服务
    /**
     * When the service connects, this registers a progress listener on it. The listener hides the
     * overlay only while isBindService is true and sets the flag to false, so the hide happens at
     * most once per true value.
     */
    private ServiceConnection conn=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownLoadBeatService.DownloadBinder binder= (DownLoadBeatService.DownloadBinder) service;
            DownLoadBeatService downLoadService=binder.getService();
            downLoadService.setOnProgressListener(new DownLoadBeatService.OnProgressListener() {
                @Override
                public void onProgress(float fraction) {
                    if(isBindService){
                        isBindService=false;
                        LogUtil.e("----@@@@","下载完成");
                        rlObbligatoDownLoad.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Together with the other overlay views, these come from the constructor and are updated only
     * through handlerUpdateUI, except where getFileFromServer and the service listener hide
     * rlObbligatoDownLoad directly.
     */
    private RelativeLayout rlDownLoad;//下载布局
    private TextView tvDownLoadSize;//下载文件大小提示
    public ProgressBar pbDownLoad;//下载进度
    private File mp4File;
    private TextView tvDownLoadPath;
    /**
     * 下载文件
     * @param path -- 服务器路径
     * @param myFile --本地path路径
     * @param fileName --保存文件名字
     * @return
     * @throws Exception
     */
    public File getFileFromServer(String path,File myFile,String fileName) throws Exception {

        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // The directory and name are joined, then isInsideDir rejects any name that resolves
            // outside myFile, such as one containing "../".
            File file=new File(myFile.getAbsolutePath(),fileName);
            if(!isInsideDir(myFile,file)){
                throw new IOException("Invalid file name: "+fileName);
            }
            // The connection waits up to 5*1000 ms to connect.
            URL url=new URL(path);
            HttpURLConnection conn=(HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(5*1000);
            //获取文件大小
            Message message=new Message();
            Bundle bundle=new Bundle();
            // The content length is sent as code 1 to size the progress bar, and it is formatted
            // once into MaxSize for the size text.
            bundle.putInt("fileMax",conn.getContentLength());
            message.setData(bundle);
            message.what=1;
            mHandler.sendMessage(message);
            Log.d("dbh","fileMax=="+conn.getContentLength());
            String MaxSize = Formatter.formatFileSize(AppUtils.getAppContext(), conn.getContentLength());
            InputStream is=conn.getInputStream();
            FileOutputStream fos=new FileOutputStream(file);
            BufferedInputStream bis=new BufferedInputStream(is);
            byte [] buffer=new byte[4096];
            int len;
            int total=0;
            // For every chunk of up to 4096 bytes, the running total goes out as code 2 for the
            // bar and as text as code 3. After three full reads, total is 12288.
            while((len=bis.read(buffer))!=-1){
                fos.write(buffer,0,len);
                total+=len;
                String size=Formatter.formatFileSize(AppUtils.getAppContext(), total);
                //获取当前下载量
                Message messageTotal=new Message();
                Bundle bundleTotal=new Bundle();
                bundleTotal.putInt("Total",total);
                messageTotal.setData(bundleTotal);
                messageTotal.what=2;
                mHandler.sendMessage(messageTotal);
                Log.d("dbh","Total=="+total);

                //获取文件大小
                Message messageSize=new Message();
                Bundle bundleSize=new Bundle();
                bundleSize.putString("sizeText",size+"/"+MaxSize);
                messageSize.setData(bundleSize);
                messageSize.what=3;
                mHandler.sendMessage(messageSize);
                Log.d("dbh","sizeText=="+size+"/"+MaxSize);
            }
            fos.close();
            bis.close();
            is.close();
            // Code 4 is sent only after the loop reaches end of stream. If an exception is thrown,
            // the catch in downBeat hides the overlay, deletes the partial file and clears the
            // saved path.
            mHandler.sendEmptyMessage(4);
            rlObbligatoDownLoad.setVisibility(View.GONE);
            // downBeat ignores the returned File. When external storage is not mounted, this
            // returns null without sending code 4.
            return file;
        }else{
            Log.d("dbh","else");
            return  null;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Adding the separator to the base keeps a
     * sibling folder from matching: with base /x/download, the path /x/download2/a fails because
     * it does not start with "/x/download/".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        return file.getCanonicalPath().startsWith(base + File.separator);
    }
    /**
     * 判断文件是否已下载完成
     */
    private boolean filesIsExists(String title, int beatId){
        // This builds the same path that downBeat writes to. Any exception here, such as a null
        // external cache directory, counts as not downloaded.
        try{
            String path = mContext.getExternalCacheDir().getAbsolutePath() + "/download/" + title + beatId+".mp4";
            File file = new File(path);
            if (file.exists()){
                mp4File = file;
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 发送文件
     */
    private void shareMp3(PerVoteBean mPerVoteBean){
        try{
            File file =new File( mContext.getExternalCacheDir().getAbsolutePath()+"/download/"+mPerVoteBean.title+mPerVoteBean.id+".mp4");
            Intent intent=new Intent(Intent.ACTION_SEND);
            Uri uri = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, uri); // uri为音频local 文件地址
            intent.setType("audio/*"); // 发送音频文件
            AppUtils.startActivity(Intent.createChooser(intent,"发送文件"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handlerUpdateUI(int messageWhat,Message msg) {
        // The worker thread sends codes 0 to 5 in order through the same Handler, so they run here
        // in the same order: 0 opens the overlay, 5 shows the path, 1 sets the maximum, 2 and 3
        // repeat per chunk, and 4 finishes.
        switch (messageWhat) {
            case 0://开启下载布局
                Log.e("----DownLoadHolder ","Start 下载任务开始"+mContext.getExternalCacheDir().getAbsolutePath()+"/download/"+mPerVoteBean.title+mPerVoteBean.id+".mp4");
                // The saved path marks a file that may be incomplete. Code 4 and the catch in
                // downBeat each clear it.
                SharedPrefsManager.setDownMp4Path(mContext.getExternalCacheDir().getAbsolutePath()+"/download/"+mPerVoteBean.title+mPerVoteBean.id+".mp4");
                rlObbligatoDownLoad.setVisibility(View.VISIBLE);
                // Setting a click listener makes the overlay clickable, so the empty listener
                // consumes taps and keeps them from reaching the list behind it.
                rlObbligatoDownLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case 1:
                int max=msg.getData().getInt("fileMax");
                // The maximum and the progress are both in bytes, so the bar's fill is the share
                // of bytes received so far.
                pbDownLoad.setMax(max);
                break;
            case 2:
                int total=msg.getData().getInt("Total");
                pbDownLoad.setProgress(total);
                break;
            case 3:
                String sizeText=msg.getData().getString("sizeText");
                tvDownLoadSize.setText(sizeText);
                break;
            case 4:
                //下载完成
                Log.e("----DownLoadHolder","广播监听下载完成，：");
                SharedPrefsManager.setDownMp4Path("");
                //隐藏下载布局
                rlObbligatoDownLoad.setVisibility(View.GONE);
                // Changing the label makes the next tap on this button send the file instead of
                // downloading it again.
                btnDown.setText("分享");

                break;
            case 5:
                tvDownLoadPath.setText(msg.getData().getString("path"));
                break;
            default:break;

        }

    }

}
