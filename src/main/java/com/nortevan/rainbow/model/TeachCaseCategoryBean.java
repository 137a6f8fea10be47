package com.nortevan.rainbow.model;

/**
 * Describe:教研案例分类
 */
public class TeachCaseCategoryBean {

    /**
     * id : -1
     * name : 全部
     * ShowIndex : 0
     */

    public int id;
    public String name;
    /**
     * The sample row with id -1 stands for "all" categories. The capitalised field name must match
     * the JSON key.
     */
    public int ShowIndex;
}
