/*
 * Search entry screen. Every non-empty edit of the text asks FilterKPresenter for suggestions, and
 * the answers come back through getbrandSuggest, whose type decides whether they fill the hot
 * keyword panel or the suggestion list. Clearing the text switches back to the hot panel without a
 * request. The search key hands the trimmed keyword to SearchResultActivity under "KEYWORD" and
 * closes this screen.
 */
package com.pelravex.app.module.brand_k.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.BrandSuggestBean
import com.pelravex.app.module.brand_k.search.SearchResultActivity
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.FlowLayoutManager
import kotlinx.android.synthetic.main.activity_filter_k.*

/**
 * Brand / apartment search input. With no text it shows the hot keywords (type 0, a tap searches
 * the keyword); while typing it shows live suggestions (type 1, a tap follows the suggestion).
 */
class FilterKActivity : BaseMVPActivity<IFilterKView, FilterKPresenter>(), IFilterKView {

    private val hotAdapter by lazy { FlowAdapter(1) }
    private val suggestAdapter by lazy { SuggestAdapter() }

    override fun createPresenter() = FilterKPresenter(instance)

    override fun setLayoutId() = R.layout.activity_filter_k

    override fun setImmersionBarInit() = false

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        recy_hot.initRecy(hotAdapter, FlowLayoutManager())
        recy_suggest.initRecy(suggestAdapter)
        tv_cancel.setOnClickListener { finish() }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(keyword)) {
                    recy_suggest.visibility = View.GONE
                    lin_hot.visibility = View.VISIBLE
                } else {
                    // Type 1 marks the answer as suggestions; the panels switch only when that
                    // answer arrives.
                    mPresenter?.getbrandSuggest(keyword, 1)
                }
            }
        })
        et_search.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The keyboard's search action arrives with a null event, while a hardware enter
                // arrives as separate down and up events, so acting only on null or ACTION_DOWN
                // searches once per press.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    search(et_search.text.toString().trim())
                }
                // Returning true consumes the action even when the keyword is empty and search
                // does nothing.
                true
            } else false
        }
    }

    /**
     * Opens the results for the keyword typed; an empty keyword does nothing.
     */
    private fun search(keyword: String) {
        if (TextUtils.isEmpty(keyword)) return
        val bundle = Bundle()
        bundle.putString("KEYWORD", keyword)
        SkipHelper.startActivityWithExtras(instance, SearchResultActivity::class.java, bundle)
        // Because this screen finishes here, going back from the results skips it.
        finish()
    }

    override fun getbrandSuggest(data: MutableList<BrandSuggestBean>, type: Int) {
        if (type == 0) {
            hotAdapter.setNewData(data)
        } else {
            // A late answer for text that has since been cleared is dropped.
            val keyword = et_search.text.toString().trim()
            if (TextUtils.isEmpty(keyword)) return
            suggestAdapter.setKeyWord(keyword)
            suggestAdapter.setNewData(data)
            // The hot panel is hidden only once suggestions arrive, so text still waiting for an
            // answer keeps the hot keywords visible.
            lin_hot.visibility = View.GONE
            recy_suggest.visibility = View.VISIBLE
        }
    }
}
