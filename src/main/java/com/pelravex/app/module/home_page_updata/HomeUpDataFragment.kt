package com.pelravex.app.module.home_page_updata

import android.os.Bundle
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.base.BaseMVPFragment
import com.pelravex.app.kotlin.library.data.AreaRecBean
import com.pelravex.app.kotlin.library.data.HomePageBean
import com.pelravex.app.module.home_page_updata.adapter.HomeUpdataAdapter
import com.ralrono.apartment.home.library.model.EventBean
import kotlinx.android.synthetic.main.fragment_home_updata.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 (tab 1): the header from HomeUpDataViewPresenter, the feed sections from HomeUpdataAdapter,
 * and a footer that opens the nearby list.
 */
class HomeUpDataFragment : BaseMVPFragment<IHomeUpDataView, HomeUpDataPresenter>(), IHomeUpDataView {

    companion object {

        /**
         * Likes given elsewhere, shown by the home cards until the next load: a brand liked on its
         * detail page ("<action>+1", or "-1" when taken back) and a 发现不同 article liked on its web
         * page (its url and the new count).
         */
        private var brandPraise: String? = null
        private var findPraise: String? = null
        private var findPraiseNum: String? = null

        @JvmStatic
        fun newInstance(): HomeUpDataFragment {
            return HomeUpDataFragment()
        }

        @JvmStatic
        fun updateWebUrl(action: String) {
            brandPraise = action
        }

        @JvmStatic
        fun getBrandPraiseAction(): String? = brandPraise

        @JvmStatic
        fun updateBrandId(action: String) {
            findPraise = action
        }

        @JvmStatic
        fun updateLikeNum(count: String) {
            findPraiseNum = count
        }

        @JvmStatic
        fun getFindPraiseAction(): String? = findPraise

        @JvmStatic
        fun setFindPraiseAction(action: String) {
            findPraise = action
        }

        @JvmStatic
        fun getFindPraiseCount(): String? = findPraiseNum

        @JvmStatic
        fun setFindPraiseCount(count: String) {
            findPraiseNum = count
        }
    }

    private val mAdapter: HomeUpdataAdapter by lazy { HomeUpdataAdapter() }

    private val viewPresenter: HomeUpDataViewPresenter by lazy { HomeUpDataViewPresenter(mContext) }

    /** The sections of the home data (market, recommendations, ranking...); the nearby list follows them. */
    private var homeSections: MutableList<AreaRecBean> = mutableListOf()

    override fun setLayoutId(): Int = R.layout.fragment_home_updata

    override fun createPresenter(): HomeUpDataPresenter = HomeUpDataPresenter(mContext)

    override fun initView(savedInstanceState: Bundle?) {
        viewPresenter.attachView(this)
        recy_home.initRecy(mAdapter)
        mAdapter.addHeaderView(viewPresenter.createHeaderView(recy_home))
        mAdapter.addFooterView(viewPresenter.createFooterView(recy_home))
        viewPresenter.setLocation()
        EventBus.getDefault().register(this)
    }

    override fun setHeaderData(bean: HomePageBean) {
        viewPresenter.setHeaderData(bean)
        homeSections = bean.area_rec
        mAdapter.setNewData(ArrayList(homeSections))
        mPresenter?.getHomePageDataList()
    }

    override fun loadHomePageData() {
        // Without the header data the feed near the current location still loads.
        mPresenter?.getHomePageDataList()
    }

    override fun setAreaList(list: MutableList<AreaRecBean>) {
        mAdapter.setNewData(ArrayList<AreaRecBean>(homeSections).apply { addAll(list) })
    }

    /**
     * The city or the location changed: the header shows the city, and the home data reloads for
     * it (its answer reloads the nearby feed too).
     */
    fun setLocation() {
        viewPresenter.setLocation()
        mPresenter?.getHomePageData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: EventBean) {
        // 15: a like given on a brand ("2") or web ("1") page; the cards re-read the counters.
        if (eventBean.id == 15) {
            mAdapter.setAdapterNotify(eventBean.mess)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) viewPresenter.bannerStop() else viewPresenter.bannerStart()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        viewPresenter.bannerStop()
        viewPresenter.detachView()
        super.onDestroyView()
    }
}
