/*
 * setStatusView switches one inflated layout between a spinner and an info block made of a
 * picture, two texts and a button. The init block finds each child once, makes the view take
 * clicks and shows the loading state. Each later call replaces what the previous call set,
 * including the button's listener.
 */
package com.pelravex.app.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelravex.app.R

/**
 * A page-state view: loading, error, no data or network error, each with a picture, a message and
 * an optional action button. A new view starts in the loading state.
 */
class LoadingViewK @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status { LOADING, ERROR, NODATA, NETERROR }

    private val progress: ProgressBar
    private val image: ImageView
    private val tvMessage: TextView
    private val tvSubMessage: TextView
    private val button: Button

    init {
        View.inflate(context, R.layout.view_loading_status, this)
        progress = findViewById(R.id.pb_loading_status)
        image = findViewById(R.id.im_loading_status)
        tvMessage = findViewById(R.id.tv_loading_status)
        tvSubMessage = findViewById(R.id.tv_loading_status_sub)
        button = findViewById(R.id.bt_loading_status)
        // Being clickable keeps taps from reaching the views underneath.
        isClickable = true
        setStatusView(Status.LOADING)
    }

    /**
     * Null arguments take the state's own picture and message; the button shows only when
     * buttonText is given.
     */
    fun setStatusView(status: Status, msg: String? = null, subMsg: String? = null, imageRes: Int? = null,
                      buttonText: String? = null, click: View.OnClickListener? = null) {
        // Loading shows only the spinner and returns early. The texts, picture and button keep
        // their old content until the next non-loading call overwrites it.
        if (status == Status.LOADING) {
            progress.visibility = View.VISIBLE
            image.visibility = View.GONE
            tvMessage.visibility = View.GONE
            tvSubMessage.visibility = View.GONE
            button.visibility = View.GONE
            return
        }
        progress.visibility = View.GONE
        image.visibility = View.VISIBLE
        // An explicit imageRes wins. Otherwise NETERROR and NODATA have their own pictures, and
        // ERROR falls to the else branch.
        image.setImageResource(imageRes ?: when (status) {
            Status.NETERROR -> R.mipmap.im_net_error
            Status.NODATA -> R.mipmap.im_no_data
            else -> R.mipmap.im_error
        })
        tvMessage.visibility = View.VISIBLE
        // An empty msg counts as missing, the same as null, and takes the state's default text.
        tvMessage.text = if (TextUtils.isEmpty(msg)) when (status) {
            Status.NETERROR -> "网络不给力，请点击屏幕重试"
            Status.NODATA -> "小主，您访问的页面暂无数据"
            else -> "您访问的页面可能离开了地球"
        } else msg
        tvSubMessage.visibility = if (TextUtils.isEmpty(subMsg)) View.GONE else View.VISIBLE
        // The text is set even when subMsg is empty, so no earlier text stays behind the hidden
        // view.
        tvSubMessage.text = subMsg
        // Without button text the old listener is cleared as well, so a hidden button keeps no
        // stale action. click may still be null when the button shows.
        if (TextUtils.isEmpty(buttonText)) {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        } else {
            button.visibility = View.VISIBLE
            button.text = buttonText
            button.setOnClickListener(click)
        }
    }
}
