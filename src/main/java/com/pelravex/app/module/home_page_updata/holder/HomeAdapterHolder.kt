/*
 * Binds the home feed's recommendation sections onto recycled BaseViewHolder rows. Each bind
 * method turns the AreaRecBean's loosely typed rec_content into its section's concrete bean with a
 * Gson round trip, then fills in text, images, visibility and click targets. Clicks go through
 * SkipHelper: the nearby-house row opens HouseDetailsActivity with extras, and the other sections
 * call openByAction with an action_type, an action and a source label. The find-house and
 * brand-rank sections each use one adapter owned by this holder instance and reused on every bind,
 * so the two notify methods refresh whatever list those sections last received.
 */
package com.pelravex.app.module.home_page_updata.holder

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toTouchAnim
import com.pelravex.app.kotlin.library.image.ImageLoader2
import com.pelravex.app.kotlin.library.data.AreaRecBean
import com.pelravex.app.kotlin.library.data.BrandRankBean
import com.pelravex.app.kotlin.library.data.FindHouseBean
import com.pelravex.app.kotlin.library.data.MarketContentBean
import com.pelravex.app.kotlin.library.data.RecomContextBean
import com.pelravex.app.module.home_page_updata.adapter.AutoRecyAdapter
import com.pelravex.app.module.home_page_updata.adapter.TypeBrandRankAdapter
import com.pelravex.app.module.home_page_updata.adapter.TypeFindHouseAdapter
import com.pelravex.app.module.house_details.HouseDetailsActivity
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.ScrollingDigitalAnimation
import com.pelravex.app.widget.WidgetClicks.SafeClickListener
import com.pelravex.app.widget.kotlin.AutoScrollRecyclerView
import com.ralrono.apartment.home.library.model.res.HouseListBean
import com.ralrono.apartment.home.library.utils.DensityUtils
import com.ralrono.apartment.home.library.utils.Logger

/**
 * cxt is used for inflating tag views, building spans, computing dp offsets and launching screens.
 * The two lazy adapters live as long as this object, so every row bound through the same instance
 * feeds the same adapter.
 */
class HomeAdapterHolder(val cxt: Context) {

    /**
     * Built on first access and shared by brandRankTypeHolder and setRandNotifyDataSetChanged.
     */
    val rankAdapter by lazy { TypeBrandRankAdapter() }
    /**
     * Built on first access and shared by findHouseTypeHolder and setAdNotifyDataSetChanged.
     */
    val findAdapter by lazy { TypeFindHouseAdapter() }

    fun actionTypeHolder(helper: BaseViewHolder?, item: AreaRecBean?) {

    }

    /**
     * show toggles only the section header. When item is null nothing else is touched. When
     * parsing fails, nearHouse stays null, and the branches below then hide distance, the
     * price-count block, status, tag and the live icon, and clear the price.
     */
    fun nearbyHouseTypeHolder(helper: BaseViewHolder?, item: AreaRecBean?, show: Boolean) {
        if (show) helper?.getView<RelativeLayout>(R.id.rel_house_title)?.visibility = View.VISIBLE
        else helper?.getView<RelativeLayout>(R.id.rel_house_title)?.visibility = View.GONE
        var nearHouse: HouseListBean? = null
        if (item != null) {
            try {
                // Gson has parsed rec_content as a generic value. Serializing it back to JSON and
                // parsing that as HouseListBean gives typed fields. Any exception is swallowed and
                // leaves nearHouse null.
                val data = Gson().toJson(item.rec_content)
                nearHouse = Gson().fromJson(data, HouseListBean::class.java)
            } catch (e: Exception) {
            }
            helper?.setText(R.id.tv_recom_title, nearHouse?.title)
            helper?.setText(R.id.tv_recom_subtitle, nearHouse?.subtitle)
            helper?.setText(R.id.tv_loaction, nearHouse?.address)
            if (!TextUtils.isEmpty(nearHouse?.distance)) {
                // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes it
                // GONE, so true here shows the distance.
                helper?.setGone(R.id.tv_distance, true)
                helper?.setText(R.id.tv_distance, nearHouse?.distance)
            } else {
                helper?.setGone(R.id.tv_distance, false)
            }

            // Only counts above 1 show the block. For example, 3 shows "3", while 1, 0, -1 or a
            // null bean hide it.
            if (nearHouse?.price_count != -1 && (nearHouse?.price_count ?: 0) > 1) {
                helper?.getView<LinearLayout>(R.id.lin)?.visibility = View.VISIBLE
                helper?.setText(R.id.tv_parity, nearHouse?.price_count.toString())
            } else {
                helper?.getView<LinearLayout>(R.id.lin)?.visibility = View.GONE
            }


            // When price is null or empty, tv_money is cleared, so a recycled view keeps no
            // earlier price.
            if (!TextUtils.isEmpty(nearHouse?.price)) {
                // A price containing a slash gets sizeSpan over the range from the slash to the
                // end, with 11f. For example, "2500/month" has its slash at index 4 and a length
                // of 10, so the range is 4 to 10, covering "/month".
                if (nearHouse?.price!!.contains("/")) {
                    helper?.setText(R.id.tv_money, CommonUtils.sizeSpan(cxt, nearHouse?.price, nearHouse?.price!!.indexOf("/"), nearHouse?.price!!.length, 11f))
                } else {
                    helper?.setText(R.id.tv_money, nearHouse?.price)
                }
            } else {
                helper?.setText(R.id.tv_money, "")
            }
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(nearHouse?.cover_pic, 2, true), helper?.getView<ImageView>(R.id.im))
            // The listener is replaced on every bind and captures this bind's nearHouse, so a
            // recycled row opens the house it currently shows. A null bean sends a null house_id.
            helper?.getView<View>(R.id.relMain)?.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View) {
                    val bundle = Bundle().apply {
                        putString("com.pelravex.app.action.type", nearHouse?.house_id)
                        putString("com.pelravex.app.action.form", "附近好房")
                    }
                    SkipHelper.startActivityWithExtras(cxt, HouseDetailsActivity::class.java, bundle)
                }
            })
            // Only safe == 1 shows im_live. Any other value, or null, hides it.
            if (nearHouse?.safe == 1) helper?.setGone(R.id.im_live, true)
            else helper?.setGone(R.id.im_live, false)

            // Whether the badge appears depends on new_status, but which image it shows depends on
            // status. A status other than the two listed strings hides the badge again.
            if (!TextUtils.isEmpty(nearHouse?.new_status)) {
                helper?.setVisible(R.id.im_status, true)
                when (nearHouse?.status) {
                    "已租" -> helper?.setImageResource(R.id.im_status, R.mipmap.rent)
                    "下架" -> helper?.setImageResource(R.id.im_status, R.mipmap.shelves)
                    else -> helper?.setVisible(R.id.im_status, false)
                }
            } else helper?.setVisible(R.id.im_status, false)

            // An empty or null pre hides tv_tag. Otherwise it is shown with that text.
            if (TextUtils.isEmpty(nearHouse?.pre)) helper?.setGone(R.id.tv_tag, false)
            else {
                helper?.setGone(R.id.tv_tag, true)
                helper?.setText(R.id.tv_tag, nearHouse?.pre)
            }

            val getTag = nearHouse?.src_type
            if (getTag != null) {
                val gLinear = helper?.getView<LinearLayout>(R.id.lin_tag)
                // The container is emptied before inflating, so a rebind replaces the previous
                // tags rather than appending to them.
                gLinear?.removeAllViews()
                if (getTag.isNotEmpty()) {
                    // at most four tags are shown
                    var swhite = getTag.size - 1
                    // swhite is the last index to show, capped at 3. For example, 6 tags give 5,
                    // then 3, so indices 0..3 are shown. 2 tags give 1, so indices 0..1 are shown.
                    if (swhite > 3)
                        swhite = 3
                    if (swhite >= 0) {
                        for (i in 0..swhite) {
                            val inflate = LayoutInflater.from(cxt).inflate(R.layout.layout_tag_view, null)
                            val tag = inflate.findViewById<TextView>(R.id.tv_tag)
                            tag.text = getTag[i]
                            gLinear?.addView(inflate)
                        }
                    }
                }
            }
        }

    }

    fun findHouseTypeHolder(helper: BaseViewHolder?, item: AreaRecBean?) {
        helper?.setText(R.id.tv_find_house_title, item?.rec_title)
        // action_type 0 hides the "more" link. Any other value shows it.
        if (item?.action_type == 0) helper?.setVisible(R.id.tv_find_house_more, false)
        else helper?.setVisible(R.id.tv_find_house_more, true)

        // Tapping "more" does nothing when item is null. Otherwise it forwards the item's
        // action_type and action with this section's label.
        helper?.getView<TextView>(R.id.tv_find_house_more)?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (item != null) {
                    SkipHelper.openByAction(cxt, item.action_type, item.action, "发现不同")
                }
            }
        })

        val findHouse = helper?.getView<RecyclerView>(R.id.recy_find_house)
        findHouse?.run {
            // The list is configured on every bind: a horizontal LinearLayoutManager with
            // findAdapter, and a fixed size.
            initRecy(findAdapter, LinearLayoutManager(cxt).apply { this.orientation = LinearLayoutManager.HORIZONTAL })
            setHasFixedSize(true)
            // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener
            // is already set. Clearing it first lets PagerSnapHelper attach again when the row is
            // rebound.
            onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(this)
        }
        val findHouseList: List<FindHouseBean>
        try {
            val result = Gson().toJson(item?.rec_content)
            // The list type comes from a TypeToken because of generic erasure. On failure the
            // method returns, and findAdapter keeps its previous data.
            findHouseList = Gson().fromJson(result, object : TypeToken<MutableList<FindHouseBean>>() {}.type)
        } catch (e: Exception) {
            return
        }
        // Replaces the adapter's whole list with the parsed items.
        findAdapter.setNewData(findHouseList)
    }

    /**
     * Redraws findAdapter's current list without parsing or binding a row again.
     */
    fun setAdNotifyDataSetChanged() {
        findAdapter.notifyDataSetChanged()
    }

    fun brandRankTypeHolder(helper: BaseViewHolder?, item: AreaRecBean?) {
        helper?.setText(R.id.tv_brand_rank_title, item?.rec_title)
        // A null item counts as action_type 0, so the "more" link is hidden.
        if ((item?.action_type ?: 0) == 0) helper?.setVisible(R.id.tv_brand_rank_more, false)
        else helper?.setVisible(R.id.tv_brand_rank_more, true)

        helper?.getView<TextView>(R.id.tv_brand_rank_more)?.setOnClickListener {
            if (item != null) {
                SkipHelper.openByAction(cxt, item.action_type, item.action, "品牌馆-排行")
            }
        }

        val brandRank = helper?.getView<RecyclerView>(R.id.recy_brand_rank)
        brandRank?.run {
            initRecy(rankAdapter, LinearLayoutManager(cxt).apply { this.orientation = LinearLayoutManager.HORIZONTAL })
            setHasFixedSize(true)
            // The decoration is added only when none exists. Without this check, each rebind would
            // stack another decoration and add the offsets again.
            if (itemDecorationCount <= 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // The first adapter position gets a left inset of 15dp. Every item, the
                        // first included, gets a 10dp right inset.
                        if (parent.getChildLayoutPosition(view) == 0) {
                            outRect.left = DensityUtils.dp2px(cxt, 15f)
                        }
                        outRect.right = DensityUtils.dp2px(cxt, 10f)
                    }
                })
            }
        }
        val brandRankListBean: List<BrandRankBean>
        try {
            val result = Gson().toJson(item?.rec_content)
            brandRankListBean = Gson().fromJson(result, object : TypeToken<MutableList<BrandRankBean>>() {}.type)

        } catch (e: Exception) {
            // If parsing fails, rankAdapter keeps the last list it received.
            return
        }
        rankAdapter.setNewData(brandRankListBean)
    }

    /**
     * Redraws rankAdapter's current list without parsing again.
     */
    fun setRandNotifyDataSetChanged() {
        rankAdapter.notifyDataSetChanged()
    }


    /**
     * Fills three market tiles (l, c, r), each with a counter, a title, a unit and a click target.
     * Only the left tile drives the shared rise/fall indicator.
     */
    fun marketTypeHolder(helper: BaseViewHolder?, item: AreaRecBean?) {
        var arec: MarketContentBean? = null
        helper?.setText(R.id.tv_market_title, item?.rec_title)
        if ((item?.action_type ?: 0) == 0) helper?.setVisible(R.id.tv_market_more, false)
        else helper?.setVisible(R.id.tv_market_more, true)

        helper?.getView<TextView>(R.id.tv_market_more)?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (item != null) {
                    // This section passes an empty source label to openByAction.
                    SkipHelper.openByAction(cxt, item.action_type, item.action, "")
                }
            }
        })

        // A parse failure is logged and leaves arec null. The setters below then receive null for
        // every tile.
        try {
            val result = Gson().toJson(item?.rec_content)
            arec = Gson().fromJson(result, MarketContentBean::class.java)
        } catch (e: Exception) {
            Logger.logErrorFormatted(e.message.toString())
        }
        // Each counter gets its tile's num string and the same duration of 2000.
        helper?.getView<ScrollingDigitalAnimation>(R.id.tv_market_l_num)?.run {
            setNumberString(arec?.market_l?.num)
            setDuration(2000)
        }

        helper?.getView<ScrollingDigitalAnimation>(R.id.tv_market_c_num)?.run {
            setNumberString(arec?.market_c?.num)
            setDuration(2000)
        }

        helper?.getView<ScrollingDigitalAnimation>(R.id.tv_market_r_num)?.run {
            setNumberString(arec?.market_r?.num)
            setDuration(2000)
        }



        helper?.setText(R.id.tv_market_l_title, arec?.market_l?.title)
        helper?.setText(R.id.tv_market_c_title, arec?.market_c?.title)
        helper?.setText(R.id.tv_market_r_title, arec?.market_r?.title)

        helper?.setText(R.id.tv_unit_l, arec?.market_l?.unit_1)
        helper?.setText(R.id.tv_unit_c, arec?.market_c?.unit_1)
        helper?.setText(R.id.tv_unit_r, arec?.market_r?.unit_1)


        // 1: falling, 2: rising, otherwise hidden
        when (arec?.market_l?.is_fall) {
            // Values 1 and 2 both show lin_fall with the left tile's ratio text. They differ only
            // in the icon, falling or rose.
            1 -> {
                helper?.getView<LinearLayout>(R.id.lin_fall)?.visibility = View.VISIBLE
                helper?.getView<TextView>(R.id.tv_fall)?.text = arec?.market_l?.ratio
                helper?.getView<ImageView>(R.id.im_fall)?.setImageResource(R.mipmap.falling)
            }
            2 -> {
                helper?.getView<LinearLayout>(R.id.lin_fall)?.visibility = View.VISIBLE
                helper?.getView<TextView>(R.id.tv_fall)?.text = arec?.market_l?.ratio
                helper?.getView<ImageView>(R.id.im_fall)?.setImageResource(R.mipmap.rose)
            }
            else -> {
                // Any other is_fall value, or a missing left tile, hides the indicator.
                helper?.getView<LinearLayout>(R.id.lin_fall)?.visibility = View.GONE
            }
        }
        // Each tile reads arec when it is tapped. A null action_type, or a null arec, makes the
        // tap do nothing.
        helper?.getView<RelativeLayout>(R.id.rel_market_l)?.setOnClickListener { arec?.market_l?.action_type?.let { type -> SkipHelper.openByAction(cxt, type, arec?.market_l?.action, "今日行情") } }
        helper?.getView<RelativeLayout>(R.id.rel_market_c)?.setOnClickListener { arec?.market_c?.action_type?.let { type -> SkipHelper.openByAction(cxt, type, arec?.market_c?.action, "今日行情") } }
        helper?.getView<RelativeLayout>(R.id.rel_market_r)?.setOnClickListener { arec?.market_r?.action_type?.let { type -> SkipHelper.openByAction(cxt, type, arec?.market_r?.action, "今日行情") } }
    }

    /**
     * Binds one top banner, which has an auto-scrolling tag list, and three tiles (l, c, r). Each
     * part is filled only when its section is present in the parsed RecomContextBean. A missing
     * section's views are left as they were.
     */
    fun recomTypeHolder(helper: BaseViewHolder?, item: AreaRecBean?) {
        helper?.setText(2131297022, item?.rec_title)
        val imTop = helper?.getView<ImageView>(R.id.im_recom_top)
        val tvTitleTop = helper?.getView<TextView>(R.id.tv_recom_subtitle)
        val tvSubtitleTop = helper?.getView<TextView>(R.id.tv_recom_title)
        val imL = helper?.getView<ImageView>(R.id.im_recom_l)
        val imC = helper?.getView<ImageView>(R.id.im_recom_c)
        val imR = helper?.getView<ImageView>(R.id.im_recom_r)
        val autoRecy = helper?.getView<AutoScrollRecyclerView>(R.id.auto_recy)
        val relTop = helper?.getView<RelativeLayout>(R.id.rel_recom_top)
        val relL = helper?.getView<RelativeLayout>(R.id.rel_recom_l)
        val relC = helper?.getView<RelativeLayout>(R.id.rel_recom_c)
        val relR = helper?.getView<RelativeLayout>(R.id.rel_recom_r)
        val tvTitleL = helper?.getView<TextView>(R.id.tv_title_l)
        val tvSubtitleL = helper?.getView<TextView>(R.id.tv_subtitle_l)
        val tvTitleC = helper?.getView<TextView>(R.id.tv_title_c)
        val tvSubtitleC = helper?.getView<TextView>(R.id.tv_subtitle_c)
        val tvTitleR = helper?.getView<TextView>(R.id.tv_title_r)
        val tvSubtitleR = helper?.getView<TextView>(R.id.tv_subtitle_r)

        // Declared as a var so the try block can assign it. The click listeners below read it when
        // they are tapped.
        var contestBean: RecomContextBean? = null

        // This is a local delegate, so each bind creates its own AutoRecyAdapter when the next
        // line first touches it.
        val autoAdapter by lazy { AutoRecyAdapter() }

        autoRecy?.run { initRecy(autoAdapter) }

        // A parse failure is swallowed. contestBean then stays null, and every let block below is
        // skipped.
        try {
            val result = Gson().toJson(item?.rec_content)
            contestBean = Gson().fromJson(result, RecomContextBean::class.java)
        } catch (e: Exception) {
        }

        // Only in this branch does the tag list get data and does autoRecy.start() run.
        contestBean?.recom_top?.let {
            tvSubtitleTop?.text = it.title
            tvTitleTop?.text = it.subtitle
            // The top poster is formatted with 2, true, while the three tiles below use 3, true.
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(it.poster, 2, true), imTop)
            autoAdapter.setNewData(it.recom_tag)
            autoRecy?.start()
        }
        contestBean?.recom_l?.let {
            tvTitleL?.text = it.title
            tvSubtitleL?.text = it.subtitle
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(it.poster, 3, true), imL)
        }
        contestBean?.recom_c?.let {
            tvTitleC?.text = it.title
            tvSubtitleC?.text = it.subtitle
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(it.poster, 3, true), imC)
        }
        contestBean?.recom_r?.let {
            tvTitleR?.text = it.title
            tvSubtitleR?.text = it.subtitle
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(it.poster, 3, true), imR)
        }
        relTop?.run {
            // toTouchAnim is applied to each part before its click listener is set, and this is
            // repeated on every bind.
            this.toTouchAnim()
        }

        relTop?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reads recom_top when tapped. If that section is absent, the tap does nothing.
                contestBean?.recom_top?.let {
                    SkipHelper.openByAction(cxt, it.action_type, it.action, "今日推荐")
                }
            }
        })

        relL?.run {
            this.toTouchAnim()
        }

        relL?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tile checks only its own section, so tapping a tile whose section is absent
                // does nothing.
                contestBean?.recom_l?.let {
                    SkipHelper.openByAction(cxt, it.action_type, it.action, "今日推荐")
                }
            }
        })

        relC?.run {
            this.toTouchAnim()
        }

        relC?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                contestBean?.recom_c?.let {
                    SkipHelper.openByAction(cxt, it.action_type, it.action, "今日推荐")
                }
            }
        })

        relR?.run {
            this.toTouchAnim()
        }

        relR?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                contestBean?.recom_r?.let {
                    SkipHelper.openByAction(cxt, it.action_type, it.action, "今日推荐")
                }
            }
        })
    }

    fun featuresTypeHolder(helper: BaseViewHolder?, item: AreaRecBean?) {

    }

}
