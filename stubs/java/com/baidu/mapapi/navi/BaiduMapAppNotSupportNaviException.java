// Stand-in for Baidu Map SDK's BaiduMapAppNotSupportNaviException: the Baidu Map app that navigation
// needs is not installed.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
