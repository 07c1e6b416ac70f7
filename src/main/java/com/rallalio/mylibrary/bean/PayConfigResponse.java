/*
 * A list of payment options, each with an id, a name and separate Alipay and WeChat amounts, with
 * the amounts kept as strings; info is null when absent.
 */
package com.rallalio.mylibrary.bean;

import java.util.List;

public class PayConfigResponse {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int id;
        private String name;
        private String alipay_amount;
        private String wechat_amount;
        /**
         * Unlike the other fields, selected and show have setters, so a screen can mark the chosen
         * option and whether an entry is visible. Both start as false.
         */
        private boolean selected;
        private boolean show;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAlipay_amount() {
            return alipay_amount;
        }

        public String getWechat_amount() {
            return wechat_amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
