package com.nortevan.rainbow.utils;

import android.text.TextUtils;

public class PhoneNumberUtil {


    /**
     * 验证手机格式
     */
    public static  int isMobileNO(String mobileNums) {
        //以1开头的11位数字
        String telRegex = "[1]\\d{10}";
        //0：手机号为空 1：格式错误 2：格式通过
        if (TextUtils.isEmpty(mobileNums)) return 0;
        else if (!mobileNums.matches(telRegex)) return 1;
        else return 2;
    }

}
