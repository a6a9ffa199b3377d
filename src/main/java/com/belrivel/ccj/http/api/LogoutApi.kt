package com.belrivel.ccj.http.api

import d.j.d.i.c_2

/**
 * 登出功能接口
 */
class LogoutApi : c_2 {
    /**
     * Declares no fields, only the path.
     */
    override fun d(): String {
        return "user/logout"
    }
}
