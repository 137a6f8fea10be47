/*
 * Connects each view field of ColumnDetailForQAHolder to the view with the matching id in the item
 * layout, and later clears those fields. bind looks up every id in source through the Finder,
 * casts each view to the field's declared type and stores it on the target. For the two video
 * containers it also installs click listeners that call the holder's questionVideoClick and
 * answerVideoClick. unbind sets the same fields back to null, so bind must run before the holder
 * touches any of them and unbind only after it stops using them.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortevan.rainbow.R;

/**
 * Typed on T so the same binder serves ColumnDetailForQAHolder and any subclass; it keeps no state
 * of its own, and every result is written into target.
 */
public class ColumnDetailForQAHolder$$ViewBinder<T extends com.nortevan.rainbow.ui.holder.ColumnDetailForQAHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: ButterKnife's findRequiredView throws an IllegalStateException
     * carrying the description string when the id is absent from source, and castView throws when
     * the view is not of the field's type, so a layout missing any of these ids fails here rather
     * than with a later NullPointerException in the holder.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView or to the listener setup.
        View light;
        light = (View) finder.findRequiredView(source, R.id.allAnswerLayout, "field 'allAnswerLayout'");
        target.allAnswerLayout = finder.castView(light, R.id.allAnswerLayout, "field 'allAnswerLayout'");
        light = (View) finder.findRequiredView(source, R.id.civQuestionUserLogo, "field 'civQuestionUserLogo'");
        target.civQuestionUserLogo = finder.castView(light, R.id.civQuestionUserLogo, "field 'civQuestionUserLogo'");
        light = (View) finder.findRequiredView(source, R.id.civAnswerUserLogo, "field 'civAnswerUserLogo'");
        target.civAnswerUserLogo = finder.castView(light, R.id.civAnswerUserLogo, "field 'civAnswerUserLogo'");
        light = (View) finder.findRequiredView(source, R.id.tvQuestionUserName, "field 'tvQuestionUserName'");
        target.tvQuestionUserName = finder.castView(light, R.id.tvQuestionUserName, "field 'tvQuestionUserName'");
        light = (View) finder.findRequiredView(source, R.id.tvQuestionTime, "field 'tvQuestionTime'");
        target.tvQuestionTime = finder.castView(light, R.id.tvQuestionTime, "field 'tvQuestionTime'");
        light = (View) finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
        target.tvQuestionContent = finder.castView(light, R.id.tvQuestionContent, "field 'tvQuestionContent'");
        light = (View) finder.findRequiredView(source, R.id.tvAnswerUserName, "field 'tvAnswerUserName'");
        target.tvAnswerUserName = finder.castView(light, R.id.tvAnswerUserName, "field 'tvAnswerUserName'");
        light = (View) finder.findRequiredView(source, R.id.tvAnswerTime, "field 'tvAnswerTime'");
        target.tvAnswerTime = finder.castView(light, R.id.tvAnswerTime, "field 'tvAnswerTime'");
        light = (View) finder.findRequiredView(source, R.id.tvAnswerContent, "field 'tvAnswerContent'");
        target.tvAnswerContent = finder.castView(light, R.id.tvAnswerContent, "field 'tvAnswerContent'");
        light = (View) finder.findRequiredView(source, R.id.tvQuestionVoiceTime, "field 'tvQuestionVoiceTime'");
        target.tvQuestionVoiceTime = finder.castView(light, R.id.tvQuestionVoiceTime, "field 'tvQuestionVoiceTime'");
        light = (View) finder.findRequiredView(source, R.id.tvAnswerVoiceTime, "field 'tvAnswerVoiceTime'");
        target.tvAnswerVoiceTime = finder.castView(light, R.id.tvAnswerVoiceTime, "field 'tvAnswerVoiceTime'");
        light = (View) finder.findRequiredView(source, R.id.ivQuestionVideoImage, "field 'ivQuestionVideoImage'");
        target.ivQuestionVideoImage = finder.castView(light, R.id.ivQuestionVideoImage, "field 'ivQuestionVideoImage'");
        light = (View) finder.findRequiredView(source, R.id.ivAnswerVideoImage, "field 'ivAnswerVideoImage'");
        target.ivAnswerVideoImage = finder.castView(light, R.id.ivAnswerVideoImage, "field 'ivAnswerVideoImage'");
        // The description names both the field and the click method, so an error for this id
        // points at both places that depend on the view.
        light = (View) finder.findRequiredView(source, R.id.arlQuestionVideo, "field 'arlQuestionVideo' and method 'questionVideoClick'");
        target.arlQuestionVideo = finder.castView(light, R.id.arlQuestionVideo, "field 'arlQuestionVideo'");
        ((View) light).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a
                    // double tap starts the question video player once rather than twice.
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Delegates to the holder, which reads its bean field when the tap
                        // happens, so the video opened is the one from the latest handleData call.
                        target.questionVideoClick();
                    }
                }
        );
        light = (View) finder.findRequiredView(source, R.id.arlAnswerVideo, "field 'arlAnswerVideo' and method 'answerVideoClick'");
        target.arlAnswerVideo = finder.castView(light, R.id.arlAnswerVideo, "field 'arlAnswerVideo'");
        ((View) light).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Same as the question listener but for the answer's video; the holder
                        // reads bean.answer at tap time.
                        target.answerVideoClick();
                    }
                }
        );
        light = (View) finder.findRequiredView(source, R.id.rvQuestionImageRecyclerView, "field 'rvQuestionImageRecyclerView'");
        target.rvQuestionImageRecyclerView = finder.castView(light, R.id.rvQuestionImageRecyclerView, "field 'rvQuestionImageRecyclerView'");
        light = (View) finder.findRequiredView(source, R.id.rvAnswerImageRecyclerView, "field 'rvAnswerImageRecyclerView'");
        target.rvAnswerImageRecyclerView = finder.castView(light, R.id.rvAnswerImageRecyclerView, "field 'rvAnswerImageRecyclerView'");
        light = (View) finder.findRequiredView(source, R.id.vItemBottomLine, "field 'vItemBottomLine'");
        // No castView here because the field is declared as plain View, so the found view is
        // assigned directly.
        target.vItemBottomLine = (View) light;
        light = (View) finder.findRequiredView(source, R.id.question_voice, "field 'questionVoice'");
        target.questionVoice = finder.castView(light, R.id.question_voice, "field 'questionVoice'");
        light = (View) finder.findRequiredView(source, R.id.answer_voice, "field 'answerVoice'");
        target.answerVoice = finder.castView(light, R.id.answer_voice, "field 'answerVoice'");
        light = (View) finder.findRequiredView(source, R.id.allItem, "field 'allItem'");
        target.allItem = finder.castView(light, R.id.allItem, "field 'allItem'");
    }

    /**
     * Clears exactly the fields set in bind; the click listeners installed on the two video
     * containers stay on those views and still refer to target.
     */
    @Override
    public void unbind(T target) {
        target.allAnswerLayout = null;
        target.civQuestionUserLogo = null;
        target.civAnswerUserLogo = null;
        target.tvQuestionUserName = null;
        target.tvQuestionTime = null;
        target.tvQuestionContent = null;
        target.tvAnswerUserName = null;
        target.tvAnswerTime = null;
        target.tvAnswerContent = null;
        target.tvQuestionVoiceTime = null;
        target.tvAnswerVoiceTime = null;
        target.ivQuestionVideoImage = null;
        target.ivAnswerVideoImage = null;
        target.arlQuestionVideo = null;
        target.arlAnswerVideo = null;
        target.rvQuestionImageRecyclerView = null;
        target.rvAnswerImageRecyclerView = null;
        target.vItemBottomLine = null;
        target.questionVoice = null;
        target.answerVoice = null;
        target.allItem = null;
    }
}
