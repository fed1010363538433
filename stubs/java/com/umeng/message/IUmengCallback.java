// Stand-in for UMeng Push's IUmengCallback: hears whether push was switched on or off.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String code, String message);
}
