/*
 * Shows the brand list passed in by the launching intent, sorted by the uppercase first pinyin
 * initial of each name. A side letter index jumps to the first brand with the touched initial. The
 * adapter and the letter listener share the one sorted list, so positions found in it match
 * adapter positions.
 */
package com.pelravex.app.module.brand_k.search.brand_group

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.MenuItem
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.base.BaseActivity
import com.pelravex.app.kotlin.library.data.BrandListBean
import com.pelravex.app.utils.PinyinUtil
import kotlinx.android.synthetic.main.activity_brand_grouping.*
import java.util.Collections
import java.util.Comparator

class BrandGroupingActivity:BaseActivity() {
    private var mData : MutableList<BrandListBean>? = null
    private val mAdapter by lazy { BrandGroupingAdapter(this)}

    override fun setLayoutId(): Int = R.layout.activity_brand_grouping

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is absent, this cast throws.
        mData = intent.getSerializableExtra("BRAND_DATA") as MutableList<BrandListBean>
        initImmersionBar(android.R.color.white)
        toolBar.title = ""
        setSupportActionBar(toolBar)
        toolBar.setNavigationIcon(R.mipmap.back)
        recy.initRecy(mAdapter)
        mData?.let {
            // sort brands by the first letter of their name
            Collections.sort(it, object : Comparator<BrandListBean> {
                override fun compare(o1: BrandListBean?, o2: BrandListBean?): Int {
                    val s1 = PinyinUtil.toFirstPinyinInitial(o1?.brand_name).toUpperCase()
                    val s2 = PinyinUtil.toFirstPinyinInitial(o2?.brand_name).toUpperCase()
                    return s1.compareTo(s2)
                }
            })
            mAdapter.setNewData(it)

            side_view.setOnTouchLetterChangeListener{
                // Linear scan where the first hit starts that letter's group: touching B with
                // initials A, A, B, C scrolls to index 2. A letter with no brand leaves the list
                // where it is.
                for (index in 0 until mData!!.size){
                    val head_letter = PinyinUtil.toFirstPinyinInitial(mData!![index].brand_name).toUpperCase()
                    if (TextUtils.equals(head_letter, it)){
                        recy.scrollToPosition(index)
                        val mLayoutManager = recy.getLayoutManager() as LinearLayoutManager
                        // The offset 0 pins the matched item to the top edge, which
                        // scrollToPosition alone does not ensure.
                        mLayoutManager.scrollToPositionWithOffset(index, 0)
                        break
                    }
                }
            }
        }
    }

    override fun setImmersionBarInit(): Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar navigation icon arrives as android.R.id.home and closes the screen.
        if (item.itemId == android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
