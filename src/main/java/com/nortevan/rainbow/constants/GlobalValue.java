/*
 * Defines string names for four message categories and a distinct integer notification id, 1 to 4,
 * for each matching kind.
 */
package com.nortevan.rainbow.constants;

public class GlobalValue {


    //message_category
    public static final String MESSAGE_CATEGORY_LIVE_BEGINNING = "LiveBeginInMinutesMessage";
    public static final String MESSAGE_CATEGORY_QUESTION = "question";
    public static final String MESSAGE_CATEGORY_WORK_REVIEWED = "TeacherReviewMessage";
    public static final String MESSAGE_CATEGORY_DATA_DETAIL = "DataDetailMessage";


    //notificationId
    public static final int NOTIFICATION_ID_WORK_REVIEWED = 1;
    public static final int NOTIFICATION_ID_LIVE_BEGINNING = 2;
    public static final int NOTIFICATION_ID_QUESTION = 3;
    public static final int NOTIFICATION_ID_DATA_DETAIL = 4;

}
