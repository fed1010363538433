/*
 * Binds commuting search results. Each house row shows travel time, title, address, price, cover
 * image, badges and up to four tags. A tap opens either the house detail screen or a route screen.
 * setLatlng stores one shared origin that every row's route tap reads later, so until it is called
 * the route screen gets null for LATLNG2. convert passes each row to bindHouse.
 */
package com.pelravex.app.module.commuting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.data.CommutHouseListData
import com.pelravex.app.module.commuting.route.RouteActivity
import com.pelravex.app.module.house_details.HouseDetailsActivity
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BaseAdapter
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RRelativeLayout

class CommutingAdapter : BaseAdapter<CommutHouseListData>(R.layout.adapter_house_list_view) {
    private var latLng: LatLng? = null

    override fun convert(holder: BaseViewHolder?, o1: CommutHouseListData?) {
        bindHouse(holder, o1)
    }

    fun setLatlng(mLatLng1: LatLng) {
        latLng = mLatLng1
    }

    protected fun bindHouse(holder: BaseViewHolder?, house: CommutHouseListData?) {
        super.convert(holder, house)
        if (house != null) {
            // In this list the route entry is always shown and the lin block is always hidden.
            holder?.setGone(R.id.rel_route, true)
            holder?.setText(R.id.tv_time, "约" + house.time + "分钟")
            holder?.setText(R.id.tv_title, house.title)
            holder?.setText(R.id.tv_sub_title, house.subtitle)
            holder?.setText(R.id.tv_loaction, house.address)

            val view = holder?.getView<View>(R.id.lin)
            view?.visibility = View.GONE
           if(!TextUtils.isEmpty(house.price)){
               // With a slash, CommonUtils.sizeSpan gets the range from the slash to the end, at
               // 11f. For "2500/月" that range is indices 4 to 6.
               if (house.price.contains("/")) {
                   holder?.setText( R.id.tv_money,CommonUtils.sizeSpan(mContext,house.price, house.price.indexOf("/"), house.price.length, 11f))
               }else {
                   holder?.setText(R.id.tv_money, house.price)
               }
            } else {
                holder?.setText(R.id.tv_money, "")
            }

            val image = holder?.getView<RImageView>(R.id.im)
            image?.toLoad(CommonUtils.formatImageUrl(house.cover_pic, 2, true))
            // safe equal to 1 shows im_live; any other value hides it.
            if (house.safe==1) {
                holder?.setGone(R.id.im_live, true)
            } else {
                holder?.setGone(R.id.im_live, false)
            }

            // An empty or null pre hides tv_tag; otherwise tv_tag is shown with pre as its text.
            if (TextUtils.isEmpty(house.pre)) {
                holder?.setGone(R.id.tv_tag, false)
            } else {
                holder?.setGone(R.id.tv_tag, true)
                holder?.setText(R.id.tv_tag, house.pre)
            }

            val lin_tag = holder?.getView<LinearLayout>(R.id.lin_tag)
            // Cleared first because a recycled holder would otherwise keep the tags of an earlier
            // house.
            lin_tag?.removeAllViews()
            if (house.src_type.isNotEmpty()) {
                // Show at most the first four tags
                val size = if(house.src_type.size-1>3) 3 else house.src_type.size-1
            for (i in 0..size) {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_tag_view, null)
                val tagName = view.findViewById<TextView>(R.id.tv_tag)
                tagName.text = house.src_type.get(i)
                lin_tag?.addView(view)
            }
            }
            val relMain = holder?.getView<RelativeLayout>(R.id.relMain)
            relMain?.setOnClickListener {
                val bundle = Bundle()
                // The detail screen gets the house id and a fixed source label under these action
                // keys.
                bundle.putString("com.pelravex.app.action.type", house.house_id)
                bundle.putString("com.pelravex.app.action.form", "通勤找房")
                SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity::class.java, bundle)
            }
            val rel_route = holder?.getView<RRelativeLayout>(R.id.rel_route)
            rel_route?.setOnClickListener {
                // LATLNG1 is this house's position and LATLNG2 is the origin stored by setLatlng.
                val lng = LatLng(house.latitude,house.longtitude)
                val bundle = Bundle()
                bundle.putParcelable("LATLNG1", lng)
                bundle.putParcelable("LATLNG2", latLng)
                SkipHelper.startActivityWithExtras(mContext, RouteActivity::class.java, bundle)
            }

        }
    }
}
