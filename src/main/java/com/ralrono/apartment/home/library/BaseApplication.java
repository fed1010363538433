package com.ralrono.apartment.home.library;

import android.app.Application;

import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.db.DaoMaster;
import com.ralrono.apartment.home.library.db.DaoSession;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.utils.ActLifeManager;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

/**
 * The application base: it starts the preferences, the logger, the map SDK, the local database
 * and the activity stack, and gives the application to code that has no Context of its own.
 */
public class BaseApplication extends Application {

    /**
     * Name of the local database (collection, footprint and city data).
     */
    public static final String DB_NAME = "apartment.db";

    private static BaseApplication instance;

    private DaoSession daoSession;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPrefsHelper.init(this);
        Logger.initLogger();
        BaiduMapHelp.newInstance.initBaiduMap(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        AppCache.init(this);
        registerActivityLifecycleCallbacks(ActLifeManager.newInstance);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
