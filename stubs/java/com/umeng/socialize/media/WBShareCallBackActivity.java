// Stand-in for the Umeng social share SDK (not served by any registry here): base of the Weibo share callback activity. No Weibo client exists here to call back, so it is a plain Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
