/*
 * One student's ids, name and avatar, plus the score and ranking values computed by the server.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

public class Student implements BaseBean {
    public int id;
    public int passportId;
    public String name;
    public String avatar;
    public int score;//得分： 服务器取值：所有作品的成绩累加/作品已评分数(去掉有缺席的作品)
    public int ranking;//排名： 服务器取值，根据学员平均分降序排列（针对学员在平台语用课程作品，不包括萤火虫）
}
