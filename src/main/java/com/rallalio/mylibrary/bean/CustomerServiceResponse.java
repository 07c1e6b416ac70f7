/*
 * Wraps the single info string, which stays null unless it is filled in.
 */
package com.rallalio.mylibrary.bean;

public class CustomerServiceResponse {

    /**
     * 客服QQ号
     */
    private String info;

    public String getInfo() {
        return info;
    }
}
