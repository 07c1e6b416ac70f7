/*
 * Handles pay results with the SDK setup inherited from WXEntryActivity, posting a WxPaySuccess
 * event only when a payment succeeded and closing in every case.
 */
package com.rallalio.paint.wxapi;

import com.rallalio.mylibrary.bean.WxPaySuccess;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调: 支付成功时通知会员中心。
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        // Sign-in results are ignored here, because this override does not call the parent's
        // onResp.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxPaySuccess());
        }
        finish();
    }
}
