/*
 * Shows one reservation list, either unfinished or finished, chosen by the Boolean passed to
 * newInstance and read in onCreate before the presenter and adapter use it. Pull-to-refresh asks
 * the presenter for list 0 or 1, and the presenter answers through showReserveList, showEmpty or
 * showError. Item buttons in the adapter reuse one bottom dialog: contact dials a number once the
 * CALL_PHONE permission is granted, and cancel asks the presenter to cancel or delete a
 * reservation. After operateSuccess the same list is reloaded.
 */
package com.pelravex.app.module.reserve_house.undone

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toToast
import com.pelravex.app.kotlin.library.base.BaseMVPFragment
import com.pelravex.app.kotlin.library.data.ReserveListBean
import com.pelravex.app.module.reserve_house.ReserveHouseActivity
import com.pelravex.app.module.search_list.SearchListActivity
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BottomDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ralrono.apartment.home.library.model.EventBean
import com.ralrono.apartment.home.library.utils.DensityUtils
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dialog_hint_view.*
import kotlinx.android.synthetic.main.fragment_un_donek.*
import org.greenrobot.eventbus.EventBus

/**
 * A simple [Fragment] subclass.
 * Use the [UnDonekFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UnDonekFragment : BaseMVPFragment<IUnDonekView, UnDonekPresenter>(), IUnDonekView {
    companion object {
        @JvmStatic
        fun newInstance(param1: Boolean) =
                UnDonekFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_PARAM1, param1)
                    }
                }
    }

    /**
     * 未完成标识
     */
    private var isUndone = true
    /**
     * Stored on the instance; newInstance reaches it because apply runs on the new fragment, and
     * onCreate reads the same key back.
     */
    private val ARG_PARAM1 = "param1"
    private var disposable: Disposable? = null

    //动态权限
    private val rxPermissions by lazy {
        // Lazy, and the cast requires the fragment to be hosted by ReserveHouseActivity; any other
        // host throws on first use.
        RxPermissions(activity as ReserveHouseActivity)
    }

    //底部弹出框显示的文字
    private lateinit var tvContext: TextView
    private lateinit var tvHint: TextView
    private lateinit var btSure: Button
    private lateinit var btCancel: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The argument must be copied here before createPresenter and mAdapter read isUndone,
            // since both capture it once.
            isUndone = it.getBoolean(ARG_PARAM1)
        }
    }

    override fun createPresenter(): UnDonekPresenter {
        return UnDonekPresenter(mContext, isUndone)
    }

    private val mAdapter by lazy {
        UnDoneAdapter(isUndone)
    }

    private val emptyView by lazy {
        val newEmptyView = LayoutInflater.from(mContext).inflate(R.layout.reserve_empty_layout_view, null)
        val bt = newEmptyView.findViewById<Button>(R.id.list_empty_bt)
        bt?.setOnClickListener {
            SkipHelper.startActivity(mContext, SearchListActivity::class.java)
        }
        newEmptyView
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_un_donek
    }

    override fun initView(savedInstanceState: Bundle?) {
        //监听下拉刷新
        swip.setOnRefreshListener {
            if (isUndone) {//未完成
                // 0 requests the unfinished list and 1 the finished list; operateSuccess uses the
                // same codes.
                mPresenter?.getReserverList(0)
            } else {
                mPresenter?.getReserverList(1)
            }
        }

        recy?.let {
            it.initRecy(mAdapter)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets 10dp above it. Only the last position also gets 20dp below
                    // it: with 5 items that is position 4.
                    outRect.top = DensityUtils.dp2px(mContext, 10f)
                    if (parent.getChildLayoutPosition(view) == (mAdapter.itemCount - 1)) {
                        outRect.bottom = DensityUtils.dp2px(mContext, 20f)
                    }
                }
            })
        }

        mAdapter.setItemButtomClick(object : UnDoneAdapter.OnItemButtomClickListner {
            override fun contact(number: String) {
                if (TextUtils.isEmpty(number)) {
                    return
                }
                //底部弹出窗dialog
                dialog.show()
                // dialog.show() must come before these lines, because the lazy dialog is what
                // assigns tvHint, tvContext, btSure and btCancel. Touching them first would throw
                // for an uninitialized lateinit.
                tvHint.visibility = View.VISIBLE
                tvContext.visibility = View.GONE
                btCancel.text = "取消"
                btSure.text = "拨号"
                tvHint.text = number

                // The dialog is shared, so the sure listener is replaced on every open and always
                // acts on the latest number.
                btSure.setOnClickListener {
                    //拨打电话
                    disposable = rxPermissions.requestEach("android.permission.CALL_PHONE")?.subscribe {
                        // requestEach emits one result for the permission. The call is made and
                        // the dialog closed only when it is granted; otherwise the dialog stays
                        // open.
                        if (it.granted) {
                            //调用系统的拨打电话
                            CommonUtils.callPhone(mContext, number)
                            dialog.dismiss()
                        }
                    }
                }
            }

            override fun cancel(position: Int) {
                if (position == 0) {
                    return
                }

                //底部弹出窗dialog
                dialog.show()

                //操作未完成鉴别
                if (isUndone) {
                    tvContext.text = "好房不等人，确定要取消预约"
                    btSure.setOnClickListener {
                        //取消预约
                        mPresenter?.operateReserve(position, 2)
                        dialog.dismiss()
                    }
                } else {
                    tvContext.text = "确定删除该记录"
                    btSure.setOnClickListener {
                        //删除预约
                        mPresenter?.operateReserve(position, 0)
                        dialog.dismiss()
                    }
                }

                // Texts and visibility are set again here because contact hides tvContext and
                // relabels both buttons.
                btCancel.text = "再想想"
                btSure.text = "确定"
                tvHint.text = "温馨提示"
                tvContext.visibility = View.VISIBLE
                tvHint.visibility = View.VISIBLE
            }
        })

    }

    /**
     * 底部弹出对话框显示
     */
    private val dialog by lazy {
        BottomDialog.create(mContext).apply {
            setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_hint_view, null))
            tvContext = tv_context
            tvHint = tv_hint
            btSure = bt_sure
            btCancel = bt_cancel

            // The cancel button only closes the dialog in both modes; contact and cancel change
            // only its label.
            bt_cancel.setOnClickListener { dismiss() }
        }
    }

    override fun showError() {
        // On error the only visible effect is stopping the refresh spinner; the current list is
        // kept.
        if (swip.isRefreshing) {
            swip.isRefreshing = false
        }
    }

    /**
     * 重写预约列表数据
     */
    override fun showReserveList(list: MutableList<ReserveListBean>) {
        if (swip.isRefreshing) {
            swip.isRefreshing = false
        }

        mAdapter.setNewData(list)
    }

    /**
     * 操作预约个数（取消/删除）后的返回
     */
    override fun operateSuccess() {

        toToast("操作成功")

        if (isUndone) {
            // Event 17 with "-" is posted only after an unfinished reservation is cancelled, then
            // the list is fetched again.
            EventBus.getDefault().post(EventBean(17, "-"))
            //重新加载数据
            mPresenter?.getReserverList(0)
        } else {
            mPresenter?.getReserverList(1)
        }
    }

    override fun showEmpty() {
        if (swip.isRefreshing) {
            swip.isRefreshing = false
        }

        //空数据页
        mAdapter.data?.clear()
        mAdapter.notifyDataSetChanged()
        mAdapter.setEmptyView(emptyView)
    }

    override fun onDestroyView() {
        // Ends the last permission subscription so its callback cannot dial or dismiss after the
        // view is gone.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        super.onDestroyView()
    }
}
