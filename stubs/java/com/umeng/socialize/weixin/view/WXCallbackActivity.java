// Stand-in for the Umeng social share SDK (not served by any registry here): base of the WeChat callback activity (wxapi.WXEntryActivity). No WeChat client exists here to call back, so it is a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
