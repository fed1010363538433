/*
 * Shows the result of a viewing request, chosen by the int extra "key". A value of 1 shows the
 * success image and two lines. A value of 2 shows the already-submitted notice. Any other value
 * hides the image, both text lines and both buttons. One button closes the screen and the other
 * opens ReserveHouseActivity.
 */
package com.pelravex.app.module.reserve_house

import android.os.Bundle
import android.view.View
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.base.BaseActivity
import com.pelravex.app.utils.SkipHelper
import kotlinx.android.synthetic.main.activity_reserve_status.*

/**
 * 带看状况
 */
class ReserveStatusActivity : BaseActivity() {

    // Defaults to 0 when the extra is missing, which takes the else branch and hides everything.
    var status = 0

    override fun setImmersionBarInit(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_reserve_status
    }

    override fun initView(savedInstanceState: Bundle?) {
        status = intent.getIntExtra("key", 0)
        initImmersionBar(android.R.color.white)
        rel_back.setOnClickListener {
            finish()
        }

        bt01.setOnClickListener {
            finish()
        }

        bt02.setOnClickListener {
            SkipHelper.startActivity(instance, ReserveHouseActivity::class.java)
        }

        when (status) {
            1 -> {
                im_tag.setImageResource(R.mipmap.happy)
                tv_tag1.text = "太棒了！您的约看已成功提交"
                tv_tag2.text = "请耐心等待房东确认"
            }
            // tv_tag2 is not set in this case, so it keeps its text from the layout.
            2 -> {
                im_tag.setImageResource(R.mipmap.hurt)
                tv_tag1.text = "您已经提交过约看，无须重复提交"
            }
            else -> {
                //其他
                im_tag.visibility = View.GONE
                bt01.visibility = View.GONE
                bt02.visibility = View.GONE
                tv_tag1.visibility = View.GONE
                tv_tag2.visibility = View.GONE
            }
        }
    }
}
