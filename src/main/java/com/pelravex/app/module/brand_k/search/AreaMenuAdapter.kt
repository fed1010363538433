/*
 * Drives one list that switches between districts, subway lines, business areas and stations. The
 * type code decides which list getItemCount and onBindViewHolder read. setAdapterType and the
 * setDataList methods change that code and refresh the list. Taps on types 2 and 3 go to
 * onClickListener2, and taps on types 4 and 5 go to onClickListener3. A selection records its
 * position and the type shown when it was made, so the highlight comes back only while that same
 * type is displayed.
 */
package com.pelravex.app.module.brand_k.search

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.ralrono.apartment.home.library.config.AppCache
import com.ralrono.apartment.home.library.model.res.handshake.DistrictBean
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean

class AreaMenuAdapter(val cxt: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    private val inflater: LayoutInflater?
    private var data02: List<DistrictBean>? = AppCache.districts
    private var data03:List<SubwayBean>? = AppCache.subways
    private var data04: List<DistrictBean.BusinessNameBean>? = ArrayList()
    private var data05: List<SubwayBean.StationBean>? = ArrayList()
    /**
     * Any other value makes getItemCount return 0.
     */
    private var type: Int = 2//控制显示 `2`为区域列表,`3`为地铁线路,`4`为商圈列表,`5`为地铁站点
    private var mListener2: onClickListener2? = null
    private var mListener3: onClickListener3? = null

    private var lastView: TextView? = null//记录上一次选择的view
    /**
     * -1 means nothing is selected; together with selectedType it decides the highlight in
     * onBindViewHolder.
     */
    private var selectedPos: Int = -1
    private var selectedType: Int = 0

    init {
        inflater = LayoutInflater.from(cxt)
    }

    fun setOnItemClick2(mListener: onClickListener2) {
        this.mListener2 = mListener
    }

    fun setOnItemClick3(mListener: onClickListener3) {
        this.mListener3 = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(this.inflater?.inflate(R.layout.adapter_menu_view, parent, false)!!)
    }

    override fun getItemCount(): Int {
        return when (this.type) {
            2 -> if (this.data02 == null) 0 else this.data02!!.size
            3 -> if (this.data03 == null) 0 else this.data03!!.size
            4 -> if (this.data04 == null) 0 else this.data04!!.size
            5 -> if (this.data05 == null) 0 else this.data05!!.size
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val tv = holder.getView<TextView>(R.id.adapter_tv_name)
        // Stores the position so selectdeView can read it back on a click.
        tv.setTag(position)
        // Example: pick item 3 under type 2, then switch to type 4 and nothing is highlighted
        // because selectedType stays 2; switch back to type 2 and item 3 is highlighted again.
        tv.setSelected(type == selectedType && position == selectedPos)
        // Points lastView at the rebound view, so the next tap clears the highlight that is
        // actually shown.
        if (tv.isSelected) lastView = tv

        when (type) {
            2 -> {
                val bean = data02?.get(position)
                tv.setText(bean?.district_name)
                // bean is captured at bind time, so the click reports the item bound to this view.
                tv.setOnClickListener {
                    selectdeView(tv)
                    mListener2?.clickListener(bean)
                }
            }
            3 -> {
                val bean = data03?.get(position)
                tv.setText(bean?.subwayline)
                tv.setOnClickListener {
                    selectdeView(tv)
                    // The static type SubwayBean? picks the subway overload of clickListener.
                    mListener2?.clickListener(bean)
                }
            }
            4 -> {
                val bean=data04?.get(position)
                tv.setText(bean?.name)
                tv.setOnClickListener {
                    selectdeView(tv)
                    mListener3?.clickListener(bean)
                }
            }
            5 -> {
                val bean=data05?.get(position)
                tv.setText(bean?.station_name)
                tv.setOnClickListener {
                    selectdeView(tv)
                    mListener3?.clickListener(bean)
                }
            }
        }
    }

    fun setAdapterType(type: Int) {
        this.type = type
        notifyDataSetChanged()
    }

    fun setDataList4(dataList: List<DistrictBean.BusinessNameBean>?, type: Int) {
        this.data04=dataList
        this.type = type
        // Only the position is reset, so the new list starts with no highlight.
        this.selectedPos = -1
        notifyDataSetChanged()
    }

    fun setDataList5(dataList: List<SubwayBean.StationBean>?, type: Int) {
        this.data05 = dataList
        this.type = type
        this.selectedPos = -1
        notifyDataSetChanged()
    }

    private fun selectdeView(textView: TextView) {
        lastView?.setSelected(false)
        textView.setSelected(true)
        lastView = textView
        // A tag that is not an Int gives -1.
        selectedPos = textView.getTag() as? Int ?: -1
        selectedType = type
    }


    /**
     * clickListener is overloaded per bean type, and Kotlin resolves the call by the argument's
     * declared type.
     */
    interface onClickListener2 {
        fun clickListener(data: DistrictBean?)
        fun clickListener(data: SubwayBean?)
    }

    interface onClickListener3 {
        fun clickListener(data: DistrictBean.BusinessNameBean?)
        fun clickListener(data: SubwayBean.StationBean?)
    }
}
