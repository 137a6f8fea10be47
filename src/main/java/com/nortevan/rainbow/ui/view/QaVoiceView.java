/*
 * Custom frame view that shows a question's voice clip with its length and plays or pauses it on
 * tap. A click on the container goes through onViewClicked to btPlay, which checks the clip URL
 * and drives the player held in AudioPlayerService together with one animator shared by every
 * instance. All instances share static state: hashSet records the clip last loaded, and stop()
 * halts playback and clears that record.
 */
package com.nortevan.rainbow.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevan.rainbow.AudioPlayerService;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.model.VoiceBean;
import com.nortevan.rainbow.ui.holder.ColumnDetailForQAHolder;
import com.nortevan.rainbow.utils.StringUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.nortevan.rainbow.utils.VoicePlayingBgUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashSet;

/**
 * 问答Voice
 */
public class QaVoiceView extends FrameLayout {

    private Context mContext;

    private Handler handler;
    @Bind(R.id.audio_question_img)
    ImageView audioQuestionImg;
    @Bind(R.id.tvQuestionVoiceTime)
    TextView tvQuestionVoiceTime;

    @Bind(R.id.arlQuestionVoice)
    AutoRelativeLayout arlQuestionVoice;

    /**
     * Card 视图
     */
    private View mRoot;

    /**
     * Holds the id of the clip loaded into the shared player; the new-clip branch of btPlay clears
     * it before adding, and stop() empties it.
     */
    public static HashSet<Integer> hashSet = new HashSet<>();
    private VoiceBean mVoice;
    /**
     * Static, so one animator serves every instance; it is created on the first click.
     */
    private static VoicePlayingBgUtil playBgUtil;

    public QaVoiceView(Context context) {
        super(context);
    }

    public QaVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QaVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the attribute-set constructor calls this, and the bound fields stay null until it has
     * run.
     */
    public void init(Context context) {
        mContext = context;
        handler = new Handler();
        mRoot = View.inflate(mContext, R.layout.view_qa_voice, this);
        ButterKnife.bind(this, mRoot);
    }

    public void setVoice(VoiceBean voice) {
        arlQuestionVoice.setVisibility(VISIBLE);
        mVoice = voice;
        // Shows the length followed by two apostrophes, so 15 becomes 15''; voice must be non-null
        // because it is read straight away.
        tvQuestionVoiceTime.setText(mVoice.getVideoTimelen() + "''");
    }

    @OnClick({R.id.arlQuestionVoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arlQuestionVoice:
                btPlay();
                break;
        }
    }

    private void btPlay() {
        if (playBgUtil == null) {
            playBgUtil = new VoicePlayingBgUtil(handler);
        }
        // Points the shared animator at this view's icon and stops it, even when the URL checks
        // below end in a toast.
        playBgUtil.setImageView(audioQuestionImg);
        playBgUtil.stopPlay();
        if (mVoice != null) {
            if (TextUtils.isEmpty(mVoice.getVoiceurl())) {
                ToastUtils.showSafeToast("暂无语音地址");
            } else if (!StringUtils.isUrl(mVoice.getVoiceurl())) {
                ToastUtils.showSafeToast("语音地址非法");
            } else {
                // If there is no player yet, one is created and given this clip's source before
                // the id check runs.
                if (AudioPlayerService.mediaPlayer == null) {
                    AudioPlayerService.mediaPlayer = new MediaPlayer();
                    AudioPlayerService.playStatus = 0;
                    new AudioPlayerService().setMediaPlayerSource(mVoice.getVoiceurl());
                    if (AudioPlayerService.mediaPlayer.isPlaying()) {
                        playBgUtil.voicePlay();
                    }
                }
                // For the clip already loaded, this toggles between setStop and setStart. A
                // different clip clears the old id, records this one, loads its URL and starts the
                // animation. For example, with A loaded, tapping B switches to B, and tapping B
                // again while it plays calls setStop.
                if (hashSet.contains(mVoice.getId())) {
                    if (AudioPlayerService.mediaPlayer.isPlaying()) {
                        new AudioPlayerService().setStop();
                        playBgUtil.stopPlay();
                    } else {
                        new AudioPlayerService().setStart();
                        playBgUtil.voicePlay();
                    }
                } else {
                    hashSet.clear();
                    hashSet.add(mVoice.getId());
                    AudioPlayerService.playStatus = 0;
                    new AudioPlayerService().setMediaPlayerSource(mVoice.getVoiceurl());
                    playBgUtil.voicePlay();
                }

                if (AudioPlayerService.mediaPlayer == null) {
                    AudioPlayerService.mediaPlayer = new MediaPlayer();
                }
                // When a clip ends, stop() clears hashSet, so the next tap on any view takes the
                // new-clip branch and reloads the source.
                AudioPlayerService.mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                stop();
                            }
                        });
                // Losing focus on the length label also halts playback.
                tvQuestionVoiceTime.setOnFocusChangeListener(new OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            stop();
                        }
                    }
                });

            }
        }

    }
    /**
     * Static, so the completion and focus listeners and other callers can halt playback without a
     * view instance; it does nothing when no player exists.
     */
    public static void stop() {
        if (AudioPlayerService.mediaPlayer != null) {
            try {
                AudioPlayerService.mediaPlayer.stop();
                AudioPlayerService.playStatus = 1;
                ColumnDetailForQAHolder.myViewId = 0;
                hashSet.clear();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                AudioPlayerService.mediaPlayer.release();
                AudioPlayerService.mediaPlayer = null;
                AudioPlayerService.mediaPlayer = new MediaPlayer();
                AudioPlayerService.playStatus = 1;
                ColumnDetailForQAHolder.myViewId = 0;
                hashSet.clear();
            }
            if (playBgUtil != null) {
                playBgUtil.stopPlay();
            }
        }

    }
}
