package com.pelravex.app.kotlin.library.data

/**
 * The answer of every call: ret 0 means success and content holds the data; otherwise msg says
 * what went wrong. timestamp is the server time of the data, kept for the caches.
 */
data class HttpResult_K<T>(val ret: Int, val msg: String, val content: T, val timestamp: Long)
