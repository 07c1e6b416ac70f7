/*
 * Wraps the single info string, readable only through getInfo.
 */
package com.rallalio.mylibrary.bean;

public class AliPayResponse {

    /**
     * 支付宝订单信息,交给 PayTask
     */
    private String info;

    public String getInfo() {
        return info;
    }
}
