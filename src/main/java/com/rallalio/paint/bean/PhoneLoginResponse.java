package com.rallalio.paint.bean;

import com.rallalio.mylibrary.bean.LoginResponse;

/**
 * 手机号登录的结果,与其他登录方式相同: access_token 和 client(id, is_vip)。
 */
public class PhoneLoginResponse extends LoginResponse {
}
