/*
 * Sends the logout request, which carries no parameters of its own.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

/**
 * 登出功能接口
 */
class LogoutApi : IRequestApi {
    override fun getApi(): String {
        return "user/logout"
    }
}
