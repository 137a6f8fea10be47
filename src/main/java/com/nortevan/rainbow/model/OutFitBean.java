package com.nortevan.rainbow.model;

import java.util.ArrayList;

/**
 * Describe:外服返回bean
 */
public class OutFitBean {
    public ArrayList<ColumnBean> articleList;
    public ArrayList<UnionHomeBean.PersonList> stuList;
    public Detail detail;

    /**
     * Inner non-static class, so every Detail is tied to an enclosing OutFitBean instance.
     */
    public class Detail {
        public int id;
        /**
         * name : 彩虹记
         * introduce : <p>神舟十号编外航天机组</p><p>神舟十号最强辅助</p>
         * propName : 道具
         * zqName : 服装
         * chainName1 : 秒针前价格t
         * chainName2 : 灌篮高手
         * chainName3 : 灌篮高手
         * isLive : 3
         */

        public String name;
        public String introduce;
        public String image;
        public String propName;
        public String zqName;
        public String chainName1;
        public String chainName2;
        public String chainName3;
        /**
         * The sample value 3 is the only value shown here; no meaning for it is given.
         */
        public int isLive;
    }
}
