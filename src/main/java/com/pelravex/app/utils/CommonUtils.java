/*
 * Gathers stateless static helpers: building image URLs against the resource base from ApiConfig,
 * checking strings for an HTTP(S) scheme or digits only, building colour, size and
 * keyword-highlight spans, masking and dialing phone numbers, and opening the store page or this
 * app's settings screen through intents. The methods share no state. Each call reads the package
 * name and channel from AppInfo. gotoMarket and openAppSettings catch launch failures instead of
 * passing them on, and only gotoMarket shows a toast when no store can open.
 */
package com.pelravex.app.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ralrono.apartment.home.library.config.ApiConfig;
import com.ralrono.apartment.home.library.model.res.MapSearchBean;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.DensityUtils;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Throwing here keeps the class static-only, even against reflective instantiation.
     */
    private CommonUtils() {
        throw new RuntimeException("Util Do Not Create");
    }

    /**
     * Returns its argument unchanged so the check can be used inline, as in field =
     * requireNonNull(arg, "arg"). A null argument throws NullPointerException carrying the given
     * message.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * 格式化图片裁剪后的 url
     * size 1 → @!form_l_w, 2 → @!form_m_w, 3 → @!form_s_w
     */
    public static String formatImageUrl(String s, int size, boolean isNetChange) {
        // Empty gives "" and local file URIs pass unchanged. In the "com.pelravex.app.ptr"
        // package a relative path only gets the base prefix, with no size suffix and no slash
        // trimming.
        if (TextUtils.isEmpty(s)) {
            return "";
        } else if(s.startsWith("file:/")){
            return s;
        } else if (TextUtils.equals(AppInfo.getPackageName2(), "com.pelravex.app.ptr")) {
            if (s.startsWith("http://") || s.startsWith("https://")) {
                return s;
            } else {
                return ApiConfig.getResUrl() + s;
            }
        }

        // With isNetChange false, size is ignored and the small suffix is always used. A URL on
        // either image host gains it, other absolute URLs pass through, and a relative path such
        // as "/a.jpg" becomes the resource base plus "a.jpg@!form_s_w". This branch does not check
        // for an existing suffix.
        if (!isNetChange) {
            if (s.startsWith("http://") || s.startsWith("https://")) {
                return (s.contains("://res.image-cdn.example/") || s.contains("://restest.image-cdn.example/")) ? s + "@!form_s_w" : s;//如果是图片服务器的url加上压缩参数
            } else {
                if (s.startsWith("/")) {
                    // Only one leading slash is removed, so "//x" still keeps one.
                    s = s.substring(1);
                }

                return ApiConfig.getResUrl() + s + "@!form_s_w";
            }
        }

        // size 1, 2 or 3 picks the suffix, and any other size adds none. The suffix is skipped
        // when any one of the three markers is already present.
        if (s.startsWith("http://") || s.startsWith("https://")) {
            if (s.contains("://res.image-cdn.example/") || s.contains("://restest.image-cdn.example/")) {
                return (s.contains("@!form_l_w") || s.contains("@!form_m_w") || s.contains("@!form_s_w")) ? s : s + ((size == 1) ? "@!form_l_w" : ((size == 2) ? "@!form_m_w" : ((size == 3) ? "@!form_s_w" : "")));
            } else {
                return s;
            }
        } else {
            if (s.startsWith("/")) {
                s = s.substring(1);
            }

            // The markers are checked on the path after the slash is removed, and the base is
            // prefixed even when the suffix is skipped. Size 2 with "/img/b.png" gives the base
            // plus "img/b.png@!form_m_w".
            return ApiConfig.getResUrl() + s + ((s.contains("@!form_l_w") || s.contains("@!form_m_w") || s.contains("@!form_s_w")) ? "" : ((size == 1) ? "@!form_l_w" : ((size == 2) ? "@!form_m_w" : ((size == 3) ? "@!form_s_w" : ""))));
        }
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.trim().startsWith("http://") || url.trim().startsWith("https://"));
    }

    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Together with the empty check, this accepts only one or more ASCII digits: "0042"
        // passes, while "-1", "1.5" and " 7" fail. The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Colours the range [start, end) of text. The range must lie within text, or setSpan throws.
     */
    public static SpannableStringBuilder colorSpan(String text, int color, int start, int end) {
        //颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public static SpannableStringBuilder sizeSpan(Context context, String text, int start, int end, float size) {
        //字体大小
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // size is taken as sp and converted to pixels through DensityUtils.sp2px before it becomes
        // an absolute size.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //字体样式加粗
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Accepts only an 11-character string, and null, empty or any other length gives "".
     * Characters at indices 3 to 6 become '*', so "13812345678" becomes "138****5678". The content
     * is not checked to be digits.
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else if (phone.length() != 11) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        char temp;
        for (int i = 0; i < phone.length(); i++) {
            temp = phone.charAt(i);

            if (i >= 3 && i <= 6) {
                sb.append('*');
            } else {
                sb.append(temp);
            }
        }

        return sb.toString();
    }

    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

        // ACTION_CALL dials at once and needs CALL_PHONE. Without that grant the method returns
        // quietly and does not ask for it, so the permission has to be obtained before this call.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(intent);
    }

    public static void gotoMarket(Context context) {
        // Keys are channel ids as returned by AppInfo.getChannelId(), and values are the package
        // names of the matching store apps.
        Map<String, String> marketPkgMap = new HashMap<>();
        marketPkgMap.put("baidu", "com.dragon.android.pandaspace");//百度手机助手
        marketPkgMap.put("myapp", "com.tencent.android.qqdownloader");//应用宝商店
        marketPkgMap.put("huawei", "com.huawei.appmarket");//华为应用商店
        marketPkgMap.put("xiaomi", "com.xiaomi.market");//小米应用商店
        marketPkgMap.put("m360", "com.qihoo.appstore");//360手机助手商店
        marketPkgMap.put("vivo", "com.bbk.appstore");//vivo应用商店
        marketPkgMap.put("oppo", "com.oppo.market");//oppo应用商店

        // An unknown channel gives null, which skips straight to the generic store intent below.
        String marketPackage = marketPkgMap.get(AppInfo.getChannelId());

        boolean isSkip = false;

        PackageManager packageManager = context.getPackageManager();

        if (!TextUtils.isEmpty(marketPackage) && packageManager != null) {
            try {
                // Throws NameNotFoundException when that store app is not installed. The exception
                // is logged, isSkip stays false, and the fallback runs.
                PackageInfo packageInfo = packageManager.getPackageInfo(marketPackage, 0);

                if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled) {
                    Uri uri = Uri.parse("market://details?id=" + AppInfo.getPackageName2());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    // setPackage ties the intent to that one store app, so no chooser appears.
                    intent.setPackage(marketPackage);
                    context.startActivity(intent);

                    isSkip = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Error e) {
            }
        }

        if (!isSkip) {
            try {
                Uri uri = Uri.parse("market://details?id=" + AppInfo.getPackageName2());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShortNow("无法跳转到应用市场好评");
            } catch (Error error) {
            }
        }

    }

    /**
     * 打开应用权限设置页面
     */
    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Splits on API level 9. From level 9 up, the public app-details action is used with a
            // package: URI. Below it, the settings app's details activity is named explicitly,
            // with the package passed as an extra.
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", AppInfo.getPackageName2(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", AppInfo.getPackageName2());
            }

            // Any exception or Error from the launch, such as no matching activity, is discarded,
            // so a failure shows nothing.
            context.startActivity(intent);
        } catch (Exception e) {
        } catch (Error error) {
        }
    }

    public static CharSequence highlightText(String content, String search) {
        // Only the first occurrence is highlighted, and the match is case-sensitive. content and
        // search must not be null. An empty search matches at 0 and adds a zero-length span, so
        // the text looks unchanged.
        int index = content.indexOf(search);
        //如果找不到关键字
        if (index == -1) {
            return content;
        }
        //创建一个新的字符串
        SpannableString spannableString = new SpannableString(content);
        //获取关键字的长度
        int length = search.length();
        //创建一个前景色的Span对象
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#20b7b6"));
        //将关键字的地方高亮
        spannableString.setSpan(foregroundColorSpan, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    private void logCoordinateOffsets(double latitude, double longitude, List<MapSearchBean.MapListBean> list) {
        // Logs the given point, then that point shifted down and up by a fixed latitude step and
        // by the longitude step lng. Dividing by cos(latitude) widens lng away from the equator,
        // so at 60 degrees it is twice its value at 0 degrees.
        double lng = Math.asin(Math.sin(7.83927971443699e-08)) * 2.0 / Math.cos(latitude * Math.PI / 180.0) * 180.0 / Math.PI;//经度偏移量

        Logger.logObject("latitude===" + latitude + "====" + longitude);

        Logger.logObject("latitude===" + (latitude - 8.983152841195214e-06) + "====" + (longitude - lng));
        Logger.logObject("latitude===" + (latitude + 8.983152841195214e-06) + "====" + (longitude + lng));
    }
}
