package com.pelravex.app.kotlin.library.base

/**
 * 描述：Presenter所绑定的View需要实现的接口
 *
 */
interface IBaseView
