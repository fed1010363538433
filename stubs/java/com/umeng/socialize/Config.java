// Stand-in for UMeng Share's Config: the process-wide kind of WeChat mini-program that shares open
// (0 release, 1 test, 2 preview).
package com.umeng.socialize;

public class Config {

    private static int miniType = 0;

    public static void setMiniTest() {
        miniType = 1;
    }

    public static void setMiniPreView() {
        miniType = 2;
    }
}
