/*
 * Holds fields that each bean extending it in this package inherits: two sign strings plus device,
 * app and area details, each behind a plain getter and setter with no checks. Subclasses add one
 * nested info object or their own filter fields, so a caller fills these common fields once
 * through the base type.
 */
package com.ralrono.apartment.home.library.model.req;

public class ReqBaseBean {

    public String getSign1() {
        return sign1;
    }

    public void setSign1(String sign1) {
        this.sign1 = sign1;
    }

    /**
     * sign1 and sign2 are declared between the accessors, and like the other fields they stay null
     * until set.
     */
    private String sign1;

    public String getSign2() {
        return sign2;
    }

    public void setSign2(String sign2) {
        this.sign2 = sign2;
    }

    private String sign2;
    private String os_type;
    /**
     * os_version, network and version_code are ints, so an unset bean carries 0 for them, while
     * the String fields stay null.
     */
    private int os_version;
    private String channel;
    private int network;
    private int version_code;
    private String app_device;
    private String g_uid;
    private String package_name;
    private String area_code;

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public int getOs_version() {
        return os_version;
    }

    public void setOs_version(int os_version) {
        this.os_version = os_version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getApp_device() {
        return app_device;
    }

    public void setApp_device(String app_device) {
        this.app_device = app_device;
    }

    public String getG_uid() {
        return g_uid;
    }

    public void setG_uid(String g_uid) {
        this.g_uid = g_uid;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
}
