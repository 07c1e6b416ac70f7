/*
 * Holds a single code string that only has a getter.
 */
package com.rallalio.mylibrary.bean;

public class PayType {

    /**
     * "alipay" 或 "wechat"
     */
    private String code;

    public String getCode() {
        return code;
    }
}
