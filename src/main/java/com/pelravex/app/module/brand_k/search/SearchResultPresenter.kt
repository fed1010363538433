/*
 * Sends a paged brand search built from one reusable request object and passes each response to
 * the view's list, header, status and empty-state callbacks. getBrandSearch stamps location and
 * page onto param before each call. clearParam resets filters on that same object, so filters set
 * between calls carry into every later request.
 */
package com.pelravex.app.module.brand_k.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.BrandSearchBean
import com.ralrono.apartment.home.library.api.ApiObserver
import com.ralrono.apartment.home.library.config.Constants
import com.ralrono.apartment.home.library.model.req.ResBrandSearchBean

class SearchResultPresenter(cxt:Context ):BasePresenter<ISearchResultView>(cxt){
    /**
     * Created on first use and changed in place by both getBrandSearch and clearParam, so its
     * fields persist across requests.
     */
    val param by lazy { ResBrandSearchBean() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    fun createHeaderView(viewGroup: ViewGroup):View{
        return LayoutInflater.from(cxt).inflate(R.layout.layout_null_view,viewGroup,false)

    }

    fun getBrandSearch(index : Int){
        param.latitude = Constants.LOCATIONBEAN.latitude
        param.longitude = Constants.LOCATIONBEAN.longitude
        param.page = index
        ApiManager_K.getBrandSearch(param,object :ApiObserver<BrandSearchBean>(this){
            override fun onError(e: Throwable) {
                mView?.noData()
            }

            override fun handleResponse(bean: BrandSearchBean?) {
                bean?.let {
                    // house_list takes priority: recommend reaches getHouseListData only when
                    // house_list is empty.
                    if (bean.house_list.size>0){
                        mView?.getHouseListData(bean.house_list)
                    }else if (bean.recommend.size>0){
                        mView?.getHouseListData(bean.recommend)
                    }

                    // Only the first brand fills the header, and the flag is true exactly when
                    // recommendations exist; brand [A, B] with three recommendations gives header
                    // A and getListStatus(1, true).
                    if (bean.brand.size>0){
                        mView?.getBrandHeaderData(bean.brand[0])
                        if (bean.recommend.size>0){
                            mView?.getListStatus(1,true)
                        }else{
                            mView?.getListStatus(1,false)
                        }
                    }

                    if (bean.brand.size == 0 && bean.house_list.size>0){
                        mView?.getListStatus(3,false)
                    }

                    // This is not an else branch: with no brand and both lists non-empty, the view
                    // gets status 3 and then status 2.
                    if (bean.brand.size == 0 && bean.recommend.size>0){
                        mView?.getListStatus(2,false)
                    }

                    // On page 1, a matched brand alone prevents noData. On later pages, only the
                    // two lists count.
                    if (index == 1){
                        if (bean.brand.size == 0 && bean.recommend.size == 0 && bean.house_list.size == 0){
                            mView?.noData()
                        }
                    }else{
                        if (bean.recommend.size == 0 && bean.house_list.size == 0){
                            mView?.noData()
                        }
                    }


                    mView?.getBrandList(bean.brand_list,bean.suggest_rand)
                }
            }
        })
    }

    fun clearParam(){
        param.let {
            it.brand_id = 0
            it.business_code = "0"
            it.district_id = "0"
            it.keyword = ""
            // latitude is only read here, not reset
            it.latitude
            it.layout = "0"
            // getBrandSearch overwrites this page with its index argument.
            it.page = 1
            it.price_bottom = "0"
            it.price_top = "0"
            it.rent_mode = "0"
            it.station_id = "0"
            it.subwayline_id = "0"
        }
    }


}
