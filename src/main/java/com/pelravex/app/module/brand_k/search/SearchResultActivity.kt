/*
 * Shows search results for a keyword as a paged house list, with a brand card header, three
 * dropdown filter tabs and a right-side drawer of further filters. Every filter path writes into
 * the presenter's shared param object and then calls request(), which resets page to 1 and asks
 * the presenter for results again. The presenter answers through getListStatus,
 * getBrandHeaderData, getHouseListData and noData, and each of these checks page to choose between
 * rebuilding the list and appending to it. An EventBus event with id 16 sets a brand, and
 * onNewIntent clears param and the tab labels before searching again.
 */
package com.pelravex.app.module.brand_k.search

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelravex.app.R
import com.pelravex.app.binding.getScrollLoca
import com.pelravex.app.binding.hideAnimTop
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toVisibility
import com.pelravex.app.binding.toLoad
import com.pelravex.app.binding.showAnimTop
import com.pelravex.app.binding.toEquals
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.BrandHeaderBean
import com.pelravex.app.kotlin.library.data.BrandListBean
import com.pelravex.app.kotlin.library.data.HouseListBean
import com.pelravex.app.kotlin.library.data.MenuData
import com.pelravex.app.module.brand_k.filter.FilterKActivity
import com.pelravex.app.utils.DialogUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.utils.CommonUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.widget.PopupDrawerLayout
import com.ralrono.apartment.home.library.model.EventBean
import kotlinx.android.synthetic.main.activity_search_result.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultActivity : BaseMVPActivity<ISearchResultView, SearchResultPresenter>(), ISearchResultView {
    /**
     * Current result page. It is 1 for a fresh search and raised by load-more, and every presenter
     * callback reads it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Time of the last handled scroll event, so the header-hiding logic runs at most once every
     * 600 ms.
     */
    private var lastClickTime = 0L
    private lateinit var keyword: String
    private var brandData: BrandHeaderBean? = null
    /**
     * Built lazily around the presenter's param object, so drawer choices land in the same filter
     * state as the tabs. Its listener copies param.keyword back into the search box because the
     * drawer may have changed it.
     */
    private val muneDrawerPopupView by lazy {
        MuneDrawerPopupView(instance, mPresenter?.param).apply {
            setDrawerPosition(PopupDrawerLayout.Position.Right).hasStatusBarShadow(true)
            setRequestListener(object : MuneDrawerPopupView.RequestListener {
                override fun request() {
                    rel_loading.toVisibility(true)
                    tv_search.text = mPresenter?.param?.keyword
                    this@SearchResultActivity.request()
                }

            })
        }
    }
    /**
     * Empty-state view. A tap on it restarts the search from page 1 and shows the loading overlay.
     */
    private val eorrView by lazy {
        DialogUtils.createStateView(instance, 2, "小主，您访问的页面暂无数据\n点击屏幕刷新").apply {
            setOnClickListener {
                rel_loading.toVisibility(true)
                page = 1
                mPresenter?.getBrandSearch(page)
            }
        }
    }
    /**
     * Supplies the dropdown views for the mode, district and price tabs, and is attached to this
     * activity.
     */
    private val mViewPresenter by lazy {
        SearchResultViewPresenter(instance).apply {
            attachView(this@SearchResultActivity)
        }
    }
    /**
     * Load-more raises page before fetching, so the callbacks that follow take the append branch.
     */
    private val mAdapter by lazy {
        SearchResultAdapter().apply {
            setOnLoadMoreListener({
                page++
                mPresenter?.getBrandSearch(page)
            }, recy)
        }
    }
    /**
     * Created once and reused. getListStatus removes all headers and adds this one again on every
     * first page.
     */
    private val headerView by lazy {
        mPresenter!!.createHeaderView(recy)
    }
    private val recomHeaderView by lazy {
        LayoutInflater.from(instance).inflate(R.layout.layout_nodata_header, recy, false)
    }

    override fun createPresenter() = SearchResultPresenter(instance)

    override fun setLayoutId() = R.layout.activity_search_result

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(bean: EventBean) {
        // Only id 16 is handled. It sets the brand name as the keyword plus brand_id, and then
        // searches from page 1.
        if (bean.id == 16) {
            //选择品牌
            val brandBean = bean.`object` as BrandListBean
            mPresenter?.param?.keyword = brandBean.brand_name
            mPresenter?.param?.brand_id = brandBean.id
            rel_loading.toVisibility(true)
            tv_search.text = mPresenter?.param?.keyword
            request()
        }
    }

    override fun getBrandList(data: MutableList<BrandListBean>, data2: MutableList<BrandListBean>) {
        muneDrawerPopupView.showBrandList(data, data2)
    }

    /**
     * Brand info is applied only on the first page and only when it is non-null. brandData is kept
     * so a tap on rel can open that brand. For example, online = 12 puts 12 into the count label.
     */
    override fun getBrandHeaderData(data: BrandHeaderBean?) {
        if (page == 1 && data != null) {
            rel_top.toVisibility(true)
            brandData = data
            imLogo.toLoad(CommonUtils.formatImageUrl(data.brand_logo, 3, true))
            tvName.text = data.brand_name
            tvSlogan.text = data.brand_slogan
            tv_online.text = "在租${data.online}套"
        }
    }

    override fun getHouseListData(data: MutableList<HouseListBean>?) {
        // The first page replaces the list, hides both loaders and turns load-more on again.
        // disableLoadMoreIfNotFullPage then turns it off when the rows don't fill the screen. The
        // list scrolls to the top only when there are rows.
        if (page == 1) {
            loadView.toVisibility(false)
            rel_loading.toVisibility(false)
            mAdapter.setNewData(data)
            mAdapter.setEnableLoadMore(true)
            mAdapter.disableLoadMoreIfNotFullPage()
            if (data != null && data.size > 0) {
                recy.smoothScrollToPosition(0)
            }
        } else data?.let {
            mAdapter.addData(it)
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * Runs only on the first page. Headers are cleared first so repeated searches don't stack
     * them. Type 1 shows the brand bar, adding the recommendation header when isRecommend is set.
     * Type 2 shows the no-brand message with the keyword. Type 3 hides the bar and the relGone
     * section. Any other type leaves the list with no headers.
     */
    override fun getListStatus(type: Int, isRecommend: Boolean) {
        if (page == 1) {
            mAdapter.removeAllHeaderView()
            when (type) {
                1 -> {//品牌
                    rel.toVisibility(true)
                    rel_brand.visibility = View.VISIBLE
                    rel_no_brand.visibility = View.INVISIBLE
                    headerView.findViewById<RelativeLayout>(R.id.relGone)?.toVisibility(true)
                    mAdapter.addHeaderView(headerView)
                    if (isRecommend) {
                        //推荐房源
                        mAdapter.addHeaderView(recomHeaderView)
                    }
                }
                2 -> {//房源
                    rel.toVisibility(true)
                    rel_no_brand.visibility = View.VISIBLE
                    rel_brand.visibility = View.INVISIBLE
                    // Falls back to the keyword field when param or its keyword is null.
                    tv.text = "找不到您搜索的“${mPresenter?.param?.keyword ?: keyword}”想要的结果\n为您推荐相关房源"
                    headerView.findViewById<RelativeLayout>(R.id.relGone)?.toVisibility(true)
                    mAdapter.addHeaderView(headerView)
                }
                3 -> {
                    rel.toVisibility(false)
                    headerView.findViewById<RelativeLayout>(R.id.relGone)?.toVisibility(false)
                    mAdapter.addHeaderView(headerView)
                }
            }

        }
    }

    /**
     * On the first page the empty view is shown and the loaders and top card are hidden. On later
     * pages loadMoreEnd marks that no more pages exist.
     */
    override fun noData() {
        if (page == 1) {
            mAdapter.setEnableLoadMore(true)
            mAdapter.disableLoadMoreIfNotFullPage()
            mAdapter.emptyView = eorrView
            loadView.toVisibility(false)
            rel_loading.toVisibility(false)
            rel_top.toVisibility(false)
        } else {
            mAdapter.loadMoreEnd()
        }

    }

    /**
     * Single entry point for a fresh search. Resetting page here makes the callbacks take their
     * first-page branches.
     */
    fun request() {
        page = 1
        mPresenter?.getBrandSearch(page)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // param is cleared before the new keyword is written, so filters from the previous search
        // don't carry over.
        mPresenter?.clearParam()
        resetTabLabels()
        muneDrawerPopupView.reset()
        keyword = intent?.getStringExtra("KEYWORD") ?: ""
        mPresenter?.param?.keyword = keyword
        loadView.toVisibility(true)
        tv_search.text = mPresenter?.param?.keyword
        request()
    }

    /**
     * keyword must be read first, since the lateinit field is used later by getListStatus. The
     * first fetch uses page as it is, which is 1.
     */
    override fun initView(savedInstanceState: Bundle?) {
        keyword = intent.getStringExtra("KEYWORD") ?: ""
        mViewPresenter.onCreate(savedInstanceState)
        tv_search.text = keyword
        recy.initRecy(mAdapter)
        recy.setHasFixedSize(true)
        recy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val time = System.currentTimeMillis()
                // Throttles the check to one run per 600 ms.
                if (time - lastClickTime >= 600) {
                    lastClickTime = time
                    // Position of tv_tag inside the header. If it can't be read, the handler
                    // returns without changing anything.
                    val top = headerView.findViewById<TextView?>(R.id.tv_tag)?.getScrollLoca() ?: return
                    // Once the tag reaches the top, scrolling down by more than 10 px hides the
                    // top bar and scrolling up by more than 10 px shows it. While the tag is still
                    // below the top, the bar stays shown.
                    if (top <= 0) {
                        if (dy > 10) {
                            rel_top.hideAnimTop()
                        } else if (dy < -10) {
                            rel_top.showAnimTop()
                        }
                    } else rel_top.showAnimTop()
                }
            }
        })
        initListener()
        mPresenter?.param?.keyword = keyword
        mPresenter?.getBrandSearch(page)
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }


    /**
     * Type 1 sets rent_mode. Type 3 splits the price id on "-", so "1000-2000" gives price_bottom
     * "1000" and price_top "2000". Any type still starts a new search.
     */
    override fun menuSeletData(data: MenuData?, type: Int) {
        when (type) {
            1 -> {
                tv_type_text01.text = data?.name
                clearSelectedTab()
                mPresenter?.param?.rent_mode = data?.id
            }
            3 -> {
                tv_type_text03.text = data?.name
                clearSelectedTab()
                val array = data?.id?.split("-")?.toTypedArray()
                if (array != null) {
                    mPresenter?.param?.price_bottom = array[0]
                    mPresenter?.param?.price_top = array[1]
                }
            }
        }
        rel_loading.toVisibility(true)
        request()
    }


    override fun setAddreCode(district_name: String?, district_code: String?, business_name: String?, business_code: String?) {
        // An empty district name means a business area was picked. Its code is stored, and its
        // name replaces the tab label unless it is the sentinel value.
        if (TextUtils.isEmpty(district_name)) {
            clearSelectedTab()
            if (!"不限".equals(business_name)) {
                tv_type_text02.text = business_name
            }
            mPresenter?.param?.business_code = business_code
        } else {
            tv_type_text02.text = district_name
            // When the sentinel district is picked, business_code is reset to "0". district_id is
            // written for every named district.
            if ("不限" == district_name) {
                clearSelectedTab()
                mPresenter?.param?.business_code = "0"
            }
            mPresenter?.param?.district_id = district_code
        }
        rel_loading.toVisibility(true)
        request()
    }

    override fun setSubwayCode(subwayline: String?, subwayline_id: String?, station_name: String?, station_id: String?) {
        // Mirrors setAddreCode for subway lines and stations. The sentinel line resets station_id
        // to "0", and the same tab label is used.
        if (TextUtils.isEmpty(subwayline)) {
            clearSelectedTab()
            if (!"不限".equals(station_name)) {
                tv_type_text02.text = station_name
            }
            mPresenter?.param?.station_id = station_id
        } else {
            tv_type_text02.text = subwayline
            if ("不限" == subwayline) {
                clearSelectedTab()
                mPresenter?.param?.station_id = "0"
            }
            mPresenter?.param?.subwayline_id = subwayline_id
        }
        rel_loading.toVisibility(true)
        request()
    }


    private fun initListener() {
        rel_back.setOnClickListener {
            finish()
        }
        frameChild.setOnClickListener {
            clearSelectedTab()
        }
        tv_search.setOnClickListener {
            SkipHelper.startActivity(instance, FilterKActivity::class.java)
        }
        rel.setOnClickListener {
            brandData?.let {
                SkipHelper.openByAction(instance, 4, it.id, "搜索结果")
            }
        }
        // Each of the three tabs toggles its dropdown. If that view is already attached (it has a
        // parent), the tap closes it. Otherwise other tabs are deselected, frameChild is emptied
        // and this tab's view is added.
        linTab01.setOnClickListener {
            if (mViewPresenter.modeView().parent != null) {
                clearSelectedTab()
            } else {
                clearSelectedTab1()
                frameChild.toVisibility(true)
                if (frameChild.childCount != 0) frameChild.removeAllViews()
                frameChild.addView(mViewPresenter.modeView())
                linTab01.isSelected = true
            }
        }
        linTab02.setOnClickListener {
            if (mViewPresenter.districtView().parent != null) {
                clearSelectedTab()
            } else {
                clearSelectedTab1()
                frameChild.toVisibility(true)
                if (frameChild.childCount != 0) frameChild.removeAllViews()
                frameChild.addView(mViewPresenter.districtView())
                linTab02.isSelected = true
            }
        }
        linTab03.setOnClickListener {
            if (mViewPresenter.priceView().parent != null) {
                clearSelectedTab()
            } else {
                clearSelectedTab1()
                frameChild.toVisibility(true)

                if (frameChild.childCount != 0) frameChild.removeAllViews()
                frameChild.addView(mViewPresenter.priceView())
                linTab03.isSelected = true
            }
        }
        // The fourth tab closes any open dropdown and opens the drawer.
        linTab04.setOnClickListener {
            clearSelectedTab()
            XPopup.get(instance).asCustom(muneDrawerPopupView).show()
        }
    }

    /**
     * Closes any open dropdown by deselecting tabs, hiding frameChild and detaching its child, so
     * the next tab tap sees a null parent.
     */
    private fun clearSelectedTab() {
        clearSelectedTab1()
        frameChild.toVisibility(false)
        if (frameChild.childCount != 0) frameChild.removeAllViews()
    }

    /**
     * A tab is deselected only while its label still equals the default set in resetTabLabels, so
     * a tab that holds a chosen value stays highlighted.
     */
    private fun clearSelectedTab1() {
        if (tv_type_text01.text.toEquals("方式")) linTab01.isSelected = false
        if (tv_type_text02.text.toEquals("区域")) linTab02.isSelected = false
        if (tv_type_text03.text.toEquals("租金")) linTab03.isSelected = false
    }

    private fun resetTabLabels() {
        tv_type_text01.text = "方式"
        linTab01.isSelected = false
        tv_type_text02.text = "区域"
        linTab02.isSelected = false
        tv_type_text03.text = "租金"
        linTab03.isSelected = false
    }

    /**
     * Back first closes an open dropdown and leaves the screen only when none is showing.
     */
    override fun onBackPressed() {
        if (frameChild.toVisibility()) {
            clearSelectedTab()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Detaches the view presenter and unregisters from EventBus before the base teardown.
     */
    override fun onDestroy() {
        mViewPresenter.detachView()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
