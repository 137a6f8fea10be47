package com.nortevan.rainbow.model;

/**
 * Inherits every field of TeachCaseBean, including Serializable, and adds only the share data.
 */
public class TeachCaseDetailBean extends TeachCaseBean{

    /**
     * id : 6
     * title : 测试萤火虫
     * summany : lsdjfdsfdfdsjlksdjfk
     * name : 参考文件io
     * showindex : 0
     * price : 23
     * categoryId : 4
     * categoryName : 测试分类
     * shareView : {"sharePic":"0","shareTitle":"5","shareUrl":"6","shareContent":"7"}
     */



    public ShareInfo shareView;



}
