/*
 * Holds one grid item: an image name, an optional title, an optional sub-image name and a count of
 * sub-images. The three constructors differ only in which text fields they fill, and any field not
 * passed keeps its default. It is Serializable, so it can be put in an Intent or Bundle.
 */
package com.rallalio.paint.bean;

import java.io.Serializable;

public class MainBean implements Serializable {

    private String pngName;
    private String titleName;
    private String subPngName;
    private int subPngCount;

    public MainBean(String pngName, String titleName, String subPngName, int subPngCount) {
        this.pngName = pngName;
        this.titleName = titleName;
        this.subPngName = subPngName;
        this.subPngCount = subPngCount;
    }

    /**
     * Only pngName and subPngCount are set, so getTitleName and getSubPngName return null for
     * beans made here.
     */
    public MainBean(String pngName, int subPngCount) {
        this.pngName = pngName;
        this.subPngCount = subPngCount;
    }

    /**
     * titleName is not set, so getTitleName returns null unless setTitleName is called later.
     */
    public MainBean(String pngName, String subPngName, int subPngCount) {
        this.pngName = pngName;
        this.subPngName = subPngName;
        this.subPngCount = subPngCount;
    }

    public String getPngName() {
        return pngName;
    }

    public void setPngName(String pngName) {
        this.pngName = pngName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getSubPngName() {
        return subPngName;
    }

    public void setSubPngName(String subPngName) {
        this.subPngName = subPngName;
    }

    public int getSubPngCount() {
        return subPngCount;
    }

    public void setSubPngCount(int subPngCount) {
        this.subPngCount = subPngCount;
    }
}
