// Stand-in for Baidu Location SDK's LocationClientOption: how the client locates (GPS on or off,
// coordinate type, whether the address is wanted).
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public String getCoorType() {
        return coorType;
    }
}
