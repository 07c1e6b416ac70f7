/*
 * Shows a message dialog with a cancel and a confirm button, taking its message and both labels
 * from setters and passing taps to an optional listener. initView finds the views and attaches the
 * click handlers, then initData copies the stored strings into them once, so a setter called after
 * initData does not change what is shown. Neither button closes the dialog in this class.
 */
package com.rallalio.paint.dialog;

import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.paint.R;

public class CustomerDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView cancelButton;
    private TextView sureButton;
    private String content;
    private String cancelName;
    private String sureName;

    /**
     * Optional receiver of button taps; when null, taps do nothing.
     */
    private DialogClickListener dialogClickListener;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCancelName() {
        return cancelName;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public String getSureName() {
        return sureName;
    }

    public void setSureName(String sureName) {
        this.sureName = sureName;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.title);
        tvContent = view.findViewById(R.id.tvContent);
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);
        // The listener is read when the tap happens, so setDialogClickListener still takes effect
        // after initView has run.
        cancelButton.setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.cancelClick();
            }
        });
        sureButton.setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.sureClick();
            }
        });
    }

    @Override
    protected void initData() {
        // A null field is passed straight to setText, which leaves that view blank.
        tvContent.setText(getContent());
        cancelButton.setText(getCancelName());
        sureButton.setText(getSureName());
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_customer;
    }

    public interface DialogClickListener {
        void cancelClick();

        void sureClick();
    }
}
