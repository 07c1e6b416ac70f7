/*
 * Shows a paged course list for one class id and plays the selected course video in an embedded
 * player. Pages are fetched through HttpEngine.getLearnList; the first response replaces the
 * adapter's list, and later ones are appended. The adapter's load-more module asks for the next
 * page until the server reports the last one. The first item plays for anyone, while any other
 * item needs a logged-in VIP user; otherwise the click opens a login dialog or the VIP center. The
 * player follows the activity lifecycle, and the back key asks for confirmation before leaving.
 */
package com.rallalio.paint.ui.learn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.paint.R;
import com.rallalio.paint.VipCenterActivity;
import com.rallalio.paint.adapter.CourseDetailAdapter;
import com.rallalio.paint.bean.LearnListBean;
import com.rallalio.paint.databinding.ActivityLearnBinding;
import com.rallalio.paint.dialog.CustomerDialog;
import com.rallalio.paint.login.LoginActivity;
import com.rallalio.paint.net.HttpEngine;
import com.rallalio.paint.util.Constants;
import com.rallalio.paint.util.QqUtils;

import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class LearnActivity extends BaseActivity<ActivityLearnBinding> {
    private CourseDetailAdapter courseDetailAdapter;
    /**
     * Class id read from the launch intent and sent as class_id with every page request; it stays
     * 0 when the intent has no id.
     */
    private int id;
    /**
     * Next page to request on load-more; it starts at 1 and is set to current_page + 1 after each
     * page that is not the last.
     */
    private int mPageIndex = 1;
    /**
     * Kept as a field so the dialog's own click listener can dismiss it.
     */
    LDialog dialog;

    /**
     * The id is stored under the key "id", which initDetailData checks for.
     */
    public static void goToLearnActivity(Context context, int id) {
        Intent intent = new Intent(context, LearnActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * regToWx runs first so api exists before any WeChat login. initDetailData starts a request
     * before the adapter exists; this works because the response arrives later on the main thread,
     * after initData has returned. initListener and initLoadMore must follow initRecycleView or
     * they would hit a null adapter.
     */
    @Override
    protected void initData() {
        regToWx();
        initDetailData();
        initRecycleView();
        initListener();
        initLoadMore();
    }

    private void initDetailData() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", 0);
            requestData(1);
        }
    }

    private void initListener() {
        //设置课程列表点击事件,第一个视频可免费观看
        courseDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Index 0 is the free preview and skips both the login and VIP checks.
                if (position == 0) {
                    playVideo(position);
                } else {
                    // The return keeps a logged-out user from reaching the VIP check or the VIP
                    // center.
                    if (!SPUtils.isLogin(LearnActivity.this)) {
                        login();
                        return;
                    }
                    if (SPUtils.isVip(LearnActivity.this)) {
                        playVideo(position);
                    } else {
                        startActivity(new Intent(LearnActivity.this, VipCenterActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Marks only the clicked row as playing and clears the flag on every other row, then redraws
     * all rows so the old highlight goes away. For example, clicking position 2 of five rows
     * leaves rows 0, 1, 3 and 4 false and starts row 2's url with its title.
     */
    private void playVideo(int position) {
        List<LearnListBean.InfoBean.DataBean> data = courseDetailAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setPlaying(true);
                playVideo(data.get(i).getUrl(), data.get(i).getTitle());
            } else {
                data.get(i).setPlaying(false);
            }
        }
        courseDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Requests mPageIndex, which the last successful page response advanced.
     */
    private void loadMore() {
        requestData(mPageIndex);
    }

    private void initLoadMore() {
        courseDetailAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // 开启自动加载更多功能
        courseDetailAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // 内容不满一页时也可以自动加载更多
        courseDetailAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    /**
     * Branches on current_page from the response, not on the page asked for: page 1 replaces the
     * list and any other page is appended. When current_page equals last_page, loadMoreEnd stops
     * further requests. Example with last_page 3: reply page 1 sets the list and mPageIndex 2,
     * page 2 appends and sets 3, and page 3 appends and ends loading with mPageIndex left at 3.
     */
    private void requestData(int pageIndex) {
        Log.e("LearnDebug", "id->" + id);
        HttpEngine.getLearnList(pageIndex, id, new BaseObserver<LearnListBean>() {
            @Override
            public void onSuccess(@NonNull LearnListBean response) {
                if (response.getInfo().getCurrent_page() == 1) {
                    courseDetailAdapter.setList(response.getInfo().getData());
                } else {
                    courseDetailAdapter.addData(response.getInfo().getData());
                }
                if (response.getInfo().getCurrent_page() == response.getInfo().getLast_page()) {
                    //加载到此结束,加载更多功能失效
                    courseDetailAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    //加载完成
                    courseDetailAdapter.getLoadMoreModule().loadMoreComplete();
                    mPageIndex = response.getInfo().getCurrent_page() + 1;
                }
            }

            @Override
            public void onFail(String message) {
                // mPageIndex is unchanged on failure, so a later load-more asks for the same page
                // again.
                courseDetailAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 初始化RecyclerView相关
     */
    private void initRecycleView() {
        // The adapter is created here and nowhere else, so every later adapter call depends on
        // initRecycleView having run.
        courseDetailAdapter = new CourseDetailAdapter();

        // 设置布局管理器和适配器
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));

        binding.recycleView.setAdapter(courseDetailAdapter);

    }

    private void playVideo(String videoPath, String title) {
        // A player that is not idle (playing, paused or finished) is released before the new URL
        // is set, or start() would go on with the old video.
        if (binding.videoPlayer.getCurrentPlayState() != VideoView.STATE_IDLE) {
            binding.videoPlayer.release();
        }
        binding.videoPlayer.setUrl(videoPath);
        // A new controller is built for each video so its title bar shows the current course
        // title.
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(title, false);
        binding.videoPlayer.setVideoController(controller); //设置控制器
        binding.videoPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoPlayer.resume();
    }

    /**
     * Releases the player and unregisters the receiver that regToWx registered during initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoPlayer.release();
        unregisterReceiver(wxRefreshReceiver);
    }

    /**
     * Cancel only dismisses the dialog, and confirm finishes the activity.
     * dismissAllowingStateLoss lets the dismissal go through even after the activity state has
     * been saved.
     */
    private void showExitDialog() {
        CustomerDialog customerDialog = new CustomerDialog();
        customerDialog.setContent("正在学习视频,确认要退出吗?");
        customerDialog.setCancelName("取消");
        customerDialog.setSureName("确定");
        customerDialog.setDialogClickListener(new CustomerDialog.DialogClickListener() {
            @Override
            public void cancelClick() {
                customerDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sureClick() {
                finish();
            }
        });
        customerDialog.show(getSupportFragmentManager(), "aa");
    }


    /**
     * super is not called, so the back key never closes the screen by itself; leaving goes through
     * the confirm button of showExitDialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private IWXAPI api;
    private BroadcastReceiver wxRefreshReceiver;

    /**
     * Creates the WeChat API object with Constants.APP_ID. It then registers a receiver that
     * registers that app id with WeChat each time a broadcast with the given action arrives.
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        registerReceiver(wxRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将应用的appId注册到微信
                api.registerApp(Constants.APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * Bottom dialog with three login buttons; every branch starts its login flow and then
     * dismisses the dialog.
     */
    private void login() {
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, LDialog lDialog) {
                        switch (view.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(LearnActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(LearnActivity.this);
                                dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin).show();
    }

    /**
     * Hands every activity result to QqUtils so the QQ login started from the dialog can receive
     * its reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses api from regToWx, so it must not run before initData. If the WeChat app is missing, a
     * toast is shown and no request goes out; otherwise an authorization request with scope
     * snsapi_userinfo is sent.
     */
    public void wxLogin() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}
