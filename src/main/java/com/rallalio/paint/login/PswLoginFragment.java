/*
 * Password login screen whose init calls initListener, which is empty, so the screen sets no
 * listeners.
 */
package com.rallalio.paint.login;

import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.paint.databinding.FragmentPswLoginBinding;

/**
 * 密码登录
 */
public class PswLoginFragment extends BaseFragment<FragmentPswLoginBinding> {
    @Override
    protected void init() {
        initListener();
    }

    private void initListener() {

    }

}
