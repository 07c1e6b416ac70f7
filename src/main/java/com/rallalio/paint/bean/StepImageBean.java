/*
 * Holds one picture name, set in the constructor and never changed afterwards.
 */
package com.rallalio.paint.bean;

/**
 * 一个步骤的图片名
 */
public class StepImageBean {

    private String picName;

    public StepImageBean(String picName) {
        this.picName = picName;
    }

    public String getPicName() {
        return picName;
    }
}
