/*
 * Binds rows of an alphabetical brand picker. Each row shows the brand name and a letter header
 * made from PinyinUtil.toFirstPinyinInitial, upper-cased. convert passes each row to bindBrand,
 * which compares this row's initial with the previous row's to choose whether the header shows,
 * then wires the title tap. A tap posts the brand on the default EventBus and finishes the
 * activity passed in.
 */
package com.pelravex.app.module.brand_k.search.brand_group

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.data.BrandListBean
import com.pelravex.app.utils.PinyinUtil
import com.pelravex.app.widget.BaseAdapter
import com.ralrono.apartment.home.library.model.EventBean
import org.greenrobot.eventbus.EventBus

class BrandGroupingAdapter(val act:Activity):BaseAdapter<BrandListBean>(R.layout.adapter_brandgrouping_view){

    override fun convert(holder: BaseViewHolder?, o: BrandListBean?) {
        bindBrand(holder, o)
    }

    protected fun bindBrand(holder: BaseViewHolder?, brand: BrandListBean?) {
        super.convert(holder, brand)
        if (brand != null) {
            // Non-null assertion: a null holder with a non-null brand throws here, before any of
            // the later null checks run.
            val position = holder?.layoutPosition!!
            // Row 0 has no row before it, so it always shows its header. For later rows, if both
            // names give "B", the header is hidden.
            if (position > 0) {
                val lastText = data[position-1].brand_name
                val nowText = data[position].brand_name
                val lastInitial = PinyinUtil.toFirstPinyinInitial(lastText).toUpperCase()
                val initial = PinyinUtil.toFirstPinyinInitial(nowText).toUpperCase()
                // Hide the letter header when the previous brand starts with the same letter
                if(lastInitial==initial){
                    holder?.setGone(R.id.tv_tag,false)
                }else{
                    holder?.setGone(R.id.tv_tag,true)
                }
            } else {
                holder?.setGone(R.id.tv_tag,true)
            }

            if (holder != null) {
                val s = PinyinUtil.toFirstPinyinInitial(brand.brand_name).toUpperCase()
                holder.setText(R.id.tv_tag,s)
            }
            if (holder != null) {
                holder.setText(R.id.tv_title,brand.brand_name)
            }

            if (holder != null) {
                val tvCircleFilter = holder.getView<TextView>(R.id.tv_title)
                tvCircleFilter?.setOnClickListener {
                    EventBus.getDefault().post(EventBean(16, brand))
                    act.finish()
                }
            }


        }
    }

}
