/*
 * Reads device and app facts from the Android framework, mostly by filling static fields on first
 * use from BaseApplication.getInstance(), so every method needs the application instance to exist.
 * getDeviceId builds a 32-character ID either from the hardware serial and ANDROID_ID or from a
 * random value kept in shared preferences, and a two-character prefix records which path produced
 * it. getChannelId looks for a channel marker entry inside the installed package archive and falls
 * back to manifest meta-data. The other methods report the version, package name, label,
 * foreground state, a numeric network-type code and whether a package is installed.
 */
package com.ralrono.apartment.home.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralrono.apartment.home.library.BaseApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 自定义app信息相关类
 */
public final class AppInfo {
    /**
     * Cached result of getDeviceId, held for the life of the process; the random variant is also
     * stored in shared preferences.
     */
    private static String deviceId;
    /**
     * Prefix marking an ID derived from the serial and ANDROID_ID.
     */
    private static final String PREFIX_HASHED = "01";
    /**
     * Prefix marking a randomly generated ID that has been persisted.
     */
    private static final String PREFIX_RANDOM = "02";
    /**
     * Holds only a positive version code; zero means it has not been read yet or the lookup
     * failed.
     */
    private static int versionCode;
    private static String packageName;
    private static String appName;
    private static String channelId;
    /**
     * Snapshot of installed package names, taken on the first isPackageInstalled call and never
     * refreshed.
     */
    private static List<String> installedPackageNames;

    /**
     * The constructor throws, so even reflective instantiation fails and the class can only be
     * used through its static methods.
     */
    private AppInfo() {
        throw new RuntimeException("AppInfo can not be create");
    }

    /**
     * Returns the cached ID when there is one. It falls back to the persisted random ID when the
     * serial or ANDROID_ID is empty, the serial is "unknown", or ANDROID_ID equals one fixed
     * rejected value. Otherwise it hashes the serial followed by ANDROID_ID.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            String serial = Build.SERIAL;
            String androidId = Settings.System.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

            if (TextUtils.isEmpty(serial) || TextUtils.isEmpty(androidId) ||
                    "unknown".equals(serial) || "9774d56d682e549c".equals(androidId)) {
                // 读取已保存的设备ID
                deviceId = SharedPrefsHelper.getString3("com.pelravex.app.device_id");
                if (TextUtils.isEmpty(deviceId)) {
                    // md5 returns 32 hex characters, so dropping the first two and adding the
                    // two-character prefix keeps the result at 32. For example, the ID is "02"
                    // followed by the last 30 hex digits of the hash of a fresh UUID.
                    deviceId = PREFIX_RANDOM + md5(UUID.randomUUID().toString()).substring(2);
                    // Persisting the ID means the same random value is reused after restarts, for
                    // as long as the stored preference survives.
                    SharedPrefsHelper.putString2("com.pelravex.app.device_id", deviceId);
                }
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(serial);
                stringBuilder.append(androidId);
                String hashed = md5(stringBuilder.toString());
                // Deleting up to the capacity empties the whole builder, because delete clamps its
                // end to the current length; the builder is then reused for the prefixed result.
                stringBuilder.delete(0, stringBuilder.capacity());
                stringBuilder.append(PREFIX_HASHED);
                // Same trimming as the random branch: "01" plus the last 30 hex digits of the MD5
                // of the serial and ANDROID_ID, so the ID stays the same while both inputs stay
                // the same.
                stringBuilder.append(hashed.substring(2));
                deviceId = stringBuilder.toString();
            }
        }
        return deviceId;
    }

    /**
     * Hashes the UTF-8 bytes of the input and writes each digest byte as two lowercase hex digits,
     * giving 32 characters for the 16-byte MD5 digest.
     */
    public static String md5(String plainText) {
        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.reset();
            msgDigest.update(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // If no MD5 provider exists, the whole process exits instead of returning.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteDigest = msgDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteDigest.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255. A value below 16 gives one hex
            // digit, so a leading zero is added: 0x0A becomes "0a" rather than "a".
            if (Integer.toHexString(0xFF & byteDigest[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteDigest[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteDigest[i]));
            }
        }

        return md5StrBuff.toString();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取APP版本号
     */
    public static int getVersionCode() {
        // Asks the package manager only while no positive code is cached. If the lookup gives zero
        // or fails, the field stays 0, 0 is returned, and the next call tries again.
        int code = versionCode;
        if (code <= 0) {
            PackageManager pm = BaseApplication.getInstance().getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(getPackageName2(), PackageManager.GET_INSTRUMENTATION);
                    code = pi.versionCode;
                    if (code > 0) {
                        versionCode = code;
                    } else {
                        Logger.logObject("func getVersionCode : get version code is 0");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.logObject("func getVersionName : handle NameNotFoundException0");
                    e.printStackTrace();
                }
            }
        }
        return versionCode;
    }

    /**
     * 获取APP版本名称
     */
    public static String getVersionName() {
        // Not cached: queries the package manager on every call and returns an empty string when
        // the name is missing or the lookup fails.
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        String versionName = "";
        if (pm != null) {
            try {
                PackageInfo pi = pm.getPackageInfo(getPackageName2(), PackageManager.GET_INSTRUMENTATION);
                if (!TextUtils.isEmpty(pi.versionName)) {
                    versionName = pi.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * 获取APP包名
     */
    public static String getPackageName2() {
        // Filled once from the application; later calls reuse the stored name.
        if (TextUtils.isEmpty(packageName)) {
            packageName = BaseApplication.getInstance().getPackageName();
        }
        return packageName;
    }

    /**
     * 获取APP名称
     */
    public static String getAppName() {
        // If loadLabel returns null, the field stays unset, so this can return null and will try
        // again on the next call.
        if (TextUtils.isEmpty(appName)) {
            ApplicationInfo info = BaseApplication.getInstance().getApplicationInfo();
            CharSequence label = info.loadLabel(BaseApplication.getInstance().getPackageManager());
            if (label != null) {
                appName = label.toString();
            }
        }
        return appName;
    }

    /**
     * 判断应用是否在前台或可见
     */
    public static boolean isAppInForeground() {
        String packageName_ = getPackageName2();
        if (TextUtils.isEmpty(packageName_)) {
            return false;
        }

        ActivityManager am = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // If no running processes are reported, the app is treated as not in the foreground.
        if (processes == null || processes.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first process whose name equals the package name decides the result. Foreground
            // or visible importance gives true; any other importance returns false at once.
            if (getPackageName2().equals(process.processName)) {
                switch (process.importance) {
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                    case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                        return true;
                    default:
                        return false;
                }
            }
        }

        return false;
    }

    /**
     * 获取渠道号
     */
    public static String getChannelId() {
        // A non-empty channel is cached; a null or empty result is not, so the lookup runs again
        // on the next call.
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }

        // Opens the installed package file and stops at the first entry whose name starts with
        // META-INF/cmore-.
        String sourceDir = BaseApplication.getInstance().getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            String channelId_ = null;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (!TextUtils.isEmpty(entryName)) {
                    if (entryName.startsWith("META-INF/cmore-")) {
                        // Keeps the text from the first slash. For example, entry
                        // META-INF/cmore-abc gives "/cmore-abc", which splits on dashes into
                        // "/cmore" and "abc", so channelId becomes "abc". If there are more
                        // dashes, only the piece after the first dash is used.
                        channelId_ = entryName.substring(entryName.indexOf("/"));
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(channelId_)) {
                String split[] = channelId_.split("-");
                if (split.length > 1) {
                    channelId = split[1];
                }
            }
        } catch (IOException e) {
            // An IOException while opening or scanning leaves channelId unset. If the archive was
            // never opened, the meta-data fallback below is skipped as well.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                    // 安装包中没有渠道文件时读取 meta-data
                    if (TextUtils.isEmpty(channelId)) {
                        // This fallback runs inside finally, only after the archive was opened and
                        // closed. It reads the channel_id meta-data value, which may itself be
                        // null.
                        ApplicationInfo appInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(getPackageName2(), PackageManager.GET_META_DATA);
                        Bundle bundle = appInfo != null ? appInfo.metaData : null;
                        if (bundle != null) {
                            channelId = bundle.getString("channel_id");
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return channelId;
    }

    private static String readChannelIdFromMetaData() {
        String channel = "";
        try {
            ApplicationInfo appInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(getPackageName2(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo != null ? appInfo.metaData : null;
            if (bundle != null) {
                channel = bundle.getString("channel_id");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return channel;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType() {
        // Starts at 160 and changes it only for a connected network: 110 for Wi-Fi, and 130, 140
        // or 150 for the listed mobile subtypes. Any other mobile subtype gives 120 unless its
        // name matches one of the three checked below.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 未连接或其他网络类型时为160
        int netType = 160;
        if (networkInfo != null && networkInfo.isConnected()) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 110;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                String subTypeName = networkInfo.getSubtypeName();
                int subType = networkInfo.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = 130;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = 150;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = 140;
                        break;
                    default:
                        // Subtypes missing from the constant lists are matched by name, ignoring
                        // case, so a TD-SCDMA, WCDMA or CDMA2000 connection still gets 140.
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                || subTypeName.equalsIgnoreCase("WCDMA")
                                || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = 140;
                        } else {
                            netType = 120;
                        }
                        break;
                }
            }
        }
        return netType;
    }

    /**
     * 返回指定包名的应用是否已安装
     *
     * @param pkgName 包名
     */
    public static boolean isPackageInstalled(String pkgName) {
        //拿到系统中已安装的包名列表
        if (null == installedPackageNames) {
            // The list is built once, so packages installed or removed later in this process are
            // not reflected.
            PackageManager pm = BaseApplication.getInstance().getPackageManager();
            List<PackageInfo> installedPackags = pm.getInstalledPackages(0);
            installedPackageNames = new ArrayList<String>();
            if (installedPackags != null) {
                for (int i = 0; i < installedPackags.size(); i++) {
                    PackageInfo tmpInfo = installedPackags.get(i);
                    String tmpPkg = tmpInfo.packageName;
                    installedPackageNames.add(tmpPkg);
                }
            }
        }
        // Exact, case-sensitive match against the cached names.
        return installedPackageNames.contains(pkgName);
    }
}
