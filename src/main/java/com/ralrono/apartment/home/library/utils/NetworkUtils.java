/*
 * Network and URL helpers: connectivity checks through the system ConnectivityManager, a regex
 * test of URL shape, and formatImageUrl, which turns a stored image path into a full address.
 * formatImageUrl returns empty and local file inputs directly and prefixes relative paths with
 * ApiConfig.getResUrl(). It adds one of three @!form_ size suffixes only to relative paths or to
 * addresses on the two resource hosts.
 */
package com.ralrono.apartment.home.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralrono.apartment.home.library.BaseApplication;
import com.ralrono.apartment.home.library.config.ApiConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检查网络是否可以使用
 */

public class NetworkUtils {

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkConnected() {
        // Uses the application instance, so no Context argument is needed. It returns true when
        // any listed network reports connected, not only the active one.
        final ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            final NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (final NetworkInfo info : networkInfo) {
                    if (info.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isWifiConnected(final Context mContext) {
        final ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            final NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                // Only the active network is checked, and with none active the result is false.
                // The mobile check below works the same way.
                return mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return false;
    }

    public static boolean isMobileConnected(final Context mContext) {
        final ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            final NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        }
        return false;
    }

    // 检测URL的合法性
    public static boolean isValidUrl(final String url) {
        final String regex = "^(http://|https://)?((?:[A-Za-z0-9]+-[A-Za-z0-9]+|[A-Za-z0-9]+)\\.)+([A-Za-z]+)[/\\?\\:]?.*$";
        final Pattern patt = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = patt.matcher(url);
        return matcher.matches();
    }

    public static String formatImageUrl(final String originUrl, final int size, final boolean supportSmallImage) {

        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }

        if (originUrl.startsWith("file:/")) {
            return originUrl;
        }

        // For this one package name, absolute URLs pass through unchanged and relative ones only
        // get the resource base prefix, with no size suffix.
        if (TextUtils.equals(AppInfo.getPackageName2(), "com.pelravex.app.ptr")) {
            if (originUrl.startsWith("http://") || originUrl.startsWith("https://")) {
                return originUrl;
            } else {
                return ApiConfig.getResUrl() + originUrl;
            }
        }

        String url = "";
        // With supportSmallImage false the small suffix is used: "/img/a.jpg" becomes getResUrl()
        // + "img/a.jpg@!form_s_w", and absolute URLs get the suffix only on the two resource
        // hosts.
        if (!supportSmallImage) {
            if (originUrl.startsWith("http://") || originUrl.startsWith("https://")) {

                if (originUrl.contains("://res.apartment.example/") || originUrl.contains("://restest.apartment.example/")) {
                    url = originUrl + "@!form_s_w";
                } else {
                    url = originUrl;
                }

            } else {

                if (originUrl.startsWith("/")) {
                    // The leading slash is dropped before the base is prefixed.
                    url = originUrl.substring(1);
                } else {
                    url = originUrl;
                }

                url = ApiConfig.getResUrl() + url + "@!form_s_w";
            }
        } else {

            /**
             * 大图
             */
            if (originUrl.startsWith("http://") || originUrl.startsWith("https://")) {
                if (originUrl.contains("://res.apartment.example/") || originUrl.contains("://restest.apartment.example/")) {
                    String sizeSuffix = "";
                    // An existing size suffix is kept as it is. Otherwise size 1, 2 and 3 pick the
                    // large, medium and small suffix, and any other size adds nothing.
                    if (!originUrl.contains("@!form_l_w") && !originUrl.contains("@!form_m_w") && !originUrl.contains("@!form_s_w")) {
                        switch (size) {
                            case 1:
                                sizeSuffix = "@!form_l_w";
                                break;
                            case 2:
                                sizeSuffix = "@!form_m_w";
                                break;
                            case 3:
                                sizeSuffix = "@!form_s_w";
                                break;
                        }
                    }
                    url = originUrl + sizeSuffix;
                } else {
                    url = originUrl;
                }
            } else {

                // Relative paths get the suffix first and lose a leading slash afterwards:
                // "/img/a.jpg" with size 2 becomes getResUrl() + "img/a.jpg@!form_m_w".
                if (originUrl.contains("@!form_l_w") || originUrl.contains("@!form_m_w") || originUrl.contains("@!form_s_w")) {
                    url = originUrl;
                } else {
                    String sizeSuffix = "";
                    switch (size) {
                        case 1:
                            sizeSuffix = "@!form_l_w";
                            break;
                        case 2:
                            sizeSuffix = "@!form_m_w";
                            break;
                        case 3:
                            sizeSuffix = "@!form_s_w";
                            break;
                    }
                    url = originUrl + sizeSuffix;
                }

                if (url.startsWith("/")) {
                    url = url.substring(1);
                }
                url = ApiConfig.getResUrl() + url;
            }

        }

        return url;
    }


}
