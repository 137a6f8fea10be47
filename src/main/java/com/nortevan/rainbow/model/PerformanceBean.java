/*
 * Lists performance categories (id, name, display index) and reuses the Parcelable
 * MyWorks.ShareView for sharing.
 */
package com.nortevan.rainbow.model;

import java.util.ArrayList;

public class PerformanceBean {
    public ArrayList<Performance> category;
    public class Performance{
        public int showIndex;
        public long id;
        public String name;
    }
    public MyWorks.ShareView shareView;
}
