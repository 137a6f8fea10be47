/*
 * Serializable holder for the whole home screen reply: banners, honours, recommended courses,
 * master lives, fixed home links, categories, columns and share info. Every list element type
 * shown here is itself Serializable.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class Home implements BaseBean, Serializable {
    public List<HomeBanner> homeBanner;//首页轮播图
    public List<HomeHonours> honoursList;//统招热门歌曲： 全国各省统招热门歌曲，每天更新
    public List<HomeCourse> courseRecommends;//推荐课程
    public List<HomeMaster> masterLives;//名师引路
    public List<HomeBanner> homeCategory;//首页固定直播链接
    public List<Category> perfesionalCategory;
    public List<ColumnBean> zlList;//专栏
    public ShareInfo shareView;

    @Override
    public String toString() {
        // Lists every list field but not shareView, and prints zlList under the label ColumnBean.
        return "Home{" +
                "homeBanner=" + homeBanner +
                ", honoursList=" + honoursList +
                ", courseRecommends=" + courseRecommends +
                ", masterLives=" + masterLives +
                ", perfesionalCategory=" + perfesionalCategory +
                ", homeCategory=" + homeCategory +
                ", ColumnBean=" + zlList +
                '}';
    }
}
