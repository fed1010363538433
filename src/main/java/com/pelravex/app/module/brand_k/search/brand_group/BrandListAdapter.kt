/*
 * Shows a tappable list of brand names with at most one highlighted. selectedBrand holds the
 * chosen item and lastTextView the title view that is highlighted now. Binding and clicks both
 * update these two fields, and clearSelection resets them.
 */
package com.pelravex.app.module.brand_k.search.brand_group

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.data.BrandListBean
import com.pelravex.app.widget.BaseAdapter

class BrandListAdapter : BaseAdapter<BrandListBean>(R.layout.adapter_brandlist_view) {
    private var lastTextView: TextView? = null
    private var selectedBrand: BrandListBean? = null
    override fun convert(holder: BaseViewHolder?, o: BrandListBean?) {
        bindBrand(holder, o)
    }
    private var clickListener: ((data: BrandListBean) -> Unit)? = null

    fun setOnItemClick(mListener: (data: BrandListBean) -> Unit) {
        clickListener = mListener
    }
    protected fun bindBrand(holder: BaseViewHolder?, brand: BrandListBean?) {
        super.convert(holder, brand)
        if (brand != null) {
            if (holder != null) {
                holder.setText(R.id.tv_title,brand.brand_name)
            }

            if (holder != null) {
                val tv = holder.getView<TextView>(R.id.tv_title)
                // Views are recycled, so every bind sets the highlight again from equality with
                // selectedBrand. lastTextView then points to whichever view now shows the selected
                // brand.
                tv?.isSelected = brand == selectedBrand
                if (brand == selectedBrand) lastTextView = tv
                tv?.setOnClickListener {
                    // The listener runs before the old highlight is cleared and the new one is
                    // set.
                    clickListener?.invoke(brand)
                    lastTextView?.isSelected =false
                    selectedBrand = brand
                    holder.getView<TextView>(R.id.tv_title)?.isSelected =true
                    val view = holder.getView<TextView>(R.id.tv_title)
                    lastTextView = view
                }
            }


        }
    }
    // 清空选中状态
    fun clearSelection() {
        // Only the highlighted view and the stored brand are reset; no rebind is requested.
        lastTextView?.isSelected =false
        selectedBrand = null
    }
}
