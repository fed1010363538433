/*
 * Shows the houses that match one subscription, asking the presenter for one page at a time for
 * the subscribe id taken from the launching intent. Results come back through getSubDetailsList,
 * noData and onError, which all read the shared page counter. Page 1 replaces the list and fills
 * the header row, and later pages are appended. Pull-to-refresh resets the counter, and load-more
 * reuses it.
 */
package com.pelravex.app.module.subscribe.details

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toVisibility
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.SubDetailsBean
import com.pelravex.app.kotlin.library.data.SubscribeListItemBean
import com.pelravex.app.module.search_list.HouseListAdapter
import com.pelravex.app.module.subscribe.add.AddSubscribeActivity
import com.pelravex.app.utils.LoadingViewK
import com.pelravex.app.utils.SkipHelper
import kotlinx.android.synthetic.main.activity_sub_details.*

// 订阅详情
class SubDetailsActivity : BaseMVPActivity<ISubDetailsView, SubDetailsPresenter>(), ISubDetailsView {


    // These are assigned when headerView is first inflated and stay null until then, so
    // setHeaderViewData has no effect before that.
    var tvInfo: TextView? = null
    var tvSubtitle: TextView? = null

    val mAdapter: HouseListAdapter by lazy {
        HouseListAdapter()
    }
    val subscribe_id: String by lazy {
        intent.getStringExtra("com.pelravex.app.action.type")
    }

    val headerView: View by lazy {
        setHeaderView()

    }
    // This is the next page to request. It starts at 1, is raised only after a successful response
    // and is reset to 1 by refresh.
    var page = 1
    override fun createPresenter(): SubDetailsPresenter {
        return SubDetailsPresenter(instance)
    }

    override fun setImmersionBarInit(): Boolean {
        return false

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_sub_details
    }

    // The header is added in initRecyclerview before the first request, so the first response
    // already finds tvInfo and tvSubtitle set.
    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        listener()
        initRecyclerview()
        mPresenter?.getSubDetailsList(page, subscribe_id)
    }

    fun initRecyclerview() {
        // Resetting to 1 makes the response take the replace branch in getSubDetailsList.
        swip.setOnRefreshListener {
            page = 1
            mPresenter?.getSubDetailsList(page, subscribe_id)
        }
        recyclerView.initRecy(mAdapter)
        recyclerView.setHasFixedSize(true)
        mAdapter.addHeaderView(headerView)
        // This asks for the current value of page, which the previous success has already
        // advanced.
        mAdapter.setOnLoadMoreListener({
            mPresenter?.getSubDetailsList(page, subscribe_id)
        }, recyclerView)
    }

    fun listener() {
        rel_back.setOnClickListener { finish() }
        tv_add_sub.setOnClickListener { SkipHelper.startActivity(instance, AddSubscribeActivity::class.java) }
    }

    override fun getSubDetailsList(subDetailsBean: SubDetailsBean) {
        // Load-more is enabled again because noData may have ended it. It is then switched off if
        // the first page does not fill the screen.
        if (page == 1) {
            loadView.toVisibility(false)
            swip?.isRefreshing = false
            mAdapter.setNewData(subDetailsBean.house_list)
            setHeaderViewData(subDetailsBean.subscribe_bean)
            mAdapter.setEnableLoadMore(true)
            mAdapter.disableLoadMoreIfNotFullPage()
        } else {
            mAdapter.addData(subDetailsBean.house_list)
            mAdapter.loadMoreComplete()
        }
        // For example, once page 1 loads, page becomes 2 and the next load-more requests page 2.
        page++
    }

    // Here page is not advanced, and the empty-state view replaces the list only when the very
    // first page is empty.
    override fun noData() {
        swip?.isRefreshing = false
        mAdapter.loadMoreEnd()
        if (page == 1) {
            loadView.setStatusView(LoadingViewK.Status.NODATA, "暂无符合您订阅条件的房源哦~", null, R.mipmap.im_no_data1)
        }
    }

    override fun onError() {
        swip?.isRefreshing = false
        // Because page is unchanged, a retry after loadMoreFail asks for the same page again.
        mAdapter.loadMoreFail()
        if (page == 1) {
            loadView.setStatusView(LoadingViewK.Status.NETERROR)
        }
    }

    fun setHeaderView(): View {
        val layoutInflater = layoutInflater
        // The parent is passed only to get layout params, and with attachToRoot false the adapter
        // adds the view itself. The delete button is removed, while INVISIBLE keeps the image's
        // space.
        val inflate = layoutInflater.inflate(R.layout.adapter_sub_list_view,
                recyclerView.parent as ViewGroup, false)
        tvInfo = inflate.findViewById(R.id.tv_inf)
        tvSubtitle = inflate.findViewById(R.id.tv_subtitle)
        inflate.findViewById<Button>(R.id.bt_delete)?.visibility  = View.GONE
        inflate.findViewById<ImageView>(R.id.im)?.visibility  = View.INVISIBLE


        return inflate
    }

    fun setHeaderViewData(data: SubscribeListItemBean) {
        tvInfo?.text = data.subtitle
        // Address and price are joined with no separator between them.
        tvSubtitle?.text = data.address + data.price
    }

}
