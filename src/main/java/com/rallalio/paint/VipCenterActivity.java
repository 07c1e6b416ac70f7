/*
 * Shows VIP plans and pays for the chosen one through Alipay or WeChat. onCreate wires the views
 * and then starts separate requests for the plan list, the user's VIP state and the enabled
 * payment methods. Their callbacks fill infoBeanList, selectedIndex and payWay, which the pay
 * button reads. An Alipay payment runs on a worker thread and reports back through mHandler, while
 * a WeChat payment reports back as a WxPaySuccess event. Either success refreshes the VIP state
 * and sets isPaySuccess, which lets back navigation close the screen without the exit dialog.
 */
package com.rallalio.paint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayResult;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.bean.WxPaySuccess;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.paint.adapter.VipDetailAdapter;
import com.rallalio.paint.dialog.NoVipTipsDialog;
import com.rallalio.paint.net.HttpEngine;
import com.rallalio.paint.util.AppUtil;
import com.rallalio.paint.util.Constants;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends AppCompatActivity {

    /**
     * The same id creates the API handle and fills every WeChat pay request, so the two always
     * agree.
     */
    private static final String WX_APP_ID = Constants.APP_ID;

    private ImageView imgBack, aliSelected, wechatSelected;

    private TextView tvVipLevel, tvPay,mTvExpiredTime;

    private TextView tvRechargeLevel, aliPayMoney, wechatPayMoney;

    /**
     * Plans from the server; stays null until a non-empty plan list arrives, which is why the pay
     * button checks it first.
     */
    private List<PayConfigResponse.InfoBean> infoBeanList;

    private RecyclerView recycleView;

    private VipDetailAdapter vipDetailAdapter;

    /**
     * Index into infoBeanList; it becomes 2, or the last index of a shorter list, once the plan
     * list loads.
     */
    private int selectedIndex;

    /**
     * Either "ali" or "wechat": the pay button runs Alipay only for "ali" and WeChat for anything
     * else. It starts as "ali" to match the icons set in initView.
     */
    private String payWay = "ali";

    private IWXAPI api;

    /**
     * Becomes true after a confirmed payment and is never reset here; while it is false, leaving
     * the screen goes through the exit dialog.
     */
    private boolean isPaySuccess = false;

    private RelativeLayout aliLayout,wechatLayout;

    /**
     * Held in a field so onDestroy can unregister the same receiver instance that regToWx
     * registered.
     */
    private BroadcastReceiver wxRefreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        // initView must run first: it builds the adapter and registers for events, which
        // initListener and the request callbacks rely on.
        initView();
        // Creates the WeChat API handle before any tap can reach launchWechatPay.
        regToWx();
        // These three requests are independent, so their callbacks may arrive in any order.
        getVipDetail();
        refreshVipInfo();
        initListener();
        getPayType();
    }

    private void initListener() {
        vipDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Adapter positions match infoBeanList because that list is what getVipDetail
                // hands to the adapter, so position indexes it directly.
                selectedIndex = position;

                tvRechargeLevel.setText("充值: " + infoBeanList.get(selectedIndex).getName());

                // Clears every other plan's flag so exactly one plan is selected, and copies the
                // tapped plan's two prices into the payment rows.
                for (int i = 0; i < infoBeanList.size(); i++) {
                    if (i == position) {
                        infoBeanList.get(position).setSelected(true);
                        aliPayMoney.setText("¥" + infoBeanList.get(position).getAlipay_amount());
                        wechatPayMoney.setText("¥" + infoBeanList.get(position).getWechat_amount());
                    } else {
                        infoBeanList.get(i).setSelected(false);
                    }
                }
                // Redraws all cells, since any of them may have lost its selected flag.
                vipDetailAdapter.notifyDataSetChanged();
            }
        });

        aliLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and icons change; both price rows already show their amounts.
                payWay = "ali";
                wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
                aliSelected.setBackgroundResource(R.mipmap.vip_selected);
            }
        });

        wechatLayout.setOnClickListener(view -> {
            payWay = "wechat";
            wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
            aliSelected.setBackgroundResource(R.mipmap.vip_unselected);
        });

        tvPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No plan to pay for until the plan list has loaded.
                if (infoBeanList == null) {
                    return;
                }
                // Both pay paths read infoBeanList at selectedIndex, which the load step set to a
                // valid index.
                if (payWay.equals("ali")) {
                    aliPay();
                } else {
                    wechatPay();
                }
            }
        });

        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before a confirmed payment the back arrow acts like the system back key and
                // routes through the exit dialog.
                if (isPaySuccess) {
                    finish();
                } else {
                    showExitTipsDialog();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back arrow: the system back action only proceeds once a payment has
        // succeeded.
        if (isPaySuccess) {
            super.onBackPressed();
        } else {
            showExitTipsDialog();
        }

    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so the WxPaySuccess subscriber stays live
        // from setup until the screen is destroyed.
        EventBus.getDefault().register(this);
        imgBack = findViewById(R.id.imgBack);
        aliPayMoney = findViewById(R.id.tvAliAmount);
        wechatPayMoney = findViewById(R.id.tvWechatAmount);
        aliLayout = findViewById(R.id.aliLayout);
        wechatLayout = findViewById(R.id.wechatLayout);
        tvRechargeLevel = findViewById(R.id.tvRechargeLevel);
        aliSelected = findViewById(R.id.aliSelected);
        wechatSelected = findViewById(R.id.wechatSelected);
        tvVipLevel = findViewById(R.id.tvVipLevel);
        mTvExpiredTime = findViewById(R.id.mTvExpiredTime);
        tvPay = findViewById(R.id.tvPay);
        recycleView = findViewById(R.id.recycleView);
        vipDetailAdapter = new VipDetailAdapter();
        // Three plans per row.
        recycleView.setLayoutManager(new GridLayoutManager(VipCenterActivity.this, 3));
        recycleView.setAdapter(vipDetailAdapter);

        // Alipay starts highlighted, matching the initial payWay of "ali".
        aliSelected.setBackgroundResource(R.mipmap.vip_selected);
        wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
        // Uses the stored flag for a first render; refreshVipInfo later overwrites these views
        // with the server's answer.
        if (!SPUtils.isVip(VipCenterActivity.this)) {
            tvVipLevel.setText("开通VIP，解锁所有功能与资源");
            mTvExpiredTime.setVisibility(View.INVISIBLE);
        }
    }

    private void getPayType() {
        HttpEngine.getPayType(new BaseObserver<List<PayType>>() {
            @Override
            public void onSuccess(List<PayType> response) {
                // Two methods means both are offered: the flags are set, and the method returns
                // without touching the layouts or payWay, so both rows stay as initView left them.
                if (response.size() == 2) {
                    vipDetailAdapter.setHasAli(true);
                    vipDetailAdapter.setHasWx(true);
                    return;
                } else if (!response.isEmpty()) {
                    // With one method, its code decides: "alipay" in any letter case keeps only
                    // the Alipay row, and anything else keeps only the WeChat row. payWay and the
                    // icons follow, so the pay button cannot pick a hidden method.
                    if (response.get(0).getCode().equalsIgnoreCase("alipay")) {
                        vipDetailAdapter.setHasAli(true);
                        vipDetailAdapter.setHasWx(false);
                        aliLayout.setVisibility(View.VISIBLE);
                        wechatLayout.setVisibility(View.GONE);
                        payWay = "ali";
                        wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
                        aliSelected.setBackgroundResource(R.mipmap.vip_selected);
                    } else {
                        vipDetailAdapter.setHasAli(false);
                        vipDetailAdapter.setHasWx(true);
                        aliLayout.setVisibility(View.GONE);
                        wechatLayout.setVisibility(View.VISIBLE);
                        payWay = "wechat";
                        wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
                        aliSelected.setBackgroundResource(R.mipmap.vip_unselected);
                    }
                }
                // Also reached with an empty list, where no flags change.
                vipDetailAdapter.notifyDataSetChanged();
            }

            // A failed lookup leaves both payment rows as initView set them up.
            @Override
            public void onFail(String message) {

            }
        });
    }

    private void getVipDetail() {
        HttpEngine.getPayConfig(new MyObserver<PayConfigResponse>(VipCenterActivity.this) {

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(PayConfigResponse payConfigResponse) {
                //默认选中第三个套餐
                if (payConfigResponse.getInfo() != null && payConfigResponse.getInfo().size() > 0) {
                    infoBeanList = payConfigResponse.getInfo();
                    // For example, five plans give index 2, two plans give min(2, 1) = 1, and one
                    // plan gives 0.
                    selectedIndex = Math.min(2, infoBeanList.size() - 1);
                    infoBeanList.get(selectedIndex).setSelected(true);
                    // Only the default plan gets its show flag; taps change the selection but
                    // never this flag.
                    infoBeanList.get(selectedIndex).setShow(true);
                    aliPayMoney.setText("¥" + infoBeanList.get(selectedIndex).getAlipay_amount());
                    wechatPayMoney.setText("¥" + infoBeanList.get(selectedIndex).getWechat_amount());
                    tvRechargeLevel.setText("充值: " + infoBeanList.get(selectedIndex).getName());
                }

                // Runs even when the list was null or empty; infoBeanList then keeps its previous
                // value, and the adapter receives that.
                vipDetailAdapter.setList(infoBeanList);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView and regToWx.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxRefreshReceiver);
    }

    /**
     * Delivered on the main thread, so it can update views directly; it is the only way this
     * screen learns that a WeChat payment succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPaySuccess wxPaySuccess) {
        refreshVipInfo();
        isPaySuccess = true;
    }

    private void aliPay() {
        // Sends the plan's Alipay amount and id; the response holds the data that launchAliPay
        // passes to PayTask.
        HttpEngine.aliPay(infoBeanList.get(selectedIndex).getAlipay_amount(), infoBeanList.get(selectedIndex).getId(), new BaseObserver<AliPayResponse>() {
            @Override
            public void onSuccess(AliPayResponse aliPayResponse) {
                launchAliPay(aliPayResponse);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void wechatPay() {
        // Same as aliPay but with the WeChat amount; the response carries the fields copied into
        // the PayReq.
        HttpEngine.pay(infoBeanList.get(selectedIndex).getWechat_amount(), infoBeanList.get(selectedIndex).getId(), new BaseObserver<WeChartPayResponse>() {
            @Override
            public void onSuccess(WeChartPayResponse weChartPayResponse) {
                launchWechatPay(weChartPayResponse);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void launchAliPay(AliPayResponse aliPayModel) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 returns only when the payment flow ends, so it runs on its own thread and
                // hands the result map to mHandler as message 1000.
                PayTask alipay = new PayTask(VipCenterActivity.this);
                Map<String, String> result = alipay.payV2(aliPayModel.getInfo(), true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void launchWechatPay(WeChartPayResponse weChartPayResponse) {
        PayReq req = new PayReq();
        // Fields come from the server's prepay response, with a fixed package value; sendReq only
        // hands the request to WeChat and does not return the payment outcome.
        req.appId = WX_APP_ID;
        req.partnerId = weChartPayResponse.getPartnerid();
        req.prepayId = weChartPayResponse.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weChartPayResponse.getNoncestr();
        req.timeStamp = weChartPayResponse.getTimestamp();
        req.sign = weChartPayResponse.getSign();
        api.sendReq(req);
    }

    /**
     * Created during construction on the main thread, so messages posted from the pay thread are
     * handled there, where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success here; any other status leaves the views
                    // unchanged and isPaySuccess false.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        refreshVipInfo();
                        isPaySuccess = true;
                    }
                    break;

            }
        }
    };


    private void refreshVipInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                // Any nonzero is_vip counts as VIP: the formatted expiry time and the server's
                // text are shown, and the flag is saved through SPUtils.
                if (userInfoResponse.getIs_vip() != 0) {
                    mTvExpiredTime.setVisibility(View.VISIBLE);
                    mTvExpiredTime.setText("到期时间:"+ AppUtil.formatTime(userInfoResponse.getVip_due_time()));
                    tvVipLevel.setText(userInfoResponse.getVip_text());
                    SPUtils.setVip(VipCenterActivity.this, userInfoResponse.getIs_vip());
                } else {
                    // On zero, the views return to initView's non-VIP state; the stored flag is
                    // not written in this branch.
                    tvVipLevel.setText("开通VIP，解锁所有功能与资源");
                    mTvExpiredTime.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }


    private void regToWx() {
        api = WXAPIFactory.createWXAPI(VipCenterActivity.this, WX_APP_ID, true);

        registerReceiver(wxRefreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-registers the app id each time the refresh broadcast arrives, not just once
                // at creation.
                api.registerApp(WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    private void showExitTipsDialog() {
        // A new dialog each call; only its cancel callback closes the screen, and the other
        // callback does nothing here.
        NoVipTipsDialog dialog = new NoVipTipsDialog();
        dialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                finish();
            }

            @Override
            public void sureIsClick() {

            }
        });
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once the
        // activity state has been saved.
        getSupportFragmentManager().beginTransaction().add(dialog, "dialog").commitAllowingStateLoss();
    }
}
