package com.ralrono.apartment.home.library.config;

/**
 * Names of the pages a jump starts from, passed on as the "from" of the screen it opens.
 */
public final class PageTitles {

    /** Jumps from the home page's header. */
    public static final String homeTitle = "首页";

    /** Jumps a web page asks for through the JS bridge. */
    public static final String jsJumpTitle = "H5页面";

    private PageTitles() {
    }
}
