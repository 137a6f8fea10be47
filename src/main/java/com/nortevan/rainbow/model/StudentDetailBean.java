package com.nortevan.rainbow.model;

public class StudentDetailBean {
    //学员主页面id
    public long id;
    public String name;

    public String introduce;
    //学员头像
    public String image;
    //学员老师护照id
    public int passportId;
    //当前版本是否显示师资明细入口：1：显示；0：不显示
    public int showIndex;
    //当前版本是否显示问答入口：1：显示；0：不显示
    public int showIndex2;
    //拼接方式：机构名称 + 助教姓名
    public String jgName;
    //拼接方式：助教电话+“服务-助教”+助教名称“  老师”
    public String zqName;
    //机构id
    public long jgId;
    //助教电话
    public String mobile;
    //助教头像
    public String avatar;
}
