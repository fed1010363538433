package com.pelravex.app;

public final class Constants {

    public static final class Permissions {
        /**
         * Built from the application id, e.g. com.pelravex.app.permission.MIPUSH_RECEIVE.
         */
        public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
    }
}
