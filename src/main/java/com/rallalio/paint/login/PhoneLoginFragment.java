/*
 * Phone-number login with a one-time code. init starts an asynchronous fetch of the agreement
 * addresses, builds the consent line with two tappable links, and attaches the listeners.
 * Requesting a code checks the number's length and starts a 60-second lockout only after the
 * server accepts. Logging in needs a number, a code and a ticked consent box, then stores the
 * session and closes the activity. The link handlers read the two address fields at tap time, and
 * onDestroyView stops any running countdown.
 */
package com.rallalio.paint.login;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.paint.H5Activity;
import com.rallalio.paint.R;
import com.rallalio.paint.bean.PhoneLoginResponse;
import com.rallalio.paint.databinding.FragmentPhoneLoginBinding;
import com.rallalio.paint.net.HttpEngine;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 手机号登录
 */
public class PhoneLoginFragment extends BaseFragment<FragmentPhoneLoginBinding> {
    /**
     * Filled only when the agreement request succeeds; until then, and after a failure, a link tap
     * passes null to H5Activity.
     */
    private String privacyPolicy;
    private String userAgreement;
    private CountDownTimer countDownTimer;

    @Override
    protected void init() {
        // The links are built without waiting for this request because their handlers read the
        // address fields only when tapped.
        getAgreementInfo();
        initAgreeMent();
        initListener();
    }

    /**
     * 隐私协议&用户协议
     */
    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse response) {
                privacyPolicy = response.getPrivacy_policy();
                userAgreement = response.getUser_agreement();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void initAgreeMent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");

        spannableStringBuilder.append(getString(R.string.app_name));
        // Measured after the app name so that only the bracketed title is linked and coloured;
        // with a four-character app name after the seven-character prefix, start is 11 and end is
        // 17.
        int textNameStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《用户协议》");
        int textNameEnd = spannableStringBuilder.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the "和" appended next, at the span's end, from joining
        // the link.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Without a connection the page is not opened and only a toast is shown.
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);
            }
        }, textNameStart, textNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), textNameStart, textNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("和");

        // Taken after "和" so the connector stays plain; continuing the example above, the privacy
        // title spans 18 to 24.
        int textPrivacyStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《隐私协议》");
        int textPrivacyEnd = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "隐私协议", privacyPolicy);
            }
        }, textPrivacyStart, textPrivacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), textPrivacyStart, textPrivacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.userTipsTv.setText(spannableStringBuilder);
        // Needed for the ClickableSpans to receive taps.
        binding.userTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 倒计时
     */
    final void startCountDown() {
        // Counts down 60 seconds, ticking every second. A tick with 42999 ms left shows 42 because
        // of integer division. The button takes no taps until the countdown ends.
        binding.getCodeTv.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                binding.getCodeTv.setText("还剩" + l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores a tappable label so the user can ask for another code.
                binding.getCodeTv.setText("获取!!!");
                binding.getCodeTv.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void initListener() {
        // The selected state is the consent flag; each tap toggles it and the login handler reads
        // it.
        binding.agreeCheck.setOnClickListener(view -> {
            binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected());
        });
        //获取验证码
        binding.getCodeTv.setOnClickListener(v -> {
            // The empty check runs first so that a blank field gets its own message; after it only
            // the length is checked, not whether the characters are digits.
            if (TextUtils.isEmpty(binding.phoneEdit.getText())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (binding.phoneEdit.getText().toString().length() != 11) {
                ToastUtils.show("请输入正确手机号");
                return;
            }
            // The countdown starts only on success, so after a failed request the button stays
            // available for a retry.
            HttpEngine.getCode(binding.phoneEdit.getText().toString(), new MyObserver<List<Object>>(requireActivity()) {
                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(List<Object> objects) {
                    ToastUtils.show("发送成功");
                    startCountDown();
                }
            });
        });
        //登录
        binding.loginTv.setOnClickListener(v -> {
            // The phone number is checked only for emptiness here, not for length. The checks run
            // in order, and the first one that fails shows its toast and stops the login.
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!binding.agreeCheck.isSelected()) {
                ToastUtils.show("请同意相关用户协议");
                return;
            }
            // The number and code are read again from the fields at tap time, not from any earlier
            // check.
            HttpEngine.phoneLogin(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString(), new MyObserver<PhoneLoginResponse>(requireActivity()) {
                @Override
                public void onSuccess(PhoneLoginResponse response) {
                    ToastUtils.show("登陆成功");
                    // The credentials are stored, then the login event is posted, then the host
                    // activity closes.
                    saveLoginUser(response);
                    EventBus.getDefault().post(new LoginResponse());
                    requireActivity().finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown touches the view, so it ends with it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 保存用户信息等
     */
    private void saveLoginUser(PhoneLoginResponse loginResponse) {
        // loginResponse.getClient() must be non-null; otherwise the call throws, and the event
        // post and finish in onSuccess are skipped.
        SPUtils.setHasLogin(requireActivity(), true);
        SPUtils.setAccessToken(requireActivity(), loginResponse.getAccess_token());
        SPUtils.setUid(requireActivity(), loginResponse.getClient().getId());
        SPUtils.setVip(requireActivity(), loginResponse.getClient().getIs_vip());
    }
}
