package com.rallalio.mylibrary.bean;

/**
 * 微信支付成功的事件
 */
public class WxPaySuccess {
}
