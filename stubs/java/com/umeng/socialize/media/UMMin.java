// Stand-in for UMeng Share's UMMin: a WeChat mini-program card (with a web page for old clients).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String webpageUrl) {
        super(webpageUrl);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
