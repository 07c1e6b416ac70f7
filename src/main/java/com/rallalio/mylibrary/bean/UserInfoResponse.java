/*
 * Profile data for display: name, avatar, VIP flag, due time as seconds and as ready-made text, a
 * VIP label and a customer service value, all read-only.
 */
package com.rallalio.mylibrary.bean;

public class UserInfoResponse {

    private String username;
    private String avatar;
    private int is_vip;
    /**
     * 会员到期时间,单位秒
     */
    private long vip_due_time;
    /**
     * Text form of the due time, supplied next to the numeric seconds value.
     */
    private String vip_due_time_text;
    private String vip_text;
    private String customer_service;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public long getVip_due_time() {
        return vip_due_time;
    }

    public String getVip_due_time_text() {
        return vip_due_time_text;
    }

    public String getVip_text() {
        return vip_text;
    }

    public String getCustomer_service() {
        return customer_service;
    }
}
