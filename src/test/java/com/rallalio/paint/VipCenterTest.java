/*
 * Checks VipCenterActivity against the inherited server: the plans and pay channels it shows, the
 * order each plan and channel produce, and the prompt shown when leaving before paying. open waits
 * for the plan list, nextOrder taps pay and returns the order the server recorded, and background
 * reads the resource a view's background was loaded from. The server's orders list grows across
 * tests, so counts are taken before each tap, and tests that narrow the channels or the plan count
 * restore them in finally because later tests use the same server.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.paint.adapter.VipDetailAdapter;
import com.rallalio.paint.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The VIP centre: plans and pay channels from the server, the pay order, and leaving before paying.
 */
public class VipCenterTest extends AppTestBase {

    /**
     * Four is the full plan list with no planCount limit; it fills only after get-pay-config
     * answers.
     */
    private static VipCenterActivity open() {
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.recycleView);
        waitFor(() -> plans.getAdapter().getItemCount() == 4);
        return activity;
    }

    private static String text(VipCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(VipCenterActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * before must be the count read before the tap; the new order then sits at that index, e.g.
     * with 0 orders before, the order at index 0 once the size reaches 1. The server records an
     * order only when the plan id and that channel's amount match, so otherwise no order appears.
     */
    private static Map<String, String> nextOrder(VipCenterActivity activity, int before) {
        activity.findViewById(R.id.tvPay).performClick();
        waitFor(() -> server.orders.size() == before + 1);
        return server.orders.get(before);
    }

    @Test
    public void thirdPlanIsSelectedAndAChosenPlanAndChannelMakeTheOrder() {
        int uid = loggedIn("13800000040", false).id;
        VipCenterActivity activity = open();
        List<PayConfigResponse.InfoBean> plans = ((VipDetailAdapter) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter()).getData();
        assertTrue(plans.get(2).isSelected());
        assertEquals("充值: 年度会员", text(activity, R.id.tvRechargeLevel));
        assertEquals("¥68.00", ((TextView) activity.findViewById(R.id.aliLayout).findViewById(R.id.tvAliAmount)).getText().toString());
        assertEquals("开通VIP，解锁所有功能与资源", text(activity, R.id.tvVipLevel));

        clickItem(activity.findViewById(R.id.recycleView), 0);
        assertTrue(plans.get(0).isSelected());
        assertFalse(plans.get(2).isSelected());
        assertEquals("充值: 月度会员", text(activity, R.id.tvRechargeLevel));
        assertEquals("¥18.00", ((TextView) activity.findViewById(R.id.wechatLayout).findViewById(R.id.tvWechatAmount)).getText().toString());

        activity.findViewById(R.id.wechatLayout).performClick();
        assertEquals(R.mipmap.vip_selected, background(activity, R.id.wechatSelected));
        assertEquals(R.mipmap.vip_unselected, background(activity, R.id.aliSelected));
        int before = server.orders.size();
        assertEquals(Map.of("uid", "" + uid, "vip", "1", "amount", "18.00", "pay_type", "wechat"),
                withoutOrderNo(nextOrder(activity, before)));

        activity.findViewById(R.id.aliLayout).performClick();
        assertEquals(Map.of("uid", "" + uid, "vip", "1", "amount", "18.00", "pay_type", "alipay"),
                withoutOrderNo(nextOrder(activity, before + 1)));
    }

    /**
     * The server stores orders made with Map.of, which can't be changed, so order_no, which holds
     * the current time, is removed from a copy.
     */
    private static Map<String, String> withoutOrderNo(Map<String, String> order) {
        Map<String, String> copy = new HashMap<>(order);
        copy.remove("order_no");
        return copy;
    }

    @Test
    public void oneChannelFromTheServerHidesTheOther() {
        // With only wechat offered, the Alipay row is hidden and WeChat is selected without a tap.
        server.setPayTypes("wechat");
        try {
            loggedIn("13800000041", false);
            VipCenterActivity activity = open();
            waitFor(() -> activity.findViewById(R.id.aliLayout).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.wechatLayout).getVisibility());
            assertEquals(R.mipmap.vip_selected, background(activity, R.id.wechatSelected));
            assertEquals("wechat", nextOrder(activity, server.orders.size()).get("pay_type"));
        } finally {
            server.setPayTypes("alipay", "wechat");
        }
    }

    @Test
    public void fewerPlansSelectTheLastAndPayWaitsForAPlan() {
        loggedIn("13800000044", false);
        // The plan list is cut to its first two, so the last, index 1, is expected selected and
        // ordered as vip 2.
        server.setPlanCount(2);
        try {
            VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
            RecyclerView plans = activity.findViewById(R.id.recycleView);
            waitFor(() -> plans.getAdapter().getItemCount() == 2);
            assertTrue(((VipDetailAdapter) plans.getAdapter()).getData().get(1).isSelected());
            assertEquals("2", nextOrder(activity, server.orders.size()).get("vip"));

            // With no plans a fresh activity has nothing selected, and a pay tap is expected to
            // make no order.
            server.setPlanCount(0);
            int before = server.orders.size();
            Robolectric.buildActivity(VipCenterActivity.class).setup().get().findViewById(R.id.tvPay).performClick();
            assertEquals(before, server.orders.size());
        } finally {
            // Integer.MAX_VALUE lifts the cap, since the server adds plans only while its list is
            // shorter than planCount.
            server.setPlanCount(Integer.MAX_VALUE);
        }
    }

    @Test
    public void leavingBeforePayingAsksAndWeChatPaySuccessEndsTheQuestion() {
        int uid = loggedIn("13800000042", false).id;
        VipCenterActivity activity = open();
        // The back press adds the leave prompt as a fragment; idling the main looper runs the
        // pending fragment transaction so findFragmentByTag can see it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ask.getView().findViewById(R.id.sureButton).performClick();
        assertFalse(activity.isFinishing());

        // The account is made VIP on the server before the pay answer arrives, so the refresh it
        // leads to reads vip_text 尊贵的VIP会员 and a due date from user-info.
        server.makeVip(uid, 30);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class, LoginTest.fromWeChat(WXPayEntryActivity.class, paid)).setup();
        waitFor(() -> text(activity, R.id.tvVipLevel).equals("尊贵的VIP会员"));
        assertTrue(text(activity, R.id.mTvExpiredTime).startsWith("到期时间:"));
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavePromptLetsTheUserGo() {
        loggedIn("13800000043", false);
        VipCenterActivity activity = open();
        activity.findViewById(R.id.imgBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog"))
                .getView().findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
