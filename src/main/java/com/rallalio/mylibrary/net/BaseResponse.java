package com.rallalio.mylibrary.net;

/**
 * 服务器返回的外层: code 为 200 时 data 有效,否则 msg 说明原因。
 */
public class BaseResponse<T> {

    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
