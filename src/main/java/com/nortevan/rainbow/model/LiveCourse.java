/*
 * Plain holder for one live session card: room and course titles, teacher name and title, image,
 * start and end times, status, price, and reservation and purchase flags.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class LiveCourse implements BaseBean {

    public long id;
    public String roomTitle;//直播间标题
    public String teacherName;//老师名称
    public String teacherTitle;//老师职称
    public String imageUrl;//图片
    public String courseTitle;//直播课程标题
    public String startTime;//开始时间
    public String endTime;//结束时间
    public int liveStatus;//直播状态：1.未直播（开始时间未到或还没标记开始，显示提醒我）2.直播中 3.已回放（直播结束后，显示回顾直播），4.Banner图，5.已预约（已设置提醒，显示取消提醒）
    public int price;// 显示为未满7天，显示价格
    public boolean reservation;//是否预约：true.已预约，false.未预约
    public boolean liveIsBuy;
}
