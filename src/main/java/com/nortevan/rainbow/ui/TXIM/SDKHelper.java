/*
 * Keeps TIM SDK constants and a once-only init guard, and converts between string maps and
 * URL-encoded query strings carried as custom message bytes. toQueryString feeds toByteData for
 * outgoing maps. getCustomData passes a TIMCustomElem payload through parseCustomData to
 * parseQueryString to rebuild a map. The codec methods are static and share no state, while init
 * state lives on the instance.
 */
package com.nortevan.rainbow.ui.TXIM;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMConnListener;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SDKHelper {

    public static final int LOG_OFF = 1;            /// 不记录LOG
    public static final int LOG_ERROR = 2;          /// 记录error信息
    public static final int LOG_WARN = 3;           /// 记录warn级别以上信息
    public static final int LOG_INFO = 4;           /// 记录info&warn级别以上信息
    public static final int LOG_DEBUG = 5;          /// 记录debug级别信息

    public static final int SDK_APPID = 0;
    public static final int ACCOUNT_TYPE = 0;

    public static final int MAX_TEXT_MSG_LENGTH = 1 * 1024;    /// 最大文本消息长度
    /**
     * 28 * 1024 * 1024 = 29,360,128 bytes.
     */
    public static final int MAX_SEND_FILE_LEN = 28 * 1024 *1024;          /// 接受发送文件的最大大小
    public static final int MIN_VOICE_RECORD_TIME = 1000;

    public static final int SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN = 6011;
    public static final int TEXT_MSG_FAILED_FOR_TOO_LOGNG = 85;
    private static final String TAG = SDKHelper.class.getSimpleName();
    /**
     * Set by the first init call, so later calls skip setup and keep the first context.
     */
    boolean bSDKInited = false;
    boolean isClientStart = true;

    Context context;

    /**
     * Synchronized so two first calls cannot both run setup; it returns true on every call.
     */
    public synchronized boolean init(Context ctx){
        if( !bSDKInited ) {
            context = ctx;
            InitTIMSDK();
            bSDKInited = true;
        }
        return true;
    }
    public boolean getClientStarted(){
        return isClientStart;
    }
    private void InitTIMSDK(){
    }

    private void SetConnCallBack() {
        TIMManager.getInstance().setConnectionListener(new TIMConnListener()
        {
            /**
             * 网络连接成功
             */
            @Override
            public void onConnected() {
                Log.e(TAG, "connected");
                isClientStart = true;
            }

            /**
             * 网络断开连接
             * @param code    错误码
             * @param desc    错误描述
             */
            @Override
            public void onDisconnected(int code, String desc) {
                Log.e(TAG, "disconnected");
            }

            @Override
            public void onWifiNeedAuth(String s) {

            }
        });
    }

    /**
     * Keys are not percent-encoded, and getBytes uses the platform default charset, which
     * parseCustomData also uses when decoding.
     */
    public static  byte[] toByteData(Map<String, String> data) {
        String s = toQueryString(data) ;
        byte[] b = s.getBytes();
        return  b;
    }

    /**
     * Skips null or empty keys, URL-encodes each value in UTF-8 and joins the pairs with '&' in
     * the map's iteration order; for example {a: "x y"} gives "a=x+y".
     */
    public static String toQueryString(Map<String, String> data) {
        String s = "";
        int i = 0;
        int count = data.size();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String k = entry.getKey();
            if (k == null || k.length() == 0) continue;
            String v = entry.getValue();
            try
            {
                v = URLEncoder.encode(v, "utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                continue;
            }
            s += k + "=" + v;
            if (i < count - 1) s += "&";
            i++;
        }
        return s;
    }

    public static Map<String, String> parseCustomData(byte[] b) {
        String s=new String(b);
        Log.d(TAG,"parseCustomData------>"+s);
        return parseQueryString(s);
    }

    /**
     * Repeated keys are joined with commas and a pair without '=' gets "", so "a=1&a=2&b" yields
     * {a: "1,2", b: ""}; null or empty input gives an empty map.
     */
    public static Map<String, String> parseQueryString(String s) {
        Map<String, String> data = new HashMap<String, String>();
        if (s == null || s.length() == 0) return data;
        int i = 0;
        String enc = "utf-8";
        while (true) {
            // i2 is one past the next '&', or 0 when none is left, which marks the last segment.
            int i2 = s.indexOf('&', i) + 1;
            String p;
            if (i2 > 0)	{
                p = s.substring(i, i2 - 1);
                i = i2;
            }
            else p = s.substring(i);
            // split drops trailing empty strings, so "a=" has one element and an empty value, and
            // any text after a second '=' is lost.
            String[] kv = p.split("=");
            String k = kv[0];

            String v = kv.length == 1 ? "" : kv[1];
            try
            {
                v = URLDecoder.decode(v, enc);
            }
            catch (UnsupportedEncodingException e)
            {
                // On the last segment i is not advanced, so continuing without this break would
                // loop forever.
                if (i2 <= 0) break;
                continue;
            }
            if (data.containsKey(k)) {
                String v0 = data.get(k);
                v = v0 + "," + v;
            }
            data.put(k, v);
            if (i2 <= 0) break;
        }
        return data;
    }

    public static Map<String, String> getCustomData(TIMCustomElem cm) {
        byte[] b = cm.getData();
        return parseCustomData(b);
    }
}
