/*
 * Lists the user's subscriptions with pull-to-refresh. A row opens SubDetailsActivity with its id,
 * the add button starts AddSubscribeActivity, and a row's delete button asks the presenter to
 * unsubscribe. The presenter answers through showList, showEmpty, showError or unsubscribeSuccess.
 * The three load answers stop the refresh spinner and switch the loadView overlay. The started
 * flag makes onResume reload page 1 on every resume after the first.
 */
package com.pelravex.app.module.subscribe

import android.os.Bundle
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.SubscribeListItemBean
import com.pelravex.app.module.subscribe.add.AddSubscribeActivity
import com.pelravex.app.module.subscribe.details.SubDetailsActivity
import com.pelravex.app.utils.LoadingViewK
import com.pelravex.app.utils.SkipHelper
import kotlinx.android.synthetic.main.activity_subscribe_list.*

/**
 * 我的订阅: the user's subscriptions. A row opens its matching houses, its button unsubscribes,
 * "添加订阅" builds a new one; the list reloads when the screen comes back.
 */
class SubscribeListActivity : BaseMVPActivity<ISubscribeListView, SubscribeListPresenter>(), ISubscribeListView {

    private val mAdapter by lazy { SubscribeListAdapter() }
    private var started = false

    override fun createPresenter() = SubscribeListPresenter(instance)

    override fun setLayoutId() = R.layout.activity_subscribe_list

    override fun setImmersionBarInit() = false

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        rel_back.setOnClickListener { finish() }
        tv_add_sub.setOnClickListener { SkipHelper.startActivity(instance, AddSubscribeActivity::class.java) }
        recyclerView.initRecy(mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("com.pelravex.app.action.type", mAdapter.data[position].id)
            SkipHelper.startActivityWithExtras(instance, SubDetailsActivity::class.java, bundle)
        }
        // The position is handed back in unsubscribeSuccess, which uses it with the id to find the
        // row to remove.
        mAdapter.setOnDeleteClick { item, position -> mPresenter?.unsubscribe(item.id, position) }
        // A pull always reloads from page 1.
        swip.setOnRefreshListener { mPresenter?.getSubscribeList(1) }
    }

    override fun onResume() {
        super.onResume()
        // The presenter loads the first time; later returns (e.g. from 添加订阅) reload.
        if (started) mPresenter?.getSubscribeList(1)
        started = true
    }

    override fun showEmpty() {
        swip.isRefreshing = false
        // Emptying the data also means a later showError will show the network error overlay.
        mAdapter.setNewData(null)
        loadView.visibility = android.view.View.VISIBLE
        loadView.setStatusView(LoadingViewK.Status.NODATA, "暂无订阅", null, R.mipmap.im_no_data1)
    }

    override fun showList(list: MutableList<SubscribeListItemBean>) {
        swip.isRefreshing = false
        loadView.visibility = android.view.View.GONE
        mAdapter.setNewData(list)
    }

    override fun showError() {
        swip.isRefreshing = false
        // If rows are already shown, a failed refresh keeps them and shows no overlay.
        if (mAdapter.data.isEmpty()) {
            loadView.visibility = android.view.View.VISIBLE
            loadView.setStatusView(LoadingViewK.Status.NETERROR)
        }
    }

    override fun unsubscribeSuccess(id: String, position: Int) {
        // The row is removed only if it still sits at that position with the same id; if a reload
        // shifted the list in the meantime, nothing is removed.
        if (position in 0 until mAdapter.data.size && mAdapter.data[position].id == id) {
            mAdapter.remove(position)
        }
        // Removing the last row switches the screen to the empty state.
        if (mAdapter.data.isEmpty()) showEmpty()
    }
}
