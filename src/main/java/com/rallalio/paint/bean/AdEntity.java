package com.rallalio.paint.bean;

/**
 * Des: 网络数据实体类
 */
public class AdEntity {

    /**
     * 广告类型
     */
    public int type;

    /**
     * 图片地址
     */
    public String image;

    /**
     * 链接地址
     */
    public String url;
}
