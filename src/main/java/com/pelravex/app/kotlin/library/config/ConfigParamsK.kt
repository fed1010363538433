package com.pelravex.app.kotlin.library.config

/**
 * @File : ConfigParamsK.kt
 * @Description : 配置参数
 */
object ConfigParamsK
