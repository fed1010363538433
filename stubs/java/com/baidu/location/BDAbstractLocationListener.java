// Stand-in for Baidu Location SDK's BDAbstractLocationListener: the listener class apps extend to
// receive location fixes.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
