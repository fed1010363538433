/*
 * Shows the profile page: the header (name, subtitle, avatar) comes from AppCache, while the
 * wallet row, banner carousel, share item and badge counts come from a MeMineBean. initData
 * registers on EventBus, sets up the banner and two badges, then calls updateUserInfo, which fills
 * the header and asks MePresenter to load page data. The presenter replies through showMeMine into
 * bindMeMine, up to twice per load (cached, then network). Taps arrive in onViewClicked and open
 * other screens, sending logged-out users to login for the gated entries. EventBus events refresh
 * the header or step the reservation badge until onDestroyView unregisters.
 */
package com.pelravex.app.module.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.module.collection.CollectionActivity;
import com.pelravex.app.module.footprint.FootPrintActivity;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.module.me.feedback.FeedBackActivity;
import com.pelravex.app.module.me.setting.SettingActivity;
import com.pelravex.app.module.me.user_info.UserInfoActivity;
import com.pelravex.app.module.reserve_house.ReserveHouseActivity;
import com.pelravex.app.module.subscribe.SubscribeListActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.GlideImageLoader;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.MeItmeLayout;
import com.pelravex.app.widget.WidgetClicks;
import com.ruffian.library.widget.RImageView;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.MeMineBean;
import com.ralrono.apartment.home.library.share.ShareHelper;
import com.ralrono.apartment.home.library.utils.Logger;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * ClassName: MeFragment ,我的
 */

public class MeFragment extends BaseMVPFragment<MePresenter> implements MeMineView {

    /**
     * MeFragment_ViewBinding writes these fields directly, so they must stay non-private.
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.item_praise)
    MeItmeLayout itemPraise;
    @BindView(R.id.item_recommended)
    MeItmeLayout itemRecommended;
    /**
     * Despite its name this holds the lin_reserve layout, and the reservation badge is attached to
     * it.
     */
    @BindView(R.id.lin_reserve)
    LinearLayout im_reserve;
    @BindView(R.id.lin_sub)
    LinearLayout lin_sub;
    @BindView(R.id.lin_wallet)
    LinearLayout lin_wallet;
    /**
     * Starts empty; bindMeMine fills it through setBanners or hides it when the page has no
     * banners.
     */
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.im_user_header)
    RImageView imUserHeader;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(context);
    }


    @Override
    protected void initData() {
        // Lets refreshUserInfo receive EventBean posts; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        banner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(BannerConfig.NOT_INDICATOR)
                .start();
        // Its count is set from the page totals in bindMeMine and stepped by one on event 17 in
        // refreshUserInfo.
        reserveBadge = new QBadgeView(context).bindTarget(im_reserve);
        reserveBadge.setGravityOffset(20, 3, true);
        reserveBadge.setBadgeBackgroundColor(0xffff3b30);
        reserveBadge.setShowShadow(false);
        reserveBadge.stroke(-1, 1, true);
        // Starts with empty text and is only ever hidden afterwards, either when the page reports
        // no subscriptions or when the user opens the subscription list.
        subBadge = new QBadgeView(context).bindTarget(lin_sub);
        subBadge.setGravityOffset(25, 9, true);
        subBadge.setBadgeBackgroundColor(0xffff3b30);
        subBadge.setBadgePadding(5, true);
        subBadge.setShowShadow(false);
        subBadge.setBadgeText("");
        // Must come after both badges exist, because a cached page makes loadMeMine call back into
        // bindMeMine, which writes to them, before this call returns.
        updateUserInfo();
        // With appType 2 the rate item is removed, so its click case cannot fire.
        if (AppCache.appType == 2)
            itemPraise.setVisibility(View.GONE);
    }

    /**
     * Both are created in initData, and bindMeMine and refreshUserInfo dereference them, so
     * neither may run before initData.
     */
    private Badge reserveBadge;
    private Badge subBadge;

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {

        // Reloads the page data on every call, logged in or not; the header below is filled from
        // AppCache straight away, not from that response.
        presenter.loadMeMine();

        // The logged-out branch shows a fixed sign-in prompt and the same drawable that the
        // logged-in branch passes alongside the avatar URL.
        if (AppCache.isLogin()) {
            tvUserName.setText(AppCache.getUser().getNickname());
            tv_sub_title.setText(AppCache.getUser().getSub_title());
            ImageLoader2.INSTANCE.loadImage(AppCache.getUser().getAvatar(), imUserHeader, R.mipmap.head_portrait1);
        } else {
            tvUserName.setText("登录/注册");
            tv_sub_title.setText("时光不回头，当下最重要");
            ImageLoader2.INSTANCE.loadResource(R.mipmap.head_portrait1, imUserHeader);
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.item_feedback, R.id.item_set_up, R.id.lin_header, R.id.item_praise, R.id.lin_sub, R.id.lin_look, R.id.lin_colle,
        R.id.lin_reserve})
    public void onViewClicked(View view) {
        // A case only fires if its id is also listed in @OnClick, since only those views get a
        // listener; header, favourites, reservations and subscriptions send logged-out users to
        // LoginActivity, while feedback, settings, footprint and rating open without a check.
        switch (view.getId()) {
            case R.id.item_praise://好评
                CommonUtils.gotoMarket(context);
                SkipHelper.trackUmEvent(18, "");
                break;
            case R.id.item_feedback://意见反馈
                SkipHelper.startActivity(context, FeedBackActivity.class);
                break;

            case R.id.item_set_up://设置
                SkipHelper.trackUmEvent(20, "");
                SkipHelper.startActivity(context, SettingActivity.class);
                break;
            case R.id.lin_header://用户信息
                if (AppCache.isLogin()) {
                    SkipHelper.startActivity(context, UserInfoActivity.class);
                } else {
                    SkipHelper.trackUmEvent(5, "“我的”tab点击登录/注册");
                    SkipHelper.startActivity(context, LoginActivity.class);
                }
                break;
            case R.id.lin_colle://我的收藏
                if (AppCache.isLogin()) {
                    SkipHelper.trackUmEvent(14, "");
                    SkipHelper.startActivity(context, CollectionActivity.class);
                } else {
                    SkipHelper.trackUmEvent(5, "未登录点击“我的”收藏");
                    SkipHelper.startActivity(context, LoginActivity.class);
                }
                break;
            case R.id.lin_look://我的足迹
                SkipHelper.trackUmEvent(15, "");
                SkipHelper.startActivity(context, FootPrintActivity.class);
                break;
            case R.id.lin_reserve://我的预约
                if (AppCache.isLogin()) {
                    SkipHelper.startActivity(context, ReserveHouseActivity.class);
                } else {
                    SkipHelper.startActivity(context, LoginActivity.class);
                }
                break;

            case R.id.lin_sub://我的订阅
                if (AppCache.isLogin()) {
                    // Hides the subscription badge without animation before opening the list;
                    // nothing in this class shows it again while the view lives.
                    subBadge.hide(false);
                    SkipHelper.startActivity(context, SubscribeListActivity.class);
                } else {
                    SkipHelper.startActivity(context, LoginActivity.class);
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, posted events no longer reach refreshUserInfo, whose handlers touch views
        // that are being released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMeMine(MeMineBean mineBean) {
        // MePresenter calls this with cached data and then network data, so bindMeMine must give
        // the same result however often it runs.
        bindMeMine(mineBean);
    }

    /**
     * 绑定数据
     * @param mineBean
     */
    public void bindMeMine(final MeMineBean mineBean) {
        // The wallet row shows only when the wallet block exists, has a non-empty action and a
        // non-zero flag; the click handler reads the mineBean captured here, so each bind installs
        // a listener using that bind's data.
        if (mineBean != null && mineBean.getWallet() != null && !TextUtils.isEmpty(mineBean.getWallet().getAction()) && mineBean.getWallet().getFlag() != 0) {
            lin_wallet.setVisibility(View.VISIBLE);
            lin_wallet.setOnClickListener(new WidgetClicks.SafeClickListener() {

                @Override
                public void onSafeClick(View view) {
                    SkipHelper.openByAction(context, mineBean.getWallet().getAction_type(), mineBean.getWallet().getAction(), "");
                }
            });
        } else {
            lin_wallet.setVisibility(View.GONE);
        }
        // A null or empty list hides the carousel; a click position indexes the same list whose
        // posters setBanners loaded, so image and action stay paired.
        if (mineBean != null && mineBean.getBanners() != null && !mineBean.getBanners().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            setBanners(mineBean.getBanners());
            banner.setOnBannerListener(new OnBannerListener() {

                @Override
                public void OnBannerClick(int position) {
                    SkipHelper.trackUmEvent(16, "");
                    SkipHelper.openByAction(context, mineBean.getBanners().get(position).getAction_type(), mineBean.getBanners()
                        .get(position).getAction(), "");
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
        // With no share block no listener is set, so the recommend item keeps whatever listener an
        // earlier bind gave it.
        if (mineBean.getShare() != null) {
            itemRecommended.setOnClickListener(new WidgetClicks.SafeClickListener() {

                @Override
                public void onSafeClick(View view) {
                    Logger.logObject(mineBean.getShare());
                    SkipHelper.trackUmEvent(19, "");
                    // The link is the share action, the thumbnail is the picture URL passed
                    // through formatImageUrl, and title and description come from the same block;
                    // ShareHelper then opens the share panel with this card.
                    UMWeb web = new UMWeb(mineBean.getShare().getAction());
                    Logger.logObject(CommonUtils.formatImageUrl(mineBean.getShare().getPic(), 2, false));
                    UMImage image = new UMImage(context, CommonUtils.formatImageUrl(mineBean.getShare().getPic(), 2, false));//图片
                    web.setTitle(mineBean.getShare().getTitle());//标题
                    web.setThumb(image);// 缩略图
                    web.setDescription(mineBean.getShare().getSubtitle());//描述
                    new ShareHelper(getActivity()).createShareAction().withMedia(web).open();
                }
            });
        }
        if (mineBean.getTotal() != null) {
            // An empty or "0" reservation count sets the badge to 0; any other string is parsed as
            // an integer, so "3" gives a badge of 3.
            if (!TextUtils.isEmpty(mineBean.getTotal().getReserve_num()) && !TextUtils.equals(mineBean.getTotal().getReserve_num(), "0")) {
                reserveBadge.setBadgeNumber(Integer.valueOf(mineBean.getTotal().getReserve_num()));
            } else {
                reserveBadge.setBadgeNumber(0);
            }
            // This badge only ever gets hidden here, never given a number, so a non-zero
            // subscription count leaves it as it was.
            if (TextUtils.isEmpty(mineBean.getTotal().getSubscribe_num()) || TextUtils.equals(mineBean.getTotal().getSubscribe_num(), "0")) {
                subBadge.hide(false);
            }
        }
    }


    /**
     * 刷新用户信息
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(EventBean bean) {
        // Delivered on the main thread because of ThreadMode.MAIN, which these view updates need;
        // ids 3, 4, 6 and 8 reload the header and page, 17 adjusts the reservation badge, and any
        // other id is ignored.
        switch (bean.getId()) {
            case 3:
            case 4:
            case 8:
            case 6:
                updateUserInfo();
                break;
            case 17:
                if (TextUtils.equals(bean.getMess(), "+")) {
                    // The count is read back from the badge itself, so a badge showing 2 becomes 3
                    // on "+" and 1 on "-"; any other message leaves it unchanged.
                    int badgeNumber = reserveBadge.getBadgeNumber() + 1;
                    reserveBadge.setBadgeNumber(badgeNumber);
                } else if (TextUtils.equals(bean.getMess(), "-")) {
                    int badgeNumber = reserveBadge.getBadgeNumber() - 1;
                    reserveBadge.setBadgeNumber(badgeNumber);
                }
                break;
        }
    }

    /**
     * Turns each banner's poster into an image URL through formatImageUrl and hands the list to
     * the carousel, keeping the same order as the beans that the click listener indexes.
     */
    private void setBanners(List<MeMineBean.BannersBean> banners) {
        List<String> newArray = new ArrayList<>();
        // This loop variable shares the field's name only inside the loop; the update call after
        // it refers to the field.
        for (MeMineBean.BannersBean banner : banners) {
            newArray.add(CommonUtils.formatImageUrl(banner.getPoster(), 2, true));
        }
        banner.update(newArray);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on fragment hide and show transactions, so auto-scroll pauses
        // while the page is hidden and resumes when it is shown again.
        if (hidden)
            banner.stopAutoPlay();
        else
            banner.startAutoPlay();
    }

}
