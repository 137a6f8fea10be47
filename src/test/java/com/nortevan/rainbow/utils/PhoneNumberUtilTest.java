/*
 * Pins the three results of PhoneNumberUtil.isMobileNO: 0 for empty or null, 1 for a wrong number
 * such as a ten-digit one starting with 2 or one with a letter, and 2 for 13812345678.
 */
package com.nortevan.rainbow.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-number rule that sign-up and login rest on. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberUtilTest {

    @Test
    public void emptyWrongAndValidNumbers() {
        assertEquals(0, PhoneNumberUtil.isMobileNO(""));
        assertEquals(0, PhoneNumberUtil.isMobileNO(null));
        assertEquals(1, PhoneNumberUtil.isMobileNO("2381234567"));
        assertEquals(1, PhoneNumberUtil.isMobileNO("1381234567a"));
        assertEquals(2, PhoneNumberUtil.isMobileNO("13812345678"));
    }
}
