/*
 * Read-only holder for an audio item: the constructor's first argument becomes the voice URL, the
 * second the duration text and the third the id.
 */
package com.nortevan.rainbow.model;

/**
 * 音频实体类
 */

public class VoiceBean {

    private String voiceurl;
    private String videotimelen;
    private int mId;

    public VoiceBean(String videourl, String voicetimelen, int id){
        voiceurl = videourl;
        videotimelen = voicetimelen;
        mId = id;
    }

    public String getVoiceurl(){
        return voiceurl;
    }

    public String getVideoTimelen(){
        return videotimelen;
    }

    public int getId(){
        return mId;
    }
}
