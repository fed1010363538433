/*
 * Supplies the name used to tag and cancel network requests.
 */
package com.pelravex.app.kotlin.library.base

/**
 * 描述：网络请求标识
 *
 */
interface INetName {
    fun getNetWorkName(): String
}
