/*
 * Binds each reservation row of a house-viewing list from a ReserveListBean. convert fills in the
 * names, time, address, price, up to two tags and two images. It then uses bean.status to set the
 * status label, its colour and which of the reminder and map icons respond. The IS_UNDONE flag,
 * chosen when the adapter is built, picks which helper first labels the cancel button, and the
 * status branch may relabel it afterwards. Row, reminder, map and re-book taps open screens
 * directly, while contact and cancel taps go out through the listener the host sets with
 * setItemButtomClick.
 */
package com.pelravex.app.module.reserve_house.undone

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.data.ReserveListBean
import com.pelravex.app.module.house_details.HouseDetailsActivity
import com.pelravex.app.module.house_details.online_look_house.OnlineLookHouseActivity
import com.pelravex.app.module.map.NearbyMapActivity
import com.pelravex.app.module.reserve_house.remind.TimeRemindActivity
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BaseAdapter

/**
 * IS_UNDONE is fixed for the adapter's life, so one instance serves only the undone list or only
 * the completed list, never both.
 */
class UnDoneAdapter(val IS_UNDONE: Boolean) : BaseAdapter<ReserveListBean>(R.layout.adapter_undone_view) {

    /**
     * Set through setItemButtomClick; because it is lateinit, a contact or cancel tap before that
     * call throws UninitializedPropertyAccessException when the click lambda reads it.
     */
    lateinit var listner: OnItemButtomClickListner


    /**
     * Runs on each bind, including for recycled rows, so text, visibility, enabled flags and
     * listeners are written again here rather than trusted from the layout's defaults.
     */
    override fun convert(holder: BaseViewHolder?, bean: ReserveListBean?) {
        super.convert(holder, bean)
        // The helpers run before the status branch below so that the expired case (status 3) can
        // overwrite the cancel button label they set.
        if (IS_UNDONE) {
            setUndoneHolder(holder, bean)
        } else {
            setCompletedHolder(holder, bean)
        }
        if (bean != null) {
            val tv_name = holder?.getView<TextView>(R.id.tv_name)
            if (tv_name != null) {
                tv_name.text = bean.contact_name
            }

            val tv_time = holder?.getView<TextView>(R.id.tv_time)
            if (tv_time != null) {
                tv_time.text = "约看时间: " + bean.reserve_time
            }

            val tv_address = holder?.getView<TextView>(R.id.tv_address)
            if (tv_address != null) {
                tv_address.text = "约看地点: " + bean.address
            }

            val tv_house_name = holder?.getView<TextView>(R.id.tv_house_name)
            if (tv_house_name != null) {
                tv_house_name.text = bean.house_name
            }

            val tv_chinese = holder?.getView<TextView>(R.id.tv_chinese)
            if (tv_chinese != null) {
                tv_chinese.text = bean.subtitle
            }

            val tv_english_price = holder?.getView<TextView>(R.id.tv_english_price)
            if (tv_english_price != null) {
                tv_english_price.text = bean.price
            }
            // setGone's second argument means visible, so lin_tag is shown first to restore it on
            // a row recycled from a tagless item, and hidden again only when the tag list is
            // empty.
            holder?.setGone(R.id.lin_tag, true)
            if (bean.tag.isEmpty()) {
                holder?.setGone(R.id.lin_tag, false)
            } else if (bean.tag.size == 1) {
                holder?.setGone(R.id.tv_tag_one, false)
                holder?.setGone(R.id.tv_tag_zero, true)
                holder?.setText(R.id.tv_tag_zero, bean.tag[0])
            } else if (bean.tag.size >= 2) {
                holder?.setGone(R.id.tv_tag_one, true)
                holder?.setGone(R.id.tv_tag_zero, true)
                holder?.setText(R.id.tv_tag_zero, bean.tag[0])
                holder?.setText(R.id.tv_tag_one, bean.tag[1])
            }

            // Resets the map icon to this image on each bind; statuses 1, 3 and 4 replace it
            // below, while 0 and 2 keep it.
            holder?.setImageResource(R.id.im_location, R.mipmap.positioning002)
            var imageview = holder?.getView<ImageView>(R.id.im_user_header)
            if (imageview != null) {
                // Both images go through CommonUtils.formatImageUrl with the same arguments; only
                // the avatar load also passes a drawable resource to toLoad.
                var url = CommonUtils.formatImageUrl(bean.avatar, 3, true)
                imageview.toLoad(url, R.mipmap.head_portrait1)
            }
            imageview = holder?.getView<ImageView>(R.id.im_poster)
            if (imageview != null) {
                var url = CommonUtils.formatImageUrl(bean.pic_path, 3, true)
                imageview.toLoad(url)
            }
            // Status picks the label text, its colour and which icons respond; a value outside 0
            // to 4 leaves these views as the layout or a previous bind left them.
            when (bean.status) {
                0 -> {
                    holder?.setText(R.id.tv_status, "待确认")
                    holder?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.color_f8ca00))
                    holder?.setImageResource(R.id.im_time, R.mipmap.appointment11)
                    var imageView = holder?.getView<ImageView>(R.id.im_time)
                    if (imageView != null) {
                        // A disabled view does not fire its click listener, so the reminder
                        // listener attached below stays inert while the reservation awaits
                        // confirmation.
                        imageView!!.isEnabled = false
                    }
                }
                1 -> {
                    holder?.setText(R.id.tv_status, "已完成")
                    holder?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.color_ae))
                    holder?.setImageResource(R.id.im_time, R.mipmap.appointment11)
                    holder?.setImageResource(R.id.im_location, R.mipmap.positioning001)
                    var imageView = holder?.getView<ImageView>(R.id.im_time)
                    if (imageView != null) {
                        imageView!!.isEnabled = false
                    }
                    var imageView2 = holder?.getView<ImageView>(R.id.im_location)
                    if (imageView2 != null) {
                        imageView2!!.isEnabled = false
                    }
                }
                2 -> {
                    holder?.setText(R.id.tv_status, "待看房")
                    holder?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.color_333))

                    // This status uses the other reminder image and enables both icons, so the
                    // reminder and map screens can be opened from this row.
                    holder?.setImageResource(R.id.im_time, R.mipmap.appointment111)

                    var imageView = holder?.getView<ImageView>(R.id.im_time)
                    if (imageView != null) {
                        imageView!!.isEnabled = true
                    }
                    var imageView2 = holder?.getView<ImageView>(R.id.im_location)
                    if (imageView2 != null) {
                        imageView2!!.isEnabled = true
                    }
                }
                3 -> {
                    holder?.setText(R.id.tv_status, "已过期")
                    holder?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.color_ae))
                    holder?.setImageResource(R.id.im_time, R.mipmap.appointment11)
                    holder?.setImageResource(R.id.im_location, R.mipmap.positioning001)
                    // Relabels the cancel button for re-booking, overriding the label the helper
                    // set earlier in convert; the click lambda below checks the same status to
                    // choose re-booking.
                    var bt_cancel = holder?.getView<Button>(R.id.bt_cancel)
                    if (bt_cancel != null) {
                        bt_cancel!!.text = "再次约看"
                    }

                    var im_time = holder?.getView<ImageView>(R.id.im_time)
                    if (im_time != null) {
                        im_time!!.isEnabled = false
                    }

                    var im_location = holder?.getView<ImageView>(R.id.im_location)
                    if (im_location != null) {
                        im_location!!.isEnabled = false
                    }
                }
                4 -> {
                    holder?.setText(R.id.tv_status, "已取消")
                    holder?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.color_ae))
                    holder?.setImageResource(R.id.im_time, R.mipmap.appointment11)
                    holder?.setImageResource(R.id.im_location, R.mipmap.positioning001)

                    var im_time = holder?.getView<ImageView>(R.id.im_time)
                    if (im_time != null) {
                        im_time.isEnabled = false
                    }
                    var im_location = holder?.getView<ImageView>(R.id.im_location)
                    if (im_location != null) {
                        im_location.isEnabled = false
                    }
                }
            }

            // Listeners are attached on every bind so each lambda captures the bean now shown
            // rather than one from before the row was recycled; the enabled flags set above decide
            // whether they fire.
            var im_time = holder?.getView<ImageView>(R.id.im_time)
            if (im_time != null) {
                im_time!!.setOnClickListener {
                    // Hands the house name, reservation time and house_uid to TimeRemindActivity
                    // under the keys title, time and houseUid.
                    val bundle = Bundle()
                    bundle.putString("title", bean.house_name)
                    bundle.putString("time", bean.reserve_time)
                    bundle.putString("houseUid", bean.house_uid)
                    SkipHelper.startActivityWithExtras(mContext, TimeRemindActivity::class.java, bundle)
                }
            }

            var im_location = holder?.getView<ImageView>(R.id.im_location)
            if (im_location != null) {
                im_location!!.setOnClickListener {
                    val bundle = Bundle()
                    // The stored latitude and longtitude are wrapped in a LatLng, which is
                    // Parcelable, and passed under the key latlng.
                    bundle.putParcelable("latlng", LatLng(bean.latitude,
                            bean.longtitude))
                    SkipHelper.startActivityWithExtras(mContext, NearbyMapActivity::class.java, bundle)
                }
            }

            var button = holder?.getView<Button>(R.id.bt_contact)
            if (button != null) {
                // The host receives the user_phone and decides what contacting means; this adapter
                // does not dial.
                button!!.setOnClickListener { listner.contact(bean.user_phone) }
            }

            button = holder?.getView<Button>(R.id.bt_cancel)
            if (button != null) {
                button!!.setOnClickListener {
                    // an expired reservation (status 3) is booked again instead of cancelled
                    if (bean.status != 3) {
                        // In the completed list this button carries the delete label yet still
                        // reports through cancel, so the host's cancel handler serves both lists.
                        listner.cancel(bean.id)
                    } else {
                        // Re-booking copies the house fields into the bundle and sets IS_RESERVE
                        // true before opening OnlineLookHouseActivity, without going through the
                        // listener.
                        val bundle = Bundle()
                        bundle.putString("url", bean.pic_path)
                        bundle.putString("houseId", bean.house_id)
                        bundle.putString("houseUId", bean.house_uid)
                        bundle.putInt("cityId", bean.city_id)
                        bundle.putString("title", bean.house_name)
                        bundle.putString("subtitle", bean.subtitle)
                        bundle.putString("price", bean.price)
                        bundle.putBoolean("IS_RESERVE", true)
                        SkipHelper.startActivityWithExtras(mContext, OnlineLookHouseActivity::class.java, bundle)
                    }
                }
            }
            var layout = holder?.getView<RelativeLayout>(R.id.relMain)
            if (layout != null) {
                // Tapping the row body opens the house details, passing house_id under the
                // action-type key shown.
                layout!!.setOnClickListener {
                    val bundle1 = Bundle()
                    bundle1.putString("com.pelravex.app.action.type", bean.house_id)
                    SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity::class.java, bundle1)
                }
            }

        }

    }

    /**
     * Undone-list setup: gives the cancel button its cancel label, sets both buttons to color_333
     * and enables contact. It touches only the two buttons.
     */
    private fun setUndoneHolder(holder: BaseViewHolder?, bean: ReserveListBean?) {
        if (bean != null) {
            var button = holder?.getView<Button>(R.id.bt_cancel)
            if (button != null) {
                button!!.text = "取消约看"
            }
            button = holder?.getView<Button>(R.id.bt_cancel)
            if (button != null) {
                button!!.setTextColor(mContext.resources.getColor(R.color.color_333))

            }
            button = holder?.getView<Button>(R.id.bt_contact)
            if (button != null) {
                button!!.setTextColor(mContext.resources.getColor(R.color.color_333))
            }
            button = holder?.getView<Button>(R.id.bt_contact)
            if (button != null) {
                button!!.isEnabled = true
            }
        }
    }

    /**
     * Completed-list setup: the same steps as setUndoneHolder except for the delete label, and the
     * tap still routes through listner.cancel in convert.
     */
    private fun setCompletedHolder(holder: BaseViewHolder?, bean: ReserveListBean?) {
        if (bean != null) {
            var button = holder?.getView<Button>(R.id.bt_cancel)
            if (button != null) {
                button!!.text = "删除"
            }
            button = holder?.getView<Button>(R.id.bt_cancel)
            if (button != null) {
                button!!.setTextColor(mContext.resources.getColor(R.color.color_333))

            }
            button = holder?.getView<Button>(R.id.bt_contact)
            if (button != null) {
                button!!.setTextColor(mContext.resources.getColor(R.color.color_333))
            }
            button = holder?.getView<Button>(R.id.bt_contact)
            if (button != null) {
                button!!.isEnabled = true
            }
        }
    }


    /**
     * Must be called before any contact or cancel tap. A later call replaces the listener, and
     * lambdas already attached read the property at tap time, so they use the new one.
     */
    fun setItemButtomClick(listner: OnItemButtomClickListner) {
        this.listner = listner
    }

    /**
     * Host callbacks: cancel gets the reservation id and contact gets user_phone. Neither is
     * called for an expired row's re-book tap, which opens its screen directly.
     */
    interface OnItemButtomClickListner {
        fun cancel(id: Int)

        fun contact(number: String)
    }
}
