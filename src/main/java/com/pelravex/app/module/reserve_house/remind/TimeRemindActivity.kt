/*
 * Lets the user pick how long before a given time a calendar reminder fires. initView reads the
 * title, time and houseUid extras, restores the saved tab index for that houseUid and highlights
 * it. A click on any tab other than the highlighted one calls selectTab, which saves the index and
 * moves the highlight, then asks for calendar permissions. Tab 1 only cancels the reminder titled
 * "预约看房:" plus the title; tabs 2 to 7 cancel it and add a new one through addEvent. lastRel tracks
 * the highlighted tab, and disposable holds the latest permission subscription for onDestroy to
 * dispose.
 */
package com.pelravex.app.module.reserve_house.remind

import android.Manifest
import android.os.Bundle
import android.widget.RelativeLayout
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.base.BaseActivity
import com.pelravex.app.utils.CalendarReminderHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ralrono.apartment.home.library.utils.DateUtil
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_time_remind.*

class TimeRemindActivity : BaseActivity() {

    /***
     * tab
     */
    fun selectTab(index: Int) {

        // Each branch clears the old highlight through lastRel, selects its tab and records it.
        // Any index outside 1 to 7, such as the stored default 0, selects nothing but is still
        // saved below.
        when (index) {
            1 -> {
                if (lastRel != null) lastRel!!.isSelected = false
                rel_tab01.isSelected = true
                lastRel = rel_tab01
            }
            2 -> {
                if (lastRel != null) lastRel!!.isSelected = false
                rel_tab02.isSelected = true
                lastRel = rel_tab02
            }
            3 -> {
                if (lastRel != null) lastRel!!.isSelected = false
                rel_tab03.isSelected = true
                lastRel = rel_tab03
            }
            4 -> {
                if (lastRel != null) lastRel!!.isSelected = false
                rel_tab04.isSelected = true
                lastRel = rel_tab04
            }
            5 -> {
                if (lastRel != null) lastRel!!.isSelected = false
                rel_tab05.isSelected = true
                lastRel = rel_tab05
            }
            6 -> {
                if (lastRel != null) lastRel!!.isSelected = false
                rel_tab06.isSelected = true
                lastRel = rel_tab06
            }
            7 -> {
                if (lastRel != null) lastRel!!.isSelected = false
                rel_tab07.isSelected = true
                lastRel = rel_tab07
            }

        }
        // The index is stored under houseUid, the same key initView passes to getInt3, so each
        // house keeps its own choice.
        SharedPrefsHelper.putInt2(houseUid, index)
    }

    // Null until a valid tab has been selected; the click handlers compare against it to ignore
    // clicks on the tab already selected.
    private var lastRel: RelativeLayout? = null
    // Each permission request overwrites this, so it only ever holds the most recent subscription.
    private var disposable: Disposable? = null
    private lateinit var title: String
    private lateinit var time: String
    private lateinit var houseUid: String
    private var type: Int = 0 //选中的提醒选项：1-7 对应 rel_tab01-rel_tab07

    override fun setImmersionBarInit(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_time_remind
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        title = intent?.getStringExtra("title") ?: ""
        time = intent?.getStringExtra("time") ?: ""
        houseUid = intent?.getStringExtra("houseUid") ?: ""
        // Falls back to 0 when nothing is stored for this house, which leaves every tab
        // unselected.
        type = SharedPrefsHelper.getInt3(houseUid, 0)

        // finish() does not return from initView, so the tab setup below still runs when an extra
        // is empty.
        when {
            time.isEmpty() -> {
                finish()
            }
            title.isEmpty() -> {
                finish()
            }
            houseUid.isEmpty() -> {
                finish()
            }
        }

        selectTab(type)

        rel_back.setOnClickListener {
            finish()
        }
        // Tab 1 stands for no reminder: after permission it removes the existing reminder and adds
        // none.
        rel_tab01.setOnClickListener {
            if (null == lastRel || lastRel != rel_tab01) {
                selectTab(1)
                try {
                    // requestEachCombined emits one result for both permissions, so granted is
                    // true only when reading and writing are both allowed.
                    disposable = rxPermissions.requestEachCombined(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                            .subscribe { permission ->
                                if (permission.granted) {
                                    CalendarReminderHelper.cancelReminders(instance, "预约看房:" + title)
                                }
                            }
                } catch (e: Throwable) {

                }
            }
        }
        rel_tab02.setOnClickListener {
            if (null == lastRel || lastRel != rel_tab02) {
                selectTab(2)
                // The minute values passed by tabs 2 to 7 are 1, 30, 60, 120, 180 and 1440.
                addEvent(1)
            }
        }
        rel_tab03.setOnClickListener {
            if (null == lastRel || lastRel != rel_tab03) {
                selectTab(3)
                addEvent(30)
            }
        }
        rel_tab04.setOnClickListener {
            if (null == lastRel || lastRel != rel_tab04) {
                selectTab(4)
                addEvent(60)
            }
        }
        rel_tab05.setOnClickListener {
            if (null == lastRel || lastRel != rel_tab05) {
                selectTab(5)
                addEvent(60 * 2)
            }
        }
        rel_tab06.setOnClickListener {
            if (null == lastRel || lastRel != rel_tab06) {
                selectTab(6)
                addEvent(60 * 3)
            }
        }
        rel_tab07.setOnClickListener {
            if (null == lastRel || lastRel != rel_tab07) {
                selectTab(7)
                addEvent(60 * 24)
            }
        }

    }

    /***
     * 定时
     */
    fun addEvent(time_minute: Int) {
        try {
            disposable = rxPermissions.requestEachCombined(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                    .subscribe { permission ->
                        if (permission.granted) {
                            // Cancelling the reminder with this title first means a tab change
                            // leaves at most one reminder in place.
                            CalendarReminderHelper.cancelReminders(instance, "预约看房:" + title)
                            // The start is the time extra parsed to milliseconds, and time_minute
                            // is passed unchanged, e.g. 120 for tab 5.
                            CalendarReminderHelper.addReminder(instance
                                    , "预约看房:" + title, "安居通提醒您，记得按时看房", DateUtil.parseDateTimeMillis(time), time_minute)
                        }
                    }
        } catch (e: Throwable) {

        }
    }

    override fun onDestroy() {
        // Disposing stops a pending permission callback from running after the activity is
        // destroyed.
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDestroy()
    }

    // Created lazily the first time a tab click requests calendar permissions.
    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }
}
