/*
 * A bottom popup that offers three share targets for one fixed ShareBean. Each target hands the
 * bean to ShareHelper with its platform, then dismisses the popup. The close button only
 * dismisses. Click handlers are wired in onCreate against the layout named by getImplLayoutId.
 */
package com.pelravex.app.widget

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.pelravex.app.R
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ralrono.apartment.home.library.model.res.ShareBean
import com.ralrono.apartment.home.library.share.ShareHelper

/**
 * Describe： 自定义分享项弹框
 */
class ShareBottomPopupView(val mContext: Context, val bean: ShareBean) : BottomPopupView(mContext) {

    /**
     * Built on the first share tap; the cast throws if mContext is not an Activity.
     */
    private val oneKeyShare: ShareHelper by lazy {
        ShareHelper(mContext as Activity)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RelativeLayout>(R.id.rel_close).setOnClickListener { dismiss() }
        findViewById<LinearLayout>(R.id.lin_weixin).setOnClickListener {
            oneKeyShare.share2(SHARE_MEDIA.WEIXIN, bean)
            // The popup is dismissed right after share2 returns, whatever the share outcome.
            dismiss()
        }
        findViewById<LinearLayout>(R.id.lin_friends).setOnClickListener {
            oneKeyShare.share2(SHARE_MEDIA.WEIXIN_CIRCLE, bean)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.lin_weibo).setOnClickListener {
            oneKeyShare.share2(SHARE_MEDIA.SINA, bean)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_share_popup_view
    }
}
