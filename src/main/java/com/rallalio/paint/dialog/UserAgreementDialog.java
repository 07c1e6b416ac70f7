/*
 * Shows text given at construction, which may hold tappable links, with cancel and confirm
 * buttons. Both buttons close the dialog and then report to the listener passed in the
 * constructor.
 */
package com.rallalio.paint.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.paint.R;

/**
 * 用户协议,隐私政策
 */
public class UserAgreementDialog extends BaseDialog {

    private TextView tvContent;
    private TextView cancel;
    private TextView sure;
    private CharSequence showContent;
    private UserAgreementDialog.OnClickListener onClickListener;

    /**
     * The listener is called with no null check, so it must be non-null or a button tap throws.
     */
    public UserAgreementDialog(CharSequence showContent, UserAgreementDialog.OnClickListener listener) {
        this.onClickListener = listener;
        this.showContent = showContent;
    }

    @Override
    protected void initView(View view) {
        tvContent = view.findViewById(R.id.tv_content);
        cancel = view.findViewById(R.id.tv_cancel);
        sure = view.findViewById(R.id.tv_sure);
        tvContent.setText(showContent);
        // Without LinkMovementMethod, ClickableSpans in the text would not respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // Dismissing comes first, so the listener runs after the dialog has been closed.
        cancel.setOnClickListener(view -> {
            dismiss();
            onClickListener.cancelClick();
        });
        sure.setOnClickListener(view -> {
            dismiss();
            onClickListener.sureClick();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_user_agreement;
    }

    public interface OnClickListener {

        void sureClick();

        void cancelClick();
    }
}
