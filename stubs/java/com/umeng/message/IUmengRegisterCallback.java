// Stand-in for UMeng Push's IUmengRegisterCallback: hears whether the device registered for push.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
