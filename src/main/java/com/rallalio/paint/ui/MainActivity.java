/*
 * Drives the home screen: a drawer with account, policy, customer-service and toggle rows, and a
 * three-column grid of drawings under banner, learn-list and title headers. initData runs the
 * start-up work. It registers this activity with EventBus and registers a broadcast receiver, and
 * onDestroy undoes both. It also shows the agreement dialog on first open. Login, VIP and toggle
 * state live in SPUtils preferences, and onResume rereads them into the drawer each time the
 * screen returns. Logins finish asynchronously and reach receiveLoginInfo as an EventBus event.
 */
package com.rallalio.paint.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.paint.H5Activity;
import com.rallalio.paint.R;
import com.rallalio.paint.VipCenterActivity;
import com.rallalio.paint.adapter.MainAdapter;
import com.rallalio.paint.adapter.MainLearnAdapter;
import com.rallalio.paint.bean.MainBean;
import com.rallalio.paint.bean.MainLearnBean;
import com.rallalio.paint.databinding.ActivityMainBinding;
import com.rallalio.paint.dialog.CustomerDialog;
import com.rallalio.paint.dialog.UserAgreementDialog;
import com.rallalio.paint.login.LoginActivity;
import com.rallalio.paint.net.HttpEngine;
import com.rallalio.paint.ui.learn.LearnActivity;
import com.rallalio.paint.ui.step.StepActivity;
import com.rallalio.paint.util.AdView;
import com.rallalio.paint.util.AppUtil;
import com.rallalio.paint.util.Constants;
import com.rallalio.paint.util.QqUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works through the inherited binding: leftMenu holds the drawer widgets, and mainLayout holds the
 * grid and the menu button.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Adapter for the fixed drawing list, created once in initRecycleView and given its data
     * there.
     */
    private MainAdapter mainAdapter;
    /**
     * Reference to the first-open consent dialog that showDialog adds.
     */
    private UserAgreementDialog userAgreementDialog;
    /**
     * Policy page addresses filled by getAgreementInfo; both stay null until that request
     * succeeds.
     */
    private String privacyPolicy;
    private String userAgreement;
    /**
     * Assigned in regToWx, which initData calls first; wxLogin and the refresh receiver both read
     * it.
     */
    private IWXAPI api;

    /**
     * In-memory copies of the stored ad and recommendation toggles. checkShow resyncs them from
     * SPUtils on each resume, and the toggle listeners flip them and write them back.
     */
    private boolean adIsShow = true;
    private boolean tuiJianIsShow = true;


    /**
     * Order matters: initRecycleView must come before getMainLearnInfo, because getLearnView
     * creates mainLearnAdapter, which the learn-info callback fills.
     */
    @Override
    protected void initData() {
        binding.leftMenu.tvVersion.setText("V23.11.15");
        regToWx();
        EventBus.getDefault().register(this);
        initRecycleView();
        getMainLearnInfo();
        initListener();
        getAgreementInfo();
        getCustomer();
        // The dialog keeps appearing on launch until the user agrees, which clears the first-open
        // flag; declining finishes the activity.
        if (SPUtils.getIsFirstOpen(this)) {
            showDialog();
        }
        // The dialog ad is requested once per creation, and only while the stored ad toggle is on.
        if (SPUtils.isAdShow(this)){
            loadAd();
        }
    }

    /**
     * Runs on every return to this screen, so the drawer reflects login state that may have
     * changed while another activity was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.isLogin(this)) {
            binding.leftMenu.tvUserName.setText(SPUtils.getUserName(this));
            // While logged in, the name row no longer opens the login sheet, and the logout row
            // becomes visible instead.
            binding.leftMenu.loginLayout.setClickable(false);
            binding.leftMenu.loginOutLayout.setVisibility(View.VISIBLE);
            // Refreshes name, VIP status, expiry and avatar from the server on every resume.
            getUserInfo();
        } else {
            binding.leftMenu.tvUserName.setText("未登录");
            binding.leftMenu.loginLayout.setClickable(true);
            binding.leftMenu.loginOutLayout.setVisibility(View.INVISIBLE);
            
                // Puts the launcher icon back in case an earlier session loaded a user avatar.
                Glide.with(this).load(R.mipmap.ic_launcher).into(binding.leftMenu.userIcon);
            
        }
        // The channel decides whether the recommendation row is visible, and the stored toggles
        // decide the switch images; both are rechecked on each resume.
        checkMoveADIsShow();
        checkShow();
    }

    private void checkShow(){
        // Image convention used by the toggles as well: slide_close means the feature is shown,
        // slide_open means it is hidden. The in-memory flags follow the stored state, so a tap flips it.
        adIsShow = SPUtils.isAdShow(this);
        tuiJianIsShow = SPUtils.isTuiJianShow(this);
        // Example: if the stored ad flag is false, imgSlide shows slide_open and adIsShow becomes
        // false, so the next permitted tap sets it to true.
        if (adIsShow){
            binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_close);
        }else {
            binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_open);
        }
        if (tuiJianIsShow){
            binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_close);
        }else {
            binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_open);
        }
    }
    
    /**
     * Shows the recommendation toggle row only when the channel read by WalleChannelReader matches
     * one specific value, ignoring case. Every other channel hides the row with GONE, so it takes
     * up no space.
     */
    private void checkMoveADIsShow(){
        String channel = WalleChannelReader.getChannel(this);
        // equalsIgnoreCase is called on the returned channel, so this line needs getChannel to
        // return a non-null string.
        if (channel.equalsIgnoreCase("oppo")){
            binding.leftMenu.tuiJianLayout.setVisibility(View.VISIBLE);
        }else {
            binding.leftMenu.tuiJianLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the profile and updates both the drawer and the stored VIP flag. onFail is empty, so
     * a failure leaves the drawer as it was.
     */
    private void getUserInfo(){
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                binding.leftMenu.tvUserName.setText(userInfoResponse.getUsername());
                // Saving is_vip here means the grid's VIP gate and the ad toggle use the latest
                // server value.
                SPUtils.setVip(MainActivity.this,userInfoResponse.getIs_vip());
                // Any non-zero is_vip counts as VIP. The expiry line appears only when the
                // due-time text is non-empty, but the shown value is built from the raw due time
                // by AppUtil.formatTime, with the expiry suffix added.
                if (userInfoResponse.getIs_vip()!=0){
                    if (userInfoResponse.getVip_due_time_text()!=null&&!TextUtils.isEmpty(userInfoResponse.getVip_due_time_text())){
                        binding.leftMenu.tvExpiredTime.setVisibility(View.VISIBLE);
                        binding.leftMenu.tvExpiredTime.setText(AppUtil.formatTime(userInfoResponse.getVip_due_time())+"到期");
                    }
                }else {
                    // For non-VIP users the expiry line is hidden with INVISIBLE, which keeps its
                    // space in the layout.
                    binding.leftMenu.tvExpiredTime.setVisibility(View.INVISIBLE);
                }
                // Writes the service contact with the same QQ: prefix that the copy handler strips
                // off.
                binding.leftMenu.customerTv.setText("QQ:"+userInfoResponse.getCustomer_service());
                // The avatar is loaded only when one is present; otherwise the current image
                // stays.
                if (!TextUtils.isEmpty(userInfoResponse.getAvatar())){
                    Glide.with(MainActivity.this).load(userInfoResponse.getAvatar()).into(binding.leftMenu.userIcon);
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Asks for confirmation before loginOut. dismissAllowingStateLoss lets a click that lands
     * after state saving close the dialog without an exception.
     */
    private void showLoginOutDialog(){
        CustomerDialog customerDialog = new CustomerDialog();
        customerDialog.setContent("确认退出登陆?");
        customerDialog.setCancelName("取消");
        customerDialog.setSureName("确认");
        customerDialog.setDialogClickListener(new CustomerDialog.DialogClickListener() {
            @Override
            public void cancelClick() {
                customerDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sureClick() {
                customerDialog.dismissAllowingStateLoss();
                loginOut();
            }
        });
        customerDialog.show(getSupportFragmentManager(),"loginOut");
    }

    /**
     * Confirmation for account cancellation. On confirm it clears the local session through the
     * same loginOut path, then shows a success toast.
     */
    private void showReleaseDialog() {
        CustomerDialog customerDialog = new CustomerDialog();
        customerDialog.setContent("确认注销账号?");
        customerDialog.setCancelName("取消");
        customerDialog.setSureName("确认");
        customerDialog.setDialogClickListener(new CustomerDialog.DialogClickListener() {
            @Override
            public void cancelClick() {
                customerDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sureClick() {
                customerDialog.dismissAllowingStateLoss();
                loginOut();
                ToastUtils.show("注销成功");
            }
        });
        customerDialog.show(getSupportFragmentManager(), "loginOut");
    }


    /**
     * Wires every drawer and menu click. Most account rows share one pattern: a logged-out user
     * gets the login sheet, and a logged-in user goes on to the VIP center or the action.
     */
    private void initListener() {
        binding.leftMenu.zhanghaozhuxiao.setOnClickListener(view -> showReleaseDialog());
        // openDrawer is called on the binding's root, so that root is the drawer layout and
        // leftMenu is its drawer view.
        binding.mainLayout.menuImg.setOnClickListener(view -> binding.getRoot().openDrawer(binding.leftMenu.getRoot()));
        binding.leftMenu.agreementLayout.setOnClickListener(view->{
            // Both policy rows check connectivity before opening the web page, and show a toast
            // instead when offline.
            if (!NetWorkUtil.currentNetConn(this)){
                ToastUtils.show("请确认网络连接");
            }else {
                H5Activity.startH5Activity(this,"用户协议",userAgreement);
            }
        });
        binding.leftMenu.privacyLayout.setOnClickListener(view->{
            if (!NetWorkUtil.currentNetConn(this)){
                ToastUtils.show("请确认网络连接");
            }else {
                H5Activity.startH5Activity(this,"隐私政策",privacyPolicy);
            }
        });
        binding.leftMenu.customerLayout.setOnClickListener(view->{
            // A 200 ms vibration gives feedback before the customer-service text is copied.
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            String s = binding.leftMenu.customerTv.getText().toString();
            if (!TextUtils.isEmpty(s)){
                // copy without the "QQ:" prefix
                AppUtil.copyTxt(this,s.substring(3,s.length()));
                Toast.makeText(this,"复制成功",Toast.LENGTH_LONG).show();
            }
        });
        // onResume and receiveLoginInfo make this row non-clickable while logged in, so it only
        // responds for a logged-out user.
        binding.leftMenu.loginLayout.setOnClickListener(view->{
            login();
        });
        binding.leftMenu.loginOutLayout.setOnClickListener(view->{
            showLoginOutDialog();
        });
        // vipLayout and vipRemoveAd behave the same way; only the order of the login check is
        // written differently.
        binding.leftMenu.vipLayout.setOnClickListener(view->{
            if (!SPUtils.isLogin(this)){
                login();
            }else {
                startActivity(new Intent(this,VipCenterActivity.class));
            }
        });
        binding.leftMenu.vipRemoveAd.setOnClickListener(view->{
            if (SPUtils.isLogin(this)){
                startActivity(new Intent(this,VipCenterActivity.class));
            }else {
                login();
            }
        });
        // The ad toggle needs both login and VIP. A non-VIP user is sent to the VIP center, and
        // the stored flag is left unchanged.
        binding.leftMenu.imgSlide.setOnClickListener(view->{
            if (!SPUtils.isLogin(this)){
                login();
            }else {
                if (SPUtils.isVip(this)){
                    if (adIsShow){
                        binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_open);
                        adIsShow = false;
                    }else {
                        binding.leftMenu.imgSlide.setImageResource(R.mipmap.slide_close);
                        adIsShow = true;
                    }
                    // Saving after the flip lets checkShow restore the same state on the next
                    // resume.
                    SPUtils.setAdShow(this,adIsShow);
                }else {
                    startActivity(new Intent(this,VipCenterActivity.class));
                }
            }
        });
        // Unlike the ad toggle, the recommendation toggle needs only login, not VIP. Users reach
        // it only when checkMoveADIsShow has made its row visible.
        binding.leftMenu.tuiJianSlide.setOnClickListener(view->{
            if (!SPUtils.isLogin(this)){
                login();
            }else {
                if (tuiJianIsShow){
                    binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_open);
                    tuiJianIsShow = false;
                }else {
                    binding.leftMenu.tuiJianSlide.setImageResource(R.mipmap.slide_close);
                    tuiJianIsShow = true;
                }
                SPUtils.setTuiJianShow(this,tuiJianIsShow);
            }
        });
    }

    /**
     * Headers are added in the order banner, learn list, title, and the drawing items follow below
     * them in the three-column grid.
     */
    private void initRecycleView() {
        mainAdapter = new MainAdapter();
        binding.mainLayout.learnRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.mainLayout.learnRecycleView.setAdapter(mainAdapter);
        mainAdapter.addHeaderView(getBannerView());
        mainAdapter.addHeaderView(getLearnView());
        mainAdapter.addHeaderView(getTitleView());
        mainAdapter.setList(getMainList());
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click position is used directly as an index into getData(), which holds only
                // the drawing list and not the headers.
                MainBean mainBean = (MainBean) adapter.getData().get(position);
                // the first items are free, the rest need a logged-in VIP user
                if (position<=3){
                    StepActivity.goToStepActivity(MainActivity.this,mainBean);
                }else {
                    if (!SPUtils.isLogin(MainActivity.this)){
                        login();
                    }else {
                        if (SPUtils.isVip(MainActivity.this)){
                            StepActivity.goToStepActivity(MainActivity.this,mainBean);
                        }else {
                            startActivity(new Intent(MainActivity.this,VipCenterActivity.class));
                        }
                    }
                }
            }
        });
    }

    /**
     * Inflated against the grid without attaching it (attachToRoot false), so its layout params
     * suit the RecyclerView; the adapter then adds it as a header. A tap leads to login or to the
     * VIP center.
     */
    private View getBannerView() {
        View view = LayoutInflater.from(this).inflate(R.layout.main_banner_layout, binding.mainLayout.learnRecycleView, false);
        ImageView imageView = view.findViewById(R.id.banner);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SPUtils.isLogin(MainActivity.this)){
                    login();
                }else {
                    startActivity(new Intent(MainActivity.this,VipCenterActivity.class));
                }
            }
        });
        return view;
    }

    /**
     * Builds the nested two-column learn list and, as a side effect, assigns mainLearnAdapter; its
     * data arrives later from getMainLearnInfo. A tap opens LearnActivity with the tapped entry's
     * id.
     */
    private View getLearnView() {
        View view = LayoutInflater.from(this).inflate(R.layout.main_learn_layout, binding.mainLayout.learnRecycleView, false);
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mainLearnAdapter = new MainLearnAdapter());
        mainLearnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MainLearnBean.DataBean dataBean = mainLearnAdapter.getData().get(position);
                LearnActivity.goToLearnActivity(MainActivity.this, dataBean.getId());
            }
        });
        return view;
    }

    /**
     * Package-private field assigned inside getLearnView rather than here; it is null until
     * initRecycleView has run.
     */
    MainLearnAdapter mainLearnAdapter;

    /**
     * Fills the nested learn list from the server. onFail is empty, so on failure the list stays
     * empty.
     */
    private void getMainLearnInfo() {
        HttpEngine.getMainLearn(new BaseObserver<MainLearnBean>() {
            @Override
            public void onSuccess(MainLearnBean mainLearnBean) {
                // setList replaces whatever the learn list held with the response data.
                mainLearnAdapter.setList(mainLearnBean.getData());
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Plain title header placed between the learn list and the drawing grid; it has no click
     * handling.
     */
    private View getTitleView() {
        return LayoutInflater.from(this).inflate(R.layout.main_title_layout, binding.mainLayout.learnRecycleView, false);
    }

    /**
     * Stores the two policy addresses used by the drawer rows and the consent dialog links. onFail
     * is empty, so the fields keep their previous values.
     */
    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
                userAgreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Unlike the other requests, a failure here shows its message as a toast. On success the label
     * is set only for a non-empty value.
     */
    private void getCustomer() {
        HttpEngine.getCustomerService(new BaseObserver<CustomerServiceResponse>() {
            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(CustomerServiceResponse customerServiceResponse) {
                if (!TextUtils.isEmpty(customerServiceResponse.getInfo())){
                    // getUserInfo writes the same label, so when both responses arrive, whichever
                    // comes back later decides the text.
                    binding.leftMenu.customerTv.setText("QQ:"+customerServiceResponse.getInfo());
                }
            }
        });
    }

    /**
     * Fixed catalogue of drawings; each entry pairs a resource-style name with a number passed to
     * MainBean. List order sets the grid order, and therefore which entries are free, because the
     * click handler gates by position.
     */
    private List<MainBean> getMainList() {
        List<MainBean> list = new ArrayList<>();
        // The first four entries, p1000_rallalio through p1004_rallalio, fall in the free range;
        // inserting or reordering anything above them changes which drawings are free.
        list.add(new MainBean("p1000_rallalio", 12));
        list.add(new MainBean("p1001_rallalio", 13));
        list.add(new MainBean("p1002_rallalio", 14));
        list.add(new MainBean("p1004_rallalio", 16));
        list.add(new MainBean("p1005_rallalio", 13));
        list.add(new MainBean("p1007_rallalio", 12));
        list.add(new MainBean("p1008_rallalio", 12));
        list.add(new MainBean("p1010_rallalio", 16));
        list.add(new MainBean("p1011_rallalio", 10));
        list.add(new MainBean("p1012_rallalio", 17));
        list.add(new MainBean("p1013_rallalio", 16));
        list.add(new MainBean("p1014_rallalio", 16));
        list.add(new MainBean("p1015_rallalio", 12));
        list.add(new MainBean("p1016_rallalio", 8));
        list.add(new MainBean("p1018_rallalio", 10));
        list.add(new MainBean("p1019_rallalio", 12));
        list.add(new MainBean("p1020_rallalio", 15));
        list.add(new MainBean("p1021_rallalio", 13));
        list.add(new MainBean("p1022_rallalio", 16));
        list.add(new MainBean("p1024_rallalio", 14));
        list.add(new MainBean("p1025_rallalio", 11));
        list.add(new MainBean("p1026_rallalio", 11));
        list.add(new MainBean("p1027_rallalio", 14));
        list.add(new MainBean("p1028_rallalio", 10));
        list.add(new MainBean("p1029_rallalio", 11));
        list.add(new MainBean("p1030_rallalio", 13));
        list.add(new MainBean("p1196_rallalio", 10));
        list.add(new MainBean("p1199_rallalio", 10));
        list.add(new MainBean("p1197_rallalio", 9));
        list.add(new MainBean("p1073_rallalio", 9));
        list.add(new MainBean("p1054_rallalio", 14));
        list.add(new MainBean("a_rallalio", 8));
        list.add(new MainBean("bangbangtang_rallalio", 6));
        list.add(new MainBean("binggun_rallalio", 4));
        list.add(new MainBean("bingjiling_rallalio", 5));
        list.add(new MainBean("boluo_rallalio", 5));
        list.add(new MainBean("buding_rallalio", 5));
        list.add(new MainBean("caomei_rallalio", 5));
        list.add(new MainBean("ciwei_rallalio", 8));
        list.add(new MainBean("dangao_rallalio", 7));
        list.add(new MainBean("denglong_rallalio", 9));
        list.add(new MainBean("die_rallalio", 6));
        list.add(new MainBean("dujiaojing_rallalio", 10));
        list.add(new MainBean("fanchuan_rallalio", 3));
        list.add(new MainBean("fanqie_rallalio", 6));
        list.add(new MainBean("feidie_rallalio", 6));
        list.add(new MainBean("feiji_rallalio", 9));
        list.add(new MainBean("guoshu_rallalio", 3));
        list.add(new MainBean("guozhi_rallalio", 5));
        list.add(new MainBean("haidao_rallalio", 11));
        list.add(new MainBean("haitun_rallalio", 9));
        list.add(new MainBean("haixing_rallalio", 8));
        list.add(new MainBean("hanbao_rallalio", 6));
        list.add(new MainBean("hehua_rallalio", 9));
        list.add(new MainBean("huluobo_rallalio", 6));
        list.add(new MainBean("huoche_rallalio", 10));
        list.add(new MainBean("huojian_rallalio", 6));
        list.add(new MainBean("ji_rallalio", 8));
        list.add(new MainBean("jingche_rallalio", 9));
        list.add(new MainBean("jiqiren_rallalio", 8));
        list.add(new MainBean("kedou_rallalio", 5));
        list.add(new MainBean("kitty_rallalio", 11));
        list.add(new MainBean("konglong_rallalio", 7));
        list.add(new MainBean("koushao_rallalio", 8));
        list.add(new MainBean("lanqiu_rallalio", 4));
        list.add(new MainBean("li_rallalio", 7));
        list.add(new MainBean("maozi_rallalio", 4));
        list.add(new MainBean("meigui_rallalio", 12));
        list.add(new MainBean("mianbao_rallalio", 3));
        list.add(new MainBean("mogu_rallalio", 9));
        list.add(new MainBean("nangua_rallalio", 8));
        list.add(new MainBean("pander_rallalio", 12));
        list.add(new MainBean("pangxie_rallalio", 7));
        list.add(new MainBean("piaochong_rallalio", 9));
        list.add(new MainBean("pingguo_rallalio", 6));
        list.add(new MainBean("putao_rallalio", 6));
        list.add(new MainBean("qianniuhua_rallalio", 7));
        list.add(new MainBean("qie_rallalio", 6));
        list.add(new MainBean("qingtianwawa_rallalio", 5));
        list.add(new MainBean("san_rallalio", 6));
        list.add(new MainBean("shu_rallalio", 4));
        list.add(new MainBean("shutiao_rallalio", 4));
        list.add(new MainBean("shuye_rallalio", 6));
        list.add(new MainBean("siyecao_rallalio", 5));
        list.add(new MainBean("tangguo_rallalio", 6));
        list.add(new MainBean("tanke_rallalio", 8));
        list.add(new MainBean("tao_rallalio", 8));
        list.add(new MainBean("tiane_rallalio", 6));
        list.add(new MainBean("tu_rallalio", 7));
        list.add(new MainBean("womiu_rallalio", 4));
        list.add(new MainBean("wugui_rallalio", 6));
        list.add(new MainBean("xiang_rallalio", 8));
        list.add(new MainBean("xiangjiao_rallalio", 5));
        list.add(new MainBean("xiangrikui_rallalio", 10));
        list.add(new MainBean("xianrenqiu_rallalio", 11));
        list.add(new MainBean("xianrenzhang_rallalio", 8));
        list.add(new MainBean("xiaoji_rallalio", 7));
        list.add(new MainBean("xigua_rallalio", 10));
        list.add(new MainBean("ya_rallalio", 6));
        list.add(new MainBean("yachi_rallalio", 10));

        return list;
    }

    /**
     * Builds the first-open consent text with two clickable, coloured links. Each link's range is
     * measured from the builder's length just before and just after its title is appended.
     */
    private void showDialog() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("　本产品尊重并保护所有使用本产品的用户的个人信息及个人隐私。\n");
        stringBuilder.append("　我们承诺：");
        stringBuilder.append("我们回严格按照《网络安全法》，《信息网络传播保护条例》等保护您的个人信息。在未征得您事先许可的情况下，本产品不会将这些信息对外透漏或向第三方提供。\n");
        stringBuilder.append("　在使用本产品之前，请您阅读本产品的");
        // Example: if the builder holds n characters before the append, the six-character title
        // makes the span cover n to n+6.
        int start = stringBuilder.length();
        stringBuilder.append("《用户协议》");
        int end = stringBuilder.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended straight after the title, such as the
        // joining character, outside the link.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)){
                    ToastUtils.show("请确认网络连接");
                }else {
                    H5Activity.startH5Activity(MainActivity.this,"用户协议",userAgreement);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span uses the same range, so exactly the clickable text is highlighted.
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_153cff)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("和");
        // start and end are reused for the second link and measured again from the current length.
        start = stringBuilder.length();
        stringBuilder.append("《隐私政策》");
        end = stringBuilder.length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)){
                    ToastUtils.show("请确认网络连接");
                }else {
                    H5Activity.startH5Activity(MainActivity.this,"隐私政策",privacyPolicy);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_153cff)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("，点击“同意”表示您已同意我们按照本协议来收集，存储，使用，共享和保护您的个人信息。");
        // Cancel finishes the activity, so a user who declines cannot stay on the home screen.
        // Agreeing clears the first-open flag, so later launches skip this dialog.
        userAgreementDialog = new UserAgreementDialog(stringBuilder, new UserAgreementDialog.OnClickListener() {
            @Override
            public void cancelClick() {
                MainActivity.this.finish();
            }

            @Override
            public void sureClick() {
                SPUtils.setIsFirstOpen(MainActivity.this, false);
            }
        });
        // Added through a transaction with commitAllowingStateLoss, so the commit does not throw
        // if state has already been saved.
        getSupportFragmentManager().beginTransaction().add(userAgreementDialog, "dialog").commitAllowingStateLoss();
    }

    /**
     * Creates the IWXAPI with Constants.APP_ID, then registers a receiver that re-registers the
     * app with the SDK whenever the listed refresh action is broadcast. onDestroy unregisters that
     * receiver, so this method should run exactly once per creation.
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the api field, which is assigned before the receiver is registered, so it
                // is already set when any broadcast arrives.
                api.registerApp(Constants.APP_ID);
            }
        };
        registerReceiver(broadcastReceiver,new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Assigned only in regToWx; onDestroy passes it to unregisterReceiver.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Holds the most recent login sheet so its click handler can dismiss it; each call to login
     * replaces it with a new one.
     */
    LDialog dialog;
    /**
     * Shows a bottom sheet with three login choices. Each choice starts its flow and then
     * dismisses the sheet; only the three listed ids get click handling.
     */
    private void login(){
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {
                        switch (v.getId()){
                            case R.id.wxLogin:
                                // wxLogin may return early with a toast when the client is
                                // missing; the sheet is dismissed either way.
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(MainActivity.this);
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;
                        }
                    }
                },R.id.wxLogin,R.id.phoneLogin,R.id.qqLogin);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to QqUtils so its login flow can receive the result.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void loadAd(){
        // Uses the window's decor view as the container for the dialog ad.
        AdView.loadDialogAd(this, (ViewGroup) getWindow().getDecorView());
    }

    /**
     * Sends an authorization request with scope snsapi_userinfo after checking that the client app
     * is installed. The login result does not come back through this method.
     */
    public void wxLogin(){
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Delivered on the main thread so it can update views. It does not set the user name itself;
     * getUserInfo fills in name, VIP state and avatar once the profile arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(LoginResponse loginResponse){
        ToastUtils.show("登陆成功");
        binding.leftMenu.loginLayout.setClickable(false);
        binding.leftMenu.loginOutLayout.setVisibility(View.VISIBLE);
        getUserInfo();
    }
    
    /**
     * Clears stored user data, then resets the drawer to the logged-out look: the same resets as
     * onResume's logged-out branch, plus hiding the expiry line.
     */
    private void loginOut(){
        SPUtils.clearUser(this);
        binding.leftMenu.tvUserName.setText("未登录");
        binding.leftMenu.loginLayout.setClickable(true);
        binding.leftMenu.loginOutLayout.setVisibility(View.INVISIBLE);
        binding.leftMenu.tvExpiredTime.setVisibility(View.INVISIBLE);
        Glide.with(this).load(R.mipmap.ic_launcher).into(binding.leftMenu.userIcon);
    }

    /**
     * Time of the last back press that showed the hint. It starts at zero, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms are 1500 apart, so the second one finishes the
        // activity. Presses at 10000 and 12500 are 2500 apart, so the hint shows again and the
        // timer resets.
        if ((currentTime - firstTime) > 2000) {
            Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
            firstTime = currentTime;
        } else {
           finish();
        }
    }

    /**
     * Undoes both registrations made in initData. unregisterReceiver throws if the receiver was
     * never registered, so this relies on regToWx having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(broadcastReceiver);
    }
}
