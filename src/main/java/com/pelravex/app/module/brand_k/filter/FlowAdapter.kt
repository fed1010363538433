/*
 * Binds brand suggestions as tappable labels. A tap either starts a search for the label or
 * follows the item's own action, depending on the type fixed at construction, and then closes the
 * hosting screen.
 */
package com.pelravex.app.module.brand_k.filter

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.data.BrandSuggestBean
import com.pelravex.app.module.brand_k.search.SearchResultActivity
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BaseAdapter

class FlowAdapter(val type: Int) : BaseAdapter<BrandSuggestBean>(R.layout.adapter_hot_city_view){

    override fun convert(helper: BaseViewHolder?, item: BrandSuggestBean?) {
        super.convert(helper, item)
        item?.let {
            helper?.setText(R.id.hot_city_name_tv, it?.sug_name)
            helper?.getView<TextView>(R.id.hot_city_name_tv)?.setOnClickListener {
                // Type 1 starts a keyword search with the label text under KEYWORD, and type 2
                // opens the item's action, using 0 when action_type is null. Any other type only
                // finishes.
                if (type == 1){
                    var bundle = Bundle()
                    bundle.putString("KEYWORD", item?.sug_name)
                    SkipHelper.startActivityWithExtras(mContext, SearchResultActivity::class.java, bundle)
                }else if (type == 2){
                    SkipHelper.openByAction(mContext, item?.action_type ?: 0, item?.action, "搜索结果")
                }
                (mContext as Activity).finish()

            }
        }
    }
}
