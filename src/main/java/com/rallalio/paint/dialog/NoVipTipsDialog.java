/*
 * Shows a two-button notice whose labels can be replaced before it is shown and whose taps are
 * passed to an optional callback. initView finds the buttons, and initData sets any custom labels
 * and attaches the handlers. Cancel reports to the callback when one is set and always dismisses
 * with dismissAllowingStateLoss, which does not throw if the host state has already been saved.
 */
package com.rallalio.paint.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.paint.R;

/**
 * 无VIP提示
 */
public class NoVipTipsDialog extends BaseDialog {

    private TextView cancelButton;
    private TextView sureButton;

    /**
     * Custom labels; null or empty keeps the text the layout gives the button.
     */
    private String cancelText;
    private String sureText;

    private DialogClickInterface dialogClickInterface;

    public void setDialogClickInterface(DialogClickInterface dialogClickInterface) {
        this.dialogClickInterface = dialogClickInterface;
    }

    @Override
    protected void initView(View view) {
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's label.
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // The callback runs before the dialog closes, so it still sees the dialog open.
        cancelButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.cancelIsClick();
            }
            dismissAllowingStateLoss();
        });
        sureButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.sureIsClick();
                dismissAllowingStateLoss();
            }
        });
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_vip_detain;
    }

    public interface DialogClickInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}
