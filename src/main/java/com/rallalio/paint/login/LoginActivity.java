/*
 * Login screen host whose binding supplies the layout, and whose initData does nothing.
 */
package com.rallalio.paint.login;

import androidx.navigation.NavController;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.paint.databinding.ActivityLoginBinding;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    private NavController navController;

    @Override
    protected void initData() {
    }
}
