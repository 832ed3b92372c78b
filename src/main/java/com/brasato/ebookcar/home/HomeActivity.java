/*
 * Main screen: a left drawer with the user's name, a masked phone number and menu rows, beside a
 * two-tab pager holding BookingTaxiFragment and ShunFengCheFragment. onCreate binds the views,
 * builds the pager, prompts to enable GPS, uploads the push registration id, starts
 * SettingsPresenter and requests fine location under code 302. Each onResume refreshes the drawer
 * from the "UserInfo" preferences and asks the server for an ongoing order, offering a dialog that
 * opens its details. Most drawer rows run their action through LoginGuard, and the back key exits
 * only on a second press within two seconds.
 */
package com.brasato.ebookcar.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.bean.BaseOkResult;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.help.HelpActivity;
import com.brasato.ebookcar.home.bean.FindOrderByPassengerIdBean;
import com.brasato.ebookcar.home.fragment.BookingTaxiFragment;
import com.brasato.ebookcar.home.fragment.ShunFengCheFragment;
import com.brasato.ebookcar.mine.PersonalInformationActivity;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.order.MyOrderActivity;
import com.brasato.ebookcar.order.OrderDetailsActivity;
import com.brasato.ebookcar.recommend.RecommendActivity;
import com.brasato.ebookcar.setting.SettingActivity;
import com.brasato.ebookcar.setting.presenter.SettingsPresenter;
import com.brasato.ebookcar.util.LocationUtil;
import com.brasato.ebookcar.util.permission.PermissionUtil;
import com.brasato.ebookcar.welcome.LoginGuard;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends BaseActivity {

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;


    @Bind(R.id.drawlayout_iv_head)
    ImageView mDrawlayoutIvHead;

    @Bind(R.id.drawlayout_rl_mywallet)
    RelativeLayout mDrawlayoutRlMywallet;
    @Bind(R.id.drawlayout_rl_order)
    RelativeLayout mDrawlayoutRlOrder;
    @Bind(R.id.drawlayout_rl_recommend)
    RelativeLayout mDrawlayoutRlRecommend;
    @Bind(R.id.drawlayout_rl_help)
    RelativeLayout mDrawlayoutRlHelp;
    @Bind(R.id.drawlayout_rl_complain)
    RelativeLayout mDrawlayoutRlComplain;
    @Bind(R.id.drawlayout_rl_setting)
    RelativeLayout mDrawlayoutRlSetting;
    @Bind(R.id.drawlayout_tv_name)
    TextView mDrawlayoutTvName;
    @Bind(R.id.drawlayout_tv_phone_number)
    TextView mDrawlayoutTvPhoneNumber;
    @Bind(R.id.frag_pra_obj_sliding_tabs)
    SlidingTabLayout slidingTabs;
    @Bind(R.id.frag_pra_obj_sliding_viewpager)
    ViewPager viewpager;

    private LoginGuard loginGuard;

    /**
     * TabPagerAdapter reads this list at call time. Its order (taxi first) must match titles.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private BookingTaxiFragment bookingFragment;

    /**
     * Index-aligned with fragments: getPageTitle(0) is the tab title for BookingTaxiFragment, and
     * getPageTitle(1) for ShunFengCheFragment.
     */
    private final String[] titles = {"出租车", "顺风车"};
    private ShunFengCheFragment shunFengFragment;

    private SettingsPresenter settingsPresenter;
    /**
     * Set on each onCreate to the newest instance.
     */
    public static HomeActivity instance;
    /**
     * Starts at 0, so the first back press always falls outside the two-second window and shows
     * the toast.
     */
    long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while BaseActivity's
        // onCreate runs.
        pendingFlag = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        // Every later step in onCreate uses the bound fields.
        ButterKnife.bind(this);
        applyStatusBarStyle();
        instance = this;
        loginGuard = new LoginGuard(this);
        settingsPresenter = new SettingsPresenter(this);
        setupViewPager();
        promptGpsSettings();
        uploadPushToken();
        settingsPresenter.start();
        PermissionUtil.requestPermission(activity, 302, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 302 and 303 are both forwarded unchanged to PermissionUtil. Any other code is
        // ignored.
        switch (requestCode) {
            case 302://定位权限
                PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                break;
            case 303:
                PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        super.onSuccess(baseBean);
        if (AppConfig.USE_ONLINE_ADDRESS) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("isLogin", false);
        if (isLogin) {
            // A missing name is shown as an empty text.
            mDrawlayoutTvName.setText("" + sp.getString("name", ""));
            String num = "" + sp.getString("mobile", "");
            // Masks the fourth to seventh characters: "13812345678" becomes "138****5678". The
            // stored value needs at least 7 characters; the empty default makes substring throw.
            mDrawlayoutTvPhoneNumber.setText(num.substring(0, 3) + "****" + num.substring(7));
        } else {
            mDrawlayoutTvName.setText("未登录");
            mDrawlayoutTvPhoneNumber.setText("");
        }
        // Runs on every resume, so coming back from another screen checks for an ongoing order
        // again.
        checkOngoingOrder();
    }

    private AlertDialog orderDialog;

    /**
     * 请求网络，判断是否有正在进行的订单
     */
    private void checkOngoingOrder() {
        ApiClient apiClient = ApiClient.getInstance();
        // Dismisses the dialog from an earlier resume, so repeated resumes don't stack dialogs.
        if (orderDialog != null) {
            orderDialog.dismiss();
        }
        apiClient.post(AppConfig.FIND_ORDER_PATH, FindOrderByPassengerIdBean.class, new HashMap<String, String>(), new ActivityProgressHandler(this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                final FindOrderByPassengerIdBean orderBean = (FindOrderByPassengerIdBean) baseBean;
                // Every onSuccess opens the dialog. The value from getResult is passed to
                // OrderDetailsActivity under the key "id".
                final int orderId = orderBean.getResult();
                AlertDialog.Builder builder=new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("提示");
                builder.setMessage("\n"+"您有正在进行的订单，点击进入!"+"\n");
                builder.setPositiveButton("点击进入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("id", orderId);
                        startActivityWithBundle(OrderDetailsActivity.class,mBundle);
                    }
                });
                orderDialog=builder.create();
                orderDialog.show();
            }

            // Failures and network errors are ignored, and no dialog is shown.
            @Override
            public void onFailure(BaseBean baseBean) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 检查定位服务，未开启时提示去设置
     */
    private void promptGpsSettings() {
        //定位
        if (!LocationUtil.isGpsEnabled(this)) {
            View gpsDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_gps_setting, null);
            // The dialog is shown first, and then its window's content is replaced with the
            // inflated layout. Both buttons dismiss it, and the settings button also opens the GPS
            // settings.
            final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.CustomDialog).create();
            alertDialog.show();
            alertDialog.getWindow().setContentView(gpsDialogView);
            TextView cancelTv = (TextView) gpsDialogView.findViewById(R.id.cancel_tv);
            TextView settingTv = (TextView) gpsDialogView.findViewById(R.id.setting_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            settingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    LocationUtil.openGpsSettings(HomeActivity.this);
                }
            });

            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Three quarters of the screen width, using integer division: a screen 1080 px wide
            // gives a dialog 810 px wide.
            lp.width = dm.widthPixels * 3 / 4;
            alertDialog.getWindow().setAttributes(lp);
        }
    }

    private void uploadPushToken() {
        final PushAgent mPushAgent = PushAgent.getInstance(HomeActivity.this);
        // The registration id is sent as "ymToken". Success, failure and error are all ignored
        // apart from the base handler's own onSuccess.
        String ymToken = mPushAgent.getRegistrationId();
        ApiClient apiClient = ApiClient.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("ymToken", ymToken);
        apiClient.post(AppConfig.SET_YM_TOKEN_PATH, BaseOkResult.class, params, new ActivityProgressHandler(HomeActivity.this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
            }

            @Override
            public void onError() {
            }

        });
    }

    /**
     * Does not call super, so the activity saves no instance state. A recreated activity builds
     * fresh fragments in setupViewPager.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        bookingFragment = new BookingTaxiFragment();
        shunFengFragment = new ShunFengCheFragment();

        fragments.add(bookingFragment);
        fragments.add(shunFengFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of 5 is more than the two pages, so both fragments stay attached while the user
        // swipes.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // The tab strip gets the same titles and fragment list as the adapter, which keeps tab
        // labels and pages aligned.
        slidingTabs.setViewPager(viewpager,titles,this,fragments);
    }

    @OnClick({R.id.home_rl_head, R.id.drawlayout_iv_head, R.id.drawlayout_tv_name, R.id.drawlayout_rl_mywallet, R.id.drawlayout_rl_order, R.id.drawlayout_rl_recommend, R.id.drawlayout_rl_help, R.id.drawlayout_rl_complain, R.id.drawlayout_rl_setting})
    public void onClick(View view) {
        // The drawer is toggled before branching, for every click. A drawer row click therefore
        // closes the drawer, and home_rl_head only opens or closes it.
        toggleDrawer();
        switch (view.getId()) {
            case R.id.drawlayout_iv_head://头像
                // The Runnable is handed to LoginGuard instead of running directly.
                loginGuard.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(PersonalInformationActivity.class);
                    }
                });
                break;
            case R.id.drawlayout_tv_name://姓名
                loginGuard.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(PersonalInformationActivity.class);
                    }
                });
                break;
            case R.id.drawlayout_rl_mywallet://钱包
                this.loginGuard.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            case R.id.drawlayout_rl_order://订单
                this.loginGuard.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(MyOrderActivity.class);
                    }
                });
                break;
            case R.id.drawlayout_rl_recommend://推荐
                this.loginGuard.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(RecommendActivity.class);
                    }
                });
                break;
            case R.id.drawlayout_rl_help://帮助
                this.loginGuard.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(HelpActivity.class);
                    }
                });
                break;
            case R.id.drawlayout_rl_complain://投诉与建议
                this.loginGuard.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            case R.id.drawlayout_rl_setting://设置
                // Settings is the only row that opens without going through LoginGuard.
                startActivity(SettingActivity.class);
                break;
        }
    }

    private void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * The page count follows fragments.size(), and titles must have at least as many entries for
     * getPageTitle.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public int getCount() {
            return fragments.size();
        }

        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {

            // The back key never reaches super here, so exitOnSecondBackPress decides alone
            // whether the activity finishes.
            case KeyEvent.KEYCODE_BACK:
                exitOnSecondBackPress();
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    public void exitOnSecondBackPress() {
        // A press at 10000 ms followed by one at 11500 ms is 1500 ms apart and finishes the
        // activity. A second press at 12500 ms is 2500 ms apart, so it shows the toast again and
        // resets the time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
