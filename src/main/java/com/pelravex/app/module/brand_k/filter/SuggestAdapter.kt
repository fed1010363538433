/*
 * Shows brand suggestions and colours the first match of the current keyword in each name, then
 * opens the item's action on tap and finishes the hosting screen. setKeyWord must run before rows
 * are bound, because the highlight check reads the keyword.
 */
package com.pelravex.app.module.brand_k.filter

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.data.BrandSuggestBean
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BaseAdapter

class SuggestAdapter : BaseAdapter<BrandSuggestBean>(R.layout.adapter_sugges_view) {

    private lateinit var text: String

    override fun convert(helper: BaseViewHolder?, item: BrandSuggestBean?) {
        super.convert(helper, item)
        item?.let {
            // An empty keyword or an empty name skips highlighting.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(item?.sug_name)) {
                helper?.setText(R.id.tvCityName, item?.sug_name)
            } else {
                // For the name "abcd" and the keyword "bc", the split at indexOf(text) and at
                // indexOf(text)+length gives "a", then "bc" wrapped in a font tag, then "d".
                if (item?.sug_name!!.contains(text)) {
                    // Highlight the first occurrence of the keyword
                    var spanned = Html.fromHtml(
                        item?.sug_name!!.substring(0, item?.sug_name!!.indexOf(text)) +
                            "<font color=#FF951E>" +
                            item?.sug_name!!.substring(item?.sug_name!!.indexOf(text), item?.sug_name!!.indexOf(text) + text.length) +
                            "</font>" + item?.sug_name!!.substring(text.length + item?.sug_name!!.indexOf(text), item?.sug_name!!.length)
                    )
                    helper?.setText(R.id.tvCityName, spanned)
                } else {
                    helper?.setText(R.id.tvCityName, item?.sug_name)
                }
            }
            helper?.getView<TextView>(R.id.tvCityName)?.setOnClickListener {
                // A null action_type falls back to 0, and a fixed label is passed along with the
                // action.
                SkipHelper.openByAction(mContext, item?.action_type ?: 0, item?.action, "搜索结果")
                (mContext as Activity).finish()
            }
        }
    }

    fun setKeyWord(text: String) {
        this.text = text
    }
}
