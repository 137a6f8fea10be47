/*
 * Saves a note against a course, chapter and video with a POST form. It reads a chapter's notes
 * back with a GET, giving ApiHelper a TypeToken for List<NotesObtainview> as the reply type.
 */
package com.nortevan.rainbow.net.api;

import com.google.gson.reflect.TypeToken;
import com.nortevan.rainbow.model.NotesObtainview;
import com.nortevan.rainbow.model.NotesSubmitview;
import com.nortevan.rainbow.net.ApiHelper;
import com.nortevan.rainbow.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotesApi {
    public static void setNote(long courseId, long chapeterId, long vedioId,String contents,long times, ResponseListener<NotesSubmitview> listener) {
        // The chapeterId parameter is posted under the key chapterId, and contents is put in as
        // given, without conversion.
        Map<String, String> entity = new HashMap<>();
        entity.put("courseId", String.valueOf(courseId));
        entity.put("chapterId", String.valueOf(chapeterId));
        entity.put("vedioId", String.valueOf(vedioId));
        entity.put("contents", contents);
        entity.put("times", String.valueOf(times));
        ApiHelper.post("https://api.service.example/restapi/note/setNote", entity, NotesSubmitview.class, listener);
    }
    public static void getNotes(long chaperteId, ResponseListener<List<NotesObtainview>> listener) {
        String url = "https://api.service.example/restapi/note/getNotes?chapterId=%s";
        // The pattern uses %s, which formats the long through its toString, so Locale.CHINA does
        // not change the digits: chapterId 42 gives chapterId=42.
        url = String.format(Locale.CHINA, url, chaperteId);
        ApiHelper.get(url, new TypeToken<List<NotesObtainview>>() {}, listener);
    }
}
