/*
 * Builds and fires Umeng share actions for WeChat chat, WeChat Moments and Sina Weibo from a
 * ShareBean. One ShareAction, made in the constructor for the activity, is reused by every call,
 * so each method configures it through its setters before share(). createShareAction and
 * createShareActionWith set the three-platform display list with either the built-in toast
 * listener or a caller's listener. share2 and shareWithListener send straight to one platform with
 * the same choice of listener. Platforms outside these three send nothing.
 */
package com.ralrono.apartment.home.library.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.ralrono.apartment.home.library.model.res.ShareBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public class ShareHelper {

    /**
     * Created once per helper and reused, so each method here sets platform, media and callback on
     * it again before sharing.
     */
    private ShareAction shareAction;
    private Activity activity;

    public ShareHelper(Activity context) {
        this.activity = context;
        this.shareAction = new ShareAction(context);
    }

    /**
     * 回调监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         *
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {



            // Success feedback only: WEIXIN_FAVORITE gets the saved-to-favourites toast and every
            // other platform gets the shared toast. The start, error and cancel callbacks do
            // nothing.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showShortNow(" 收藏成功啦");
            } else {
                ToastUtils.showShortNow("分享成功");
            }
        }

        /**
         *
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         *
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Display order is WeChat, Moments, Sina; the shared action is returned so the caller can add
     * content before opening it.
     */
    public ShareAction createShareAction() {

        /*   指定分享平台 */
        /*  设置分享回调
         * */

      return  shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(shareListener);
    }

    /**
     * Same as createShareAction, but the caller's listener replaces the built-in one, so its
     * success toast is not shown.
     */
    public ShareAction createShareActionWith(UMShareListener listener) {

        /*   指定分享平台 */
        /*  设置分享回调
         * */

        return  shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(listener);
    }

    /**
     * The platform is matched by getName() against Sina, WeChat and Moments in that order; any
     * other platform falls through every branch and nothing is shared.
     */
    public void share2(SHARE_MEDIA share, ShareBean shareBean) {
        // The thumbnail is built from share_image before branching, for every platform, and it is
        // the only media sent to Sina.
        UMImage thumb = new UMImage(activity, shareBean.getShare_image());
        if (share.getName().equals(SHARE_MEDIA.SINA.getName())) {
            // Sina gets the title and URL joined with no separator as its text, so title "A" and
            // url "B" give "AB".
            shareAction.setPlatform(share)
                    .withText(shareBean.getShare_title() + shareBean.getShare_url())
                    .withMedia(thumb)
                    .setCallback(shareListener)
                    .share();
        } else if (share.getName().equals(SHARE_MEDIA.WEIXIN.getName())) {
            // A mini program card needs both mini_name and mini_path; if either is empty the share
            // falls back to a web card.
            if (!TextUtils.isEmpty(shareBean.getMini_name()) && !TextUtils.isEmpty(shareBean.getMini_path())) {
                // mini_type 1 calls setMiniPreView and 2 calls setMiniTest; any other value calls
                // neither and leaves Config as it was.
                if (shareBean.getMini_type() == 1) {
                    Config.setMiniPreView();
                }else if (shareBean.getMini_type() == 2){
                    Config.setMiniTest();
                }
                // The mini program card carries the same thumb, title and subtitle as the web
                // card, plus the path and user name from the bean.
                UMMin umMin = new UMMin(shareBean.getShare_url());
                umMin.setThumb(thumb);
                umMin.setTitle(shareBean.getShare_title());
                umMin.setDescription(shareBean.getSubtitle());
                umMin.setPath(shareBean.getMini_path());
                umMin.setUserName(shareBean.getMini_name());
                shareAction.setPlatform(share)
                        .withMedia(umMin)
                        .setCallback(shareListener)
                        .share();
            } else {
                // Web card for WeChat chat, used when either mini program field is missing.
                UMWeb umWeb = new UMWeb(shareBean.getShare_url());
                umWeb.setTitle(shareBean.getShare_title());
                umWeb.setThumb(thumb);
                umWeb.setDescription(shareBean.getSubtitle());
                shareAction.setPlatform(share)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }


        }else if (share.getName().equals(SHARE_MEDIA.WEIXIN_CIRCLE.getName())){ //微信朋友圈
            // Moments always gets a web card, even when the mini program fields are present.
            UMWeb umWeb = new UMWeb(shareBean.getShare_url());
            umWeb.setTitle(shareBean.getShare_title());
            umWeb.setThumb(thumb);
            umWeb.setDescription(shareBean.getSubtitle());
            shareAction.setPlatform(share)
                    .withMedia(umWeb)
                    .setCallback(shareListener)
                    .share();
        }


    }

    /**
     * Same branching as share2, but every branch passes the caller's listener, so the default
     * success toast is not used.
     */
    public void shareWithListener(SHARE_MEDIA share, ShareBean shareBean,UMShareListener listener) {
        UMImage thumb = new UMImage(activity, shareBean.getShare_image());
        if (share.getName().equals(SHARE_MEDIA.SINA.getName())) {

            shareAction.setPlatform(share)
                    .withText(shareBean.getShare_title() + shareBean.getShare_url())
                    .withMedia(thumb)
                    .setCallback(listener)
                    .share();
        } else if (share.getName().equals(SHARE_MEDIA.WEIXIN.getName())) {
            if (!TextUtils.isEmpty(shareBean.getMini_name()) && !TextUtils.isEmpty(shareBean.getMini_path())) {
                if (shareBean.getMini_type() == 1) {
                    Config.setMiniPreView();
                }else if (shareBean.getMini_type() == 2){
                    Config.setMiniTest();
                }
                UMMin umMin = new UMMin(shareBean.getShare_url());
                umMin.setThumb(thumb);
                umMin.setTitle(shareBean.getShare_title());
                umMin.setDescription(shareBean.getSubtitle());
                umMin.setPath(shareBean.getMini_path());
                umMin.setUserName(shareBean.getMini_name());
                shareAction.setPlatform(share)
                        .withMedia(umMin)
                        .setCallback(listener)
                        .share();
            } else {
                UMWeb umWeb = new UMWeb(shareBean.getShare_url());
                umWeb.setTitle(shareBean.getShare_title());
                umWeb.setThumb(thumb);
                umWeb.setDescription(shareBean.getSubtitle());
                shareAction.setPlatform(share)
                        .withMedia(umWeb)
                        .setCallback(listener)
                        .share();
            }


        }else if (share.getName().equals(SHARE_MEDIA.WEIXIN_CIRCLE.getName())){ //微信朋友圈
            UMWeb umWeb = new UMWeb(shareBean.getShare_url());
            umWeb.setTitle(shareBean.getShare_title());
            umWeb.setThumb(thumb);
            umWeb.setDescription(shareBean.getSubtitle());
            shareAction.setPlatform(share)
                    .withMedia(umWeb)
                    .setCallback(listener)
                    .share();
        }


    }


}
