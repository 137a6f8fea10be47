/*
 * Lets a signed-in user ask a question whose type, category, answerer and price arrive in the
 * intent, as text plus either gallery pictures or one camera video. Submitting chains asynchronous
 * steps on the UI thread: pictures upload one at a time (or thumbnail, then video), the question
 * is created, and each picture address is attached to the new id. Then the screen either finishes
 * or, when the price is above zero, opens payment. mQuestionId is set when creation succeeds;
 * after that a submit only retries payment, and a PayEvent closes the screen. Static helpers copy
 * the recorded clip into app storage, read its length and make a thumbnail; PutAnswerActivity uses
 * them too.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.event.PayEvent;
import com.nortevan.rainbow.event.PictureSelectedEvent;
import com.nortevan.rainbow.manager.UploadManager;
import com.nortevan.rainbow.model.CreateQuestionBean;
import com.nortevan.rainbow.net.CommonResponseListener;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.QuestionApi;
import com.nortevan.rainbow.ui.adapter.PhotosSelectorAdapter;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.PayUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提问: asks a column's teacher (type 0) or a master (type 1) a question, as text with either up
 * to nine pictures or one recorded video. The media are uploaded first, then the question is
 * created and its pictures attached; a question with a price is then paid (PayUtils.QUESTION_TYPE)
 * and the screen closes once the payment is done.
 */
@NBSInstrumented
public class PutQuestionActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.rv_picture)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_question_content)
    EditText etQuestionContent;
    @Bind(R.id.et_number)
    TextView etNumber;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Submit button; setSubmitting disables it and switches its label while the chain runs.
     */
    @Bind(R.id.tv_create)
    TextView tvCreate;
    @Bind(R.id.select_img)
    ImageView selectImg;
    @Bind(R.id.voide)
    RelativeLayout voide;
    @Bind(R.id.voide_time)
    TextView mVoideTime;
    @Bind(R.id.voide_img)
    ImageView voideImg;
    @Bind(R.id.audio_time)
    TextView mAudioTime;
    @Bind(R.id.audio_img)
    ImageView audioImg;
    @Bind(R.id.audio_all)
    LinearLayout audioall;
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.linear)
    LinearLayout linear;
    @Bind(R.id.new_rl)
    RelativeLayout newRl;
    @Bind(R.id.tv_zhuyi)
    TextView tvZhuyi;

    /**
     * The four extra keys are written by start() and read by initData(), so each pair must match.
     */
    private static final String TYPE = "type";
    private static final String CATEGORY_ID = "categoryId";
    private static final String ANSWER_PASSPORT_ID = "answerPassportId";
    private static final String QA_PRICE = "qaPrice";
    /**
     * Only shown in the counter; the watcher does not shorten the text.
     */
    private static final int MAX_CONTENT_LENGTH = 500;
    private static final int REQUEST_GALLERY = 1001;
    /**
     * Only this request code is handled in onActivityResult; the gallery reports through its own
     * callback.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1002;

    /** Content types of a question: text, pictures, video. */
    private static final int CONTENT_TEXT = 0;
    /**
     * Chosen in uploadImages from whether any picture address was collected; video questions send
     * CONTENT_VIDEO.
     */
    private static final int CONTENT_IMAGE = 1;
    private static final int CONTENT_VIDEO = 2;

    /**
     * Sent as the question type to the create call; 0 when the extra is missing.
     */
    private int mType;
    private long mCategoryId;
    /**
     * Passed unchanged to the create call; 0 when the extra is missing.
     */
    private long mAnswerPassportId;
    /**
     * A price above zero changes the notice text and sends the created question to payment instead
     * of finishing.
     */
    private float mQaPrice;

    private PhotosSelectorAdapter mAdapter;
    /**
     * Non-null means video mode, which blocks picture picking; the file is deleted when replaced
     * or when the screen finishes.
     */
    private File mVideoFile;
    /**
     * Whole seconds from getVideoSeconds; 0 when the length is unknown.
     */
    private int mVideoSeconds;
    /**
     * Id of the question once created; a second tap then only asks for the payment again.
     */
    private long mQuestionId;
    /**
     * Kept in step with the submit button by setSubmitting; true for the whole upload, create and
     * attach chain.
     */
    private boolean mSubmitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mType = intent.getIntExtra(TYPE, 0);
        mCategoryId = intent.getLongExtra(CATEGORY_ID, 0);
        mAnswerPassportId = intent.getLongExtra(ANSWER_PASSPORT_ID, 0);
        mQaPrice = intent.getFloatExtra(QA_PRICE, 0);

        tvTitle.setText("提问");
        // The float is joined with default formatting; for example, a price of 9.9 appears as 9.9
        // in the notice.
        if (mQaPrice > 0) {
            tvZhuyi.setText("注意：提问需支付" + mQaPrice + "元，提交后不可修改");
        } else {
            tvZhuyi.setText("注意：问题提交后不可修改");
        }

        etNumber.setText("0/" + MAX_CONTENT_LENGTH);
        etQuestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etNumber.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
            }
        });

        mAdapter = new PhotosSelectorAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.GONE);

        voide.setVisibility(View.GONE);
        videoView.setMediaController(new MediaController(this));
        // Questions are asked in text, pictures or video; there is no voice question.
        audioall.setVisibility(View.GONE);

        // The submit button has its own listener, wrapped in the tracing calls, which is why
        // onClick below has no case for it.
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                submit();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Clicks are dispatched by view id, and unknown ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_img:
                selectPictures();
                break;
            case R.id.voide_img:
                recordVideo();
                break;
            default:
                break;
        }
    }

    private void selectPictures() {
        // While a recording exists, picking is refused, which keeps pictures and video exclusive.
        if (mVideoFile != null) {
            ToastUtils.showSafeToast("图片和视频只能选择一种");
            return;
        }
        // Free slots. For example, if MAX_PHOTO_NUM were 9 and 6 are chosen, the picker allows 3
        // more.
        int left = PhotosSelectorAdapter.MAX_PHOTO_NUM - mAdapter.getDatas().size();
        if (left <= 0) {
            ToastUtils.showSafeToast("最多选择" + PhotosSelectorAdapter.MAX_PHOTO_NUM + "张图片");
            return;
        }
        GalleryFinal.openGalleryMuti(REQUEST_GALLERY, left, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Posted instead of added directly, so every selection passes through the limit
                // check in onPictureSelected.
                EventBus.getDefault().post(new PictureSelectedEvent(resultList));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtils.showSafeToast(errorMsg);
            }
        });
    }

    /**
     * Pictures picked here or through the grid's add cell.
     */
    @Subscribe
    public void onPictureSelected(PictureSelectedEvent event) {
        List<PhotoInfo> photos = event.getResultList();
        // Empty results, and selections that arrive once a video exists, are dropped.
        if (photos == null || photos.isEmpty() || mVideoFile != null) {
            return;
        }
        List<PhotoInfo> added = new ArrayList<>();
        for (PhotoInfo photo : photos) {
            // Stops at the limit. For example, with a limit of 9, 7 chosen and 4 arriving, only 2
            // are added.
            if (mAdapter.getDatas().size() + added.size() >= PhotosSelectorAdapter.MAX_PHOTO_NUM) {
                break;
            }
            added.add(photo);
        }
        mAdapter.appendDatas(added);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Any PayEvent closes the screen once a question has been created; before that it is ignored.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        // The question is paid, so the screen is done.
        if (mQuestionId != 0) {
            finish();
        }
    }

    private void recordVideo() {
        // Recording is refused while any picture is chosen.
        if (!mAdapter.getDatas().isEmpty()) {
            ToastUtils.showSafeToast("图片和视频只能选择一种");
            return;
        }
        try {
            // The camera app sends the clip's Uri back to onActivityResult.
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO_CAPTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showSafeToast("未找到可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures, other request codes and results without a Uri change nothing.
        if (requestCode != REQUEST_VIDEO_CAPTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The copy gives later uploads and metadata reads a plain file path.
        File file = copyToVideoFile(this, data.getData());
        if (file == null) {
            ToastUtils.showSafeToast("视频录制错误");
            return;
        }
        // The old copy is deleted only after the new one exists, so a failed recording keeps the
        // previous video.
        if (mVideoFile != null) {
            mVideoFile.delete();
        }
        mVideoFile = file;
        mVideoSeconds = getVideoSeconds(file);
        mVoideTime.setText(mVideoSeconds + "''");
        voide.setVisibility(View.VISIBLE);
        videoView.setVideoPath(file.getAbsolutePath());
        // Seeking 1 ms in gives the stopped view a frame to show.
        videoView.seekTo(1);
    }

    /** Also used by PutAnswerActivity. */
    static File copyToVideoFile(Context context, Uri uri) {
        // getExternalFilesDir returns null when external storage is unavailable; the app's
        // internal video folder is then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        // When the folder neither exists nor can be created, the copy fails with null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Named after the current millisecond; the file is only created once the output stream
        // opens.
        File file = new File(dir, "QA_" + System.currentTimeMillis() + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // When the resolver gives no stream, null is returned before any file has been
            // written.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks and writes only the n bytes read. For example, a 20000-byte
            // clip takes writes of 8192, 8192 and 3616.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written copy is removed on error, so callers see either a whole file or
            // null.
            file.delete();
            return null;
        } finally {
            // Both streams are closed on every path, and close errors are swallowed so they do not
            // replace the result.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    static int getVideoSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds, and integer division truncates: 47950
            // gives 47. Missing metadata gives 0.
            return TextUtils.isEmpty(duration) ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            // An unreadable file makes setDataSource throw; every runtime error here is reported
            // as length 0.
            return 0;
        } finally {
            try {
                // Errors from release are swallowed so the computed length is still returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A frame of the video as a picture file, or null when none can be taken.
     */
    static File makeVideoThumbnail(Context context, File video) {
        // MINI_KIND asks for a reduced-size frame; the result is null when no frame can be
        // decoded.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // Written to the cache folder; the upload callbacks in both screens delete it after use.
        File file = new File(context.getCacheDir(), "QA_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            // A write error yields null, and the video is then uploaded without a picture.
            return null;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void submit() {
        // Checks run in order: busy, login, existing question, then content.
        if (mSubmitting) {
            return;
        }
        if (!AppUtils.isLogin()) {
            LoginActivity.start();
            return;
        }
        // Once the question exists, submit only reopens payment, so nothing is uploaded or created
        // twice.
        if (mQuestionId != 0) {
            pay();
            return;
        }
        if (TextUtils.isEmpty(etQuestionContent.getText().toString().trim())) {
            ToastUtils.showSafeToast("请输入问题内容");
            return;
        }
        setSubmitting(true);
        // With neither video nor pictures, uploadImages receives an empty list and creates a text
        // question at once.
        if (mVideoFile != null) {
            uploadVideo();
        } else {
            List<String> paths = new ArrayList<>();
            for (PhotoInfo photo : mAdapter.getDatas()) {
                paths.add(photo.getPhotoPath());
            }
            uploadImages(paths, 0, new ArrayList<String>());
        }
    }

    /**
     * The flag and button stay in step: disabled with a busy label while true, enabled with the
     * normal label otherwise.
     */
    private void setSubmitting(boolean submitting) {
        mSubmitting = submitting;
        tvCreate.setEnabled(!submitting);
        tvCreate.setText(submitting ? "提交中…" : "提交");
    }

    private void uploadFailed() {
        // Callbacks arriving while the screen is closing do not touch the views.
        if (isFinishing()) {
            return;
        }
        setSubmitting(false);
        ToastUtils.showSafeToast("上传失败，请重试");
    }

    /**
     * Uploads the pictures one after the other, then creates the question with their addresses.
     */
    private void uploadImages(final List<String> paths, final int index, final List<String> urls) {
        // Base case. urls is in chosen order, because each upload starts only after the previous
        // one succeeds.
        if (index >= paths.size()) {
            createQuestion(urls.isEmpty() ? CONTENT_TEXT : CONTENT_IMAGE, "", "", "", urls);
            return;
        }
        String path = paths.get(index);
        // Keeps the local extension, for example a.png becomes IMG_<uuid>.png; a path with no dot
        // gets .jpg.
        String extension = path.lastIndexOf('.') >= 0 ? path.substring(path.lastIndexOf('.')) : ".jpg";
        UploadManager.upload("image", "IMG_" + UUID.randomUUID() + extension, path,
                new UploadManager.OnOssUploadResultListener() {
                    @Override
                    public void onSuccess(final String fileUrl) {
                        // The next step runs on the UI thread, where the list and views are
                        // changed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                urls.add(fileUrl);
                                uploadImages(paths, index + 1, urls);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // One failed picture ends the chain, and the next submit uploads
                                // every picture again from index 0.
                                uploadFailed();
                            }
                        });
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }
                });
    }

    /**
     * Uploads the video's picture (when one can be taken), then the video, then creates the
     * question.
     */
    private void uploadVideo() {
        // Without a thumbnail the video goes up with an empty picture address.
        final File thumbnail = makeVideoThumbnail(this, mVideoFile);
        if (thumbnail == null) {
            uploadVideoFile("");
            return;
        }
        UploadManager.upload("image", "IMG_" + UUID.randomUUID() + ".png", thumbnail.getAbsolutePath(),
                new UploadManager.OnOssUploadResultListener() {
                    @Override
                    public void onSuccess(final String fileUrl) {
                        // The temporary picture is deleted on both success and failure.
                        thumbnail.delete();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadVideoFile(fileUrl);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        thumbnail.delete();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadFailed();
                            }
                        });
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }
                });
    }

    private void uploadVideoFile(final String thumbnailUrl) {
        // mVideoFile stays on disk after upload; onDestroy removes it when the screen finishes.
        UploadManager.upload("video", "VID_" + UUID.randomUUID() + ".mp4", mVideoFile.getAbsolutePath(),
                new UploadManager.OnOssUploadResultListener() {
                    @Override
                    public void onSuccess(final String fileUrl) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Video questions have no picture list, so attachImages goes
                                // straight to onQuestionCreated.
                                createQuestion(CONTENT_VIDEO, fileUrl, thumbnailUrl, String.valueOf(mVideoSeconds),
                                        new ArrayList<String>());
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadFailed();
                            }
                        });
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }
                });
    }

    private void createQuestion(int contentType, String videoUrl, String videoImage, String timeLen,
                                final List<String> imageUrls) {
        // A closing screen creates nothing, and the uploaded files are left unused.
        if (isFinishing()) {
            return;
        }
        // Read after the uploads, so the latest text is sent.
        String description = etQuestionContent.getText().toString().trim();
        // Arguments follow setQuestionCreate's order: type, content type, video address, answerer
        // id, text, picture address, length, category.
        QuestionApi.setQuestionCreate(mType, contentType, videoUrl, mAnswerPassportId, description, videoImage,
                timeLen, mCategoryId, new CommonResponseListener<CreateQuestionBean>() {
                    @Override
                    public void onSuccess(CreateQuestionBean data) {
                        if (isFinishing()) {
                            return;
                        }
                        // A success without a body only makes submitting possible again.
                        if (data == null) {
                            setSubmitting(false);
                            return;
                        }
                        // Stored before attaching, so from now on submit leads to payment instead
                        // of a new question.
                        mQuestionId = data.id;
                        attachImages(imageUrls, 0);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        // The base listener handles the error; mQuestionId stays 0, so the next
                        // submit starts the chain again.
                        setSubmitting(false);
                    }
                });
    }

    /**
     * Attaches the uploaded pictures to the created question one by one; a picture that fails is
     * skipped.
     */
    private void attachImages(final List<String> imageUrls, final int index) {
        // Also reached at once for an empty list.
        if (index >= imageUrls.size()) {
            onQuestionCreated();
            return;
        }
        QuestionApi.setQuestionCreateImages(mQuestionId, imageUrls.get(index), new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {
                // Success and failure both move on, so a missing picture does not block creation
                // or payment.
                attachImages(imageUrls, index + 1);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                attachImages(imageUrls, index + 1);
            }
        });
    }

    private void onQuestionCreated() {
        if (isFinishing()) {
            return;
        }
        // The busy state ends before payment opens, so if payment is abandoned, submit can open it
        // again through mQuestionId.
        setSubmitting(false);
        // Free questions finish here; priced ones stay open until onPayEvent closes the screen.
        if (mQaPrice > 0) {
            pay();
        } else {
            ToastUtils.showSafeToast("问题提交完成");
            finish();
        }
    }

    private void pay() {
        // Opens payment for the created id under PayUtils.QUESTION_TYPE, shown through the
        // fragment manager.
        PayUtils.showPay(mQuestionId, PayUtils.QUESTION_TYPE, getFragmentManager());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before its file may be deleted below.
        videoView.stopPlayback();
        // The recorded copy is only needed while the screen is open.
        if (mVideoFile != null && isFinishing()) {
            mVideoFile.delete();
        }
        super.onDestroy();
    }

    /**
     * Entry point. A qaPrice of 0 or less skips payment once the question is created.
     */
    public static void start(int type, long categoryId, long answerPassportId, float qaPrice) {
        Intent intent = new Intent(AppUtils.getAppContext(), PutQuestionActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(CATEGORY_ID, categoryId);
        intent.putExtra(ANSWER_PASSPORT_ID, answerPassportId);
        intent.putExtra(QA_PRICE, qaPrice);
        AppUtils.startActivity(intent);
    }

    // NBS add
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle step to NBSEventTraceEngine before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    // NBS add
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    // NBS add
    @Override
    public void onStart() {
        // The start and stop overrides report to NBSApplicationStateMonitor by the class's simple
        // name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    // NBS add
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
