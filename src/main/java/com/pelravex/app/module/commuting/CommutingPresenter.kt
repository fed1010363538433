/*
 * Builds the query for commuting house listings and fetches them page by page. onCreate runs only
 * when Constants.BDLocation is set: it fills the shared params map with fixed filters and the
 * current location, then requests page 1. Later calls to getCommutingData reuse the same map and
 * only replace "page", so onCreate must run first for the filters to be present. CommutingCallback
 * forwards house_list to the view, or recommend when house_list is empty.
 */
package com.pelravex.app.module.commuting

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.base.INetName
import com.pelravex.app.kotlin.library.data.CommutingData
import com.pelravex.app.kotlin.library.ext.ifNotNull
import com.ralrono.apartment.home.library.api.ApiObserver
import com.ralrono.apartment.home.library.config.Constants

class CommutingPresenter(cxt: Context) : BasePresenter<ICommutingView>(cxt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no location, params stays empty and no request is made.
        val location = Constants.BDLocation
        if (location != null) {
            params.put("filter_type", "commuting") //过滤类型
            params.put("page_size", 10) // 单页数量
            // Coordinates are joined as "latitude,longitude", for example "31.2,121.5".
            params.put("current_location","${location.latitude},${location.longitude}")
            params.put("address", location.addrStr)
            params.put("keyword", "0")
            params.put("type",1)
            params.put("time",30)
            // 默认请求第一页数据
            getCommutingData(1)
        }
    }

    /**
     * size is the page number; put overwrites the previous "page" entry and leaves the other
     * entries as onCreate set them.
     */
    fun getCommutingData(size: Int) {
        params.put("page", size)
        ApiManager_K.getCommutingData(params, CommutingCallback(this))
    }

    /**
     *  获取参数 map
     */
    val params: LinkedHashMap<String, Any> by lazy {
        // LinkedHashMap keeps entries in the order they were put.
        LinkedHashMap<String, Any>()
    }

    inner class CommutingCallback(tagProvider: INetName?) : ApiObserver<CommutingData>(tagProvider) {

        override fun handleResponse(data: CommutingData?) {
            ifNotNull(data, data?.house_list) { t, l ->
                if (t.house_list.isNotEmpty()) {
                    mView?.let {
                        it.getCommutingData(l)
                    }
                } else if (t.recommend.isNotEmpty()) {
                    mView?.getCommutingData(t.recommend)
                }
            }
        }
    }
}
