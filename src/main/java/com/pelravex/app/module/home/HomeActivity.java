/*
 * Hosts four bottom tabs (home, house map, brand and me). Each tab is backed by a fragment in one
 * container; the fragment is created on first use, added with its class name as tag, and
 * afterwards only hidden or shown. On start the activity runs any action passed in the intent,
 * opens tab 1, and then subscribes to sticky EventBus events that switch tabs, change the selected
 * city or open a push target. Presenter callbacks update the location in existing fragments and
 * show a home dialog once layout is done. Back presses first reset the map's house list and
 * otherwise need a double press to exit.
 */
package com.pelravex.app.module.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.brand_k.BrandFragment_K;
import com.pelravex.app.module.find_house.find_house_map.FindHouseMapFragment;
import com.pelravex.app.module.home_page_updata.HomeUpDataFragment;
import com.pelravex.app.module.me.MeFragment;
import com.pelravex.app.utils.DialogUtils;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.model.res.DialogBean;
import com.ralrono.apartment.home.library.model.res.PushEventBean;
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean;
import com.ralrono.apartment.home.library.utils.ActLifeManager;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseMVPActivity implements HomeView{

    @BindView(R.id.relMain)
    RelativeLayout relMain;
    @BindView(R.id.tab01)
    LinearLayout tab01;
    @BindView(R.id.tab02)
    LinearLayout tab02;
    @BindView(R.id.tab03)
    LinearLayout tab03;
    @BindView(R.id.tab04)
    LinearLayout tab04;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private MeFragment meFragment;
    private HomeUpDataFragment homeFragment;
    private BrandFragment_K brandFragment;
    private FindHouseMapFragment mapFragment;
    private long lastBackPressTime = 0;
    /**
     * Two back presses closer together than this many milliseconds exit.
     */
    private long backPressInterval = 2000;

    protected HomePresenter newPresenter() {
        return new HomePresenter(context);
    }
    /**
     * After recreation the fragment manager already holds the fragments. They are found again by
     * the class-name tags that showFragment adds them under; without this, switchTab would create
     * and add duplicates.
     */
    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            homeFragment = (HomeUpDataFragment) fm.findFragmentByTag(HomeUpDataFragment.class.getName());
            mapFragment = (FindHouseMapFragment) fm.findFragmentByTag(FindHouseMapFragment.class.getName());
            brandFragment = (BrandFragment_K) fm.findFragmentByTag(BrandFragment_K.class.getName());
            meFragment = (MeFragment) fm.findFragmentByTag(MeFragment.class.getName());
        }
    }
    @Override
    protected void initData() {
        // action_type defaults to 0, and action may be null when the intent lacks them.
        actionType = getIntent().getIntExtra("action_type", 0);
        actionName = getIntent().getStringExtra("action");
        SkipHelper.openByAction(context, actionType, actionName, "Schema跳转");
        switchTab(1);
        // Registered only after switchTab(1) has created homeFragment. Sticky events are delivered
        // during register, and the city event calls homeFragment without a null check.
        EventBus.getDefault().register(this);

    }


    private int actionType;
    private String actionName;
    @OnClick({R.id.tab01, R.id.tab02, R.id.tab03, R.id.tab04})
    public void onViewClicked(View view) {
        // Maps the four tab views to tab numbers 1 to 4.
        switch (view.getId()) {
            case R.id.tab01:
                switchTab(1);
                break;
            case R.id.tab02:
                switchTab(2);
                break;
            case R.id.tab03:
                switchTab(3);
                break;
            case R.id.tab04:
                switchTab(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;
    /**
     * Starts at -1 so the first switchTab(1) is not taken for a repeat.
     */
    private int currentTab = -1; // 当前选中的tab

    private void clearTabSelection() {
        if (tab01 != null) tab01.setSelected(false);
        if (tab02 != null) tab02.setSelected(false);
        if (tab03 != null) tab03.setSelected(false);
        if (tab04 != null) tab04.setSelected(false);
    }

    /**
     * Any tab other than 1 to 4 still records currentTab and clears every highlight, but shows no
     * fragment. Such a value can come from the index of event 11.
     */
    private void switchTab(int tab) {
        // 如果点击的是当前已选中的tab，不做任何操作
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        clearTabSelection();
        switch (tab) {
            case 1:
                if (homeFragment == null) {
                    homeFragment = HomeUpDataFragment.newInstance();
                }
                tab01.setSelected(true);
                SkipHelper.trackUmEvent(21, "首页");
                // commitAllowingStateLoss lets the switch run even after state has been saved, for
                // example from an event. The cost is that the change may be lost on restore.
                showFragment(homeFragment).commitAllowingStateLoss();
                break;
            case 2:
                if (mapFragment == null) {
                    mapFragment = FindHouseMapFragment.newInstance();
                }
                tab02.setSelected(true);
                SkipHelper.trackUmEvent(21, "找房");
                showFragment(mapFragment).commitAllowingStateLoss();
                break;
            case 3:
                if (brandFragment == null) {
                    brandFragment = BrandFragment_K.newInstance();
                }
                tab03.setSelected(true);
                SkipHelper.trackUmEvent(21, "品牌馆");
                showFragment(brandFragment).commitAllowingStateLoss();
                break;
            case 4:
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                }
                tab04.setSelected(true);
                SkipHelper.trackUmEvent(21, "我的");
                showFragment(meFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the transaction but does not commit it. With no currentFragment (the first call, or
     * after recreation), it hides every other added fragment so restored fragments do not overlap.
     * A new fragment is added under its class name, which prepareView looks up; an already-added
     * fragment is shown. Example: going from tab 1 to tab 2 for the first time hides the home
     * fragment and adds the map fragment.
     */
    private FragmentTransaction showFragment(Fragment fm) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (currentFragment == null) {
            for (Fragment f : new Fragment[]{homeFragment, mapFragment, brandFragment, meFragment}) {
                if (f != null && f != fm && f.isAdded()) {
                    transaction.hide(f);
                }
            }
        }
        if (!fm.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.mainFram, fm, fm.getClass().getName());
            Logger.logObject((Object) fm.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fm);
        }
        currentFragment = fm;
        return transaction;
    }

    @Override
    public View getContentView() {
        return relMain;
    }

    /**
     * Waits for the next global layout of relMain, then removes the listener so the dialog is
     * considered only once. The presenter decides through shouldShowDialog. When the dialog has a
     * picture, the current time is saved under the picture key plus "time".
     */
    @Override
    public void showDialog(final DialogBean dialog) {
        //等界面绘制完成后再显示弹窗
        relMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                relMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (dialog != null && ((HomePresenter) presenter).shouldShowDialog(dialog)) {
                    DialogUtils.showHomeDialog(context, dialog).showAtLocation(relMain, Gravity.CENTER, 0, 0);
                    if (!TextUtils.isEmpty(dialog.getPic())) {
                        SharedPrefsHelper.putLong2(dialog.getPic() + "time", System.currentTimeMillis());
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so events posted before register are delivered at register. Id 11 switches to the
     * event's index. Id 7 stores the new selected city and refreshes the home view, the city data,
     * and the map and brand fragments if they exist. Id 9 opens a push target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventBean) {
        switch (eventBean.getId()) {
            case 11:
                // 关闭其他页面，只保留首页
                ActLifeManager.newInstance.killOtherAct(HomeActivity.class);
                switchTab(eventBean.getIndex());
                break;
            case 7:
                SupportCityBean.CityListBean listBean = (SupportCityBean.CityListBean) eventBean.getObject();
                AppCache.selectedCity = listBean;
                // homeFragment is not null-checked here; switchTab(1) sets it before register in
                // initData.
                homeFragment.setLocation();
                ((HomePresenter) presenter).loadCityData();
                
                // 找房地图城市切换时刷新地图
                if (mapFragment != null) {
                    mapFragment.markNeedsRefresh();
                }
                
                // 品牌馆切换城市时刷新品牌馆
                if (brandFragment != null) {
                    brandFragment.setSwitchCity();
                }
                break;
            case 9:
                // The push event is removed first so it is not delivered again to a later
                // registration.
                EventBus.getDefault().removeStickyEvent(eventBean);
                String mess = eventBean.getMess();
                // mess holds the push payload as JSON. Its action type and action choose the
                // screen to open.
                PushEventBean bean = GsonUtil.newInstance.fromJson(mess, PushEventBean.class);
                SkipHelper.trackUmEvent(bean.getAction_type(), "推送");
                SkipHelper.openByAction(context, bean.getAction_type(), bean.getAction(), "推送");
                break;
            default:
                break;
        }
    }

    /**
     * Only fragments that have already been created are updated.
     */
    @Override
    public void showLocation(LocationBean location) {
        if (homeFragment != null) {
            homeFragment.setLocation();
        }
        if (mapFragment != null) {
            mapFragment.initMapIfNeeded();
        }
    }

    /**
     * While the map tab is visible with its house list open, back only resets that list. Otherwise
     * a press within 2000 ms of the last one clears the location, stops BaiduMapHelp and calls
     * ActLifeManager.finishAll. Any other press shows a toast and restarts the window. Example:
     * presses at 10000 and 11500 ms exit; presses at 10000 and 12500 ms only show the toast twice.
     * super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (mapFragment != null && !mapFragment.isHidden() && mapFragment.isHouseListShowing()) {
            mapFragment.resetHouseList();
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < backPressInterval) {
            AppCache.location = null;
            BaiduMapHelp.newInstance.stop();
            ActLifeManager.newInstance.finishAll();
        } else {
            ToastUtils.showShortNow("再按一次退出");
            lastBackPressTime = currentTime;
        }
    }

}
