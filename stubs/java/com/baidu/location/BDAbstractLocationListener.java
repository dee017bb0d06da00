// Stand-in for the location SDK (com.baidu.location): receives the fixes a LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation bdLocation);
}
