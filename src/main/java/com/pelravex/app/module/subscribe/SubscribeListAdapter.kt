package com.pelravex.app.module.subscribe

import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.data.SubscribeListItemBean
import com.pelravex.app.widget.BaseAdapter

/**
 * One row per subscription: what it watches, where and at what price, and an unsubscribe button.
 */
class SubscribeListAdapter : BaseAdapter<SubscribeListItemBean>(R.layout.adapter_sub_list_view) {

    private var deleteListener: ((item: SubscribeListItemBean, position: Int) -> Unit)? = null

    fun setOnDeleteClick(listener: (item: SubscribeListItemBean, position: Int) -> Unit) {
        deleteListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: SubscribeListItemBean?) {
        super.convert(helper, item)
        if (helper == null || item == null) return
        helper.setText(R.id.tv_inf, item.subtitle)
        helper.setText(R.id.tv_subtitle, item.address + item.price)
        helper.getView<android.view.View>(R.id.bt_delete).setOnClickListener {
            // The row's data index, without the header rows the adapter may have.
            deleteListener?.invoke(item, helper.layoutPosition - headerLayoutCount)
        }
    }
}
