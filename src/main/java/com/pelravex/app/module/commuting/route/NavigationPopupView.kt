package com.pelravex.app.module.commuting.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException
import com.baidu.mapapi.navi.BaiduMapNavigation
import com.baidu.mapapi.navi.NaviParaOption
import com.pelravex.app.R
import com.pelravex.app.binding.toVisibility
import com.lxj.xpopup.core.CenterPopupView
import com.ralrono.apartment.home.library.utils.AppInfo
import com.ralrono.apartment.home.library.utils.ToastUtils
import kotlin.math.PI

/**
 * 选择导航弹窗
 */
class NavigationPopupView(val mContext: Context, val mla1: LatLng, val mla2: LatLng) :
    CenterPopupView(mContext) {
    override fun getImplLayoutId(): Int = R.layout.layout_navigation_view
    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.bt_cancel).setOnClickListener {
            // 关闭弹窗
            dismiss()
        }
        // Hiding the button only changes its visibility, and the click listener below is still
        // attached.
        if (!AppInfo.isPackageInstalled("com.autonavi.minimap")) {
            findViewById<Button>(R.id.bt_gaode).toVisibility(false)
        }
        findViewById<Button>(R.id.bt_gaode).setOnClickListener {
            //装入起点和终点坐标
            val la1 = BD2GCJ(mla1)
            val la2 = BD2GCJ(mla2)
            val stringBuffer = StringBuffer("androidamap://navi?sourceApplication=")
                .append("yitu8_driver")
                .append("&lat=")
                .append(la1.latitude)//起点纬度
                .append("&lon=").append(la1.longitude)//起点经度
                .append("&dlat=").append(la2.latitude)//终点纬度
                .append("&dlon=").append(la2.longitude)//终点经度
                .append("&dev=").append(1)
                .append("&style=").append(0)
            val intent = Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()))
            intent.addCategory("android.intent.category.DEFAULT")
            // With a package set, only that app can resolve the intent, so no app chooser is
            // offered.
            intent.setPackage("com.autonavi.minimap")
            mContext.startActivity(intent)
            dismiss()
        }
        findViewById<Button>(R.id.bt_baidu).setOnClickListener {
            val option: NaviParaOption = NaviParaOption()
                .startPoint(mla1)
                .endPoint(mla2)
            // If openBaiduMapNavi throws BaiduMapAppNotSupportNaviException, it is logged and a
            // toast is shown, and dismiss still runs afterwards.
            try {
                BaiduMapNavigation.openBaiduMapNavi(option, mContext)
            } catch (e: BaiduMapAppNotSupportNaviException) {
                e.printStackTrace()
                ToastUtils.showShortNowFormat("您尚未安装百度地图app或app版本过低")
            }
            dismiss()
        }
    }

    /**
     * Subtracts fixed offsets from longitude and latitude and treats the result as a point in
     * polar form. It shrinks the radius by a small sine term of y and the angle by a small cosine
     * term of x, then converts back to Cartesian longitude and latitude.
     */
    fun BD2GCJ(bd: LatLng): LatLng {
        val x = bd.longitude - 0.0065
        val y = bd.latitude - 0.006
        val z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI)
        val theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI)
        val ggLng = z * Math.cos(theta)
        val ggLat = z * Math.sin(theta)
        return LatLng(ggLat, ggLng)
    }

    /**
     * Mirrors BD2GCJ by adding the radius and angle corrections instead of subtracting them, and
     * adds the same offsets back after the polar step rather than removing them before it.
     */
    fun GCJ2BD(bd: LatLng): LatLng {
        val x = bd.longitude
        val y = bd.latitude
        val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI)
        val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI)
        val ggLng = z * Math.cos(theta) + 0.0065
        val ggLat = z * Math.sin(theta) + 0.006
        return LatLng(ggLat, ggLng)
    }
}
