/*
 * Binds membership plan rows with name, WeChat and Alipay prices, a selected background and a VIP
 * image. Two adapter-wide flags decide which price fields are shown. Each item's own selected and
 * show flags set its background and image.
 */
package com.rallalio.paint.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.paint.R;

public class VipDetailAdapter extends BaseQuickAdapter<PayConfigResponse.InfoBean, BaseViewHolder> {

    /**
     * Both flags start true, so both prices show until a setter turns one off. A setter changes
     * only the field, so rows already on screen keep their old state until they are bound again,
     * for example after a notify call.
     */
    private boolean hasAli = true;
    private boolean hasWx = true;

    public VipDetailAdapter() {
        super(R.layout.vip_item);
    }

    public boolean isHasAli() {
        return hasAli;
    }

    public void setHasAli(boolean hasAli) {
        this.hasAli = hasAli;
    }

    public boolean isHasWx() {
        return hasWx;
    }

    public void setHasWx(boolean hasWx) {
        this.hasWx = hasWx;
    }

    @Override
    protected void convert(BaseViewHolder holder, PayConfigResponse.InfoBean item) {
        // setGone takes true to hide, so the flag is inverted here: hasWx true passes false and
        // keeps the WeChat price visible.
        if (hasWx) {
            holder.setGone(R.id.tvWechatAmount, false);
        } else {
            holder.setGone(R.id.tvWechatAmount, true);
        }
        if (hasAli) {
            holder.setGone(R.id.tvAliAmount, false);
        } else {
            holder.setGone(R.id.tvAliAmount, true);
        }
        holder.setText(R.id.tvVipLevel, item.getName());
        holder.setText(R.id.tvWechatAmount, item.getWechat_amount());
        holder.setText(R.id.tvAliAmount, item.getAlipay_amount());
        // The selected row gets the bg_232df_corners background and every other row gets
        // bg_f3f3f3_5corners, so moving the selection means updating both items' flags and
        // rebinding them.
        if (item.isSelected()) {
            holder.setBackgroundResource(R.id.itemLayout, R.drawable.bg_232df_corners);
        } else {
            holder.setBackgroundResource(R.id.itemLayout, R.drawable.bg_f3f3f3_5corners);
        }
        if (item.isShow()) {
            // setVisible(false) hides the VIP image but keeps its space in the layout, unlike the
            // setGone calls above, which remove it.
            holder.setVisible(R.id.imgVip, true);
        } else {
            holder.setVisible(R.id.imgVip, false);
        }
    }

}
