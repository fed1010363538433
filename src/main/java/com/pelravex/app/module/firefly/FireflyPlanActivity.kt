/*
 * Shows a paged list of houses under a header, refilled by pull-to-refresh and extended by
 * load-more. Both gestures set the page counter and ask the presenter for that page. The presenter
 * answers through getFireflyPlayData or onError, and both read that same counter to choose between
 * the first page and an appended one. The first page also fills the header and stores the share
 * data that the share button opens.
 */
package com.pelravex.app.module.firefly

import android.content.Intent
import android.os.Bundle
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toVisibility
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.FireflyPlanBean
import com.pelravex.app.widget.ShareBottomPopupView
import com.lxj.xpopup.XPopup
import com.umeng.socialize.UMShareAPI
import com.ralrono.apartment.home.library.model.res.ShareBean
import kotlinx.android.synthetic.main.activity_firefly_plan.*

/**
 * @ description：萤火虫计划
 */
class FireflyPlanActivity : BaseMVPActivity<IFireflyPlanView, FireflyPlanPresenter>(), IFireflyPlanView {

    private var page = 1
    private var shareBean: ShareBean? = null
    // Load-more raises page before it asks the presenter, so the reply arrives with page above 1
    // and is appended instead of replacing the list.
    private val mAdapter: FireflyPlanAdapter by lazy {
        FireflyPlanAdapter().apply {
            setOnLoadMoreListener({
                page += 1
                mPresenter?.getFireflyPlayData(page)
            }, recy)
        }
    }

    private val mHeaderView: HeaderView by lazy {
        HeaderView(instance)
    }

    override fun createPresenter(): FireflyPlanPresenter {
        return FireflyPlanPresenter(instance)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_firefly_plan
    }

    override fun setImmersionBarInit(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        initListener()
        // Setting page back to 1 makes the next reply replace the list, header and share data
        // instead of appending.
        swip.setOnRefreshListener {
            page = 1
            mPresenter?.getFireflyPlayData(page)
        }
        recy.initRecy(mAdapter)
        recy.setHasFixedSize(true)
        mAdapter.addHeaderView(mHeaderView)
    }

    private fun initListener() {
        relBack.setOnClickListener {
            finish()
        }

        relShare.setOnClickListener {
            // shareBean is set only by a first-page reply, so until one arrives this button does
            // nothing.
            if (shareBean != null) {
                XPopup.get(instance)
                        .asCustom(ShareBottomPopupView(instance, shareBean!!))
                        .show()
            }
        }

    }


    @Suppress("DEPRECATION")
    override fun getFireflyPlayData(bean: FireflyPlanBean) {
        // Page 1 covers both the first load and every refresh: it hides the loading view, stops
        // the refresh spinner and replaces all rows.
        if (this.page == 1) {
            loadView.toVisibility(false)
            swip.isRefreshing = false
            mHeaderView.setHeaderData(bean)
            this.shareBean = bean.share_info
            mAdapter.setNewData(bean.lists.house_list)
            // Load-more is turned back on here because a refresh can follow a list that had
            // already reached its end.
            mAdapter.setEnableLoadMore(true)
            mAdapter.disableLoadMoreIfNotFullPage()
            recy.post {
                recy.scrollToPosition(0)
            }
        } else {
            mAdapter.addData(bean.lists.house_list)
            // A page is treated as full at 10 rows: 7 rows on page 3 end paging, while exactly 10
            // allow another request, which may come back empty.
            if (bean.lists.house_list.size < 10) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        }
    }

    override fun onError() {
        if (this.page == 1) {
            loadView.toVisibility(false)
            swip.isRefreshing = false
        } else {
            // The page that failed is requested again on retry.
            page -= 1
            mAdapter.loadMoreFail()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to UMShareAPI so it can finish a share started from the share popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
