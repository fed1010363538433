// Stand-in for UMeng Push's UTrack: here only for its callback type, which hears alias results.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
