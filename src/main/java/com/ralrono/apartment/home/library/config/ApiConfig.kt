package com.ralrono.apartment.home.library.config

/**
 * Addresses and keys of the services the app talks to. Each is a setting, read from the system
 * property named beside it each time it is asked for; the defaults point at this machine
 * (the API server stand-in on port 8080).
 */
object ApiConfig {

    private const val LOCAL = "http://127.0.0.1:8080"

    /** Base URL of the REST API (Retrofit base URL of both stacks): `api.url`. */
    @JvmStatic
    val apiUrl: String
        get() = System.getProperty("api.url", "$LOCAL/api/")

    /** Hosts whose pages may read the signed-in user through the web screens' script object: `web.hosts`,
     *  comma-separated, by default the API's host. */
    @JvmStatic
    val webHosts: List<String>
        get() = System.getProperty("web.hosts", java.net.URI(apiUrl).host).split(",")

    /** Prefix of relative image paths: `res.url`. */
    @JvmStatic
    val resUrl: String
        get() = System.getProperty("res.url", "$LOCAL/res/")

    /** OSS endpoint for the avatar upload: `oss.endpoint`. */
    @JvmStatic
    val ossEndpoint: String
        get() = System.getProperty("oss.endpoint", LOCAL)

    /** OSS bucket of the avatars: `oss.bucket`. */
    @JvmStatic
    val ossBucket: String
        get() = System.getProperty("oss.bucket", "avatar")

    /** URL that hands out temporary OSS credentials: `oss.certificate.url`. */
    @JvmStatic
    val ossCertificateUrl: String
        get() = System.getProperty("oss.certificate.url", "$LOCAL/sts")

    /** Public prefix of uploaded objects: `oss.res.url`, by default the endpoint, where an IP endpoint keeps them. */
    @JvmStatic
    val ossResUrl: String
        get() = System.getProperty("oss.res.url", "$ossEndpoint/")

    /** UMeng app key: `umeng.app.key`. */
    @JvmStatic
    val umengAppKey: String
        get() = System.getProperty("umeng.app.key", "")

    /** UMeng push secret: `umeng.app.secret`. */
    @JvmStatic
    val appSecret: String
        get() = System.getProperty("umeng.app.secret", "")

    /** WeChat app id: `wechat.app.id`. */
    @JvmStatic
    val wechatAppId: String
        get() = System.getProperty("wechat.app.id", "")

    /** WeChat app secret: `wechat.app.key`. */
    @JvmStatic
    val appKey: String
        get() = System.getProperty("wechat.app.key", "")
}
