// Stand-in for the Tencent IM SDK's QAL transport (not served by any registry here): tells whether the code runs in the app's main process.
package com.tencent.qalsdk.sdk;

import android.app.Application;
import android.content.Context;

public class MsfSdkUtils {

    private MsfSdkUtils() {
    }

    public static boolean isMainProcess(Context context) {
        String processName = Application.getProcessName();
        return processName == null || processName.equals(context.getPackageName());
    }
}
