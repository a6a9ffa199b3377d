/*
 * Logs in with the phone and password set by the chainable setters; the reply is read into Bean.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

/**
 * 登录功能接口
 */
class LoginApi : IRequestApi {
    private var password: String? = null
    private var phone: String? = null
    //设置信息参数
    fun setPassword(password: String?): LoginApi {
        this.password = password
        return this
    }

    fun setPhone(phone: String?): LoginApi {
        this.phone = phone
        return this
    }

    override fun getApi(): String {
        return "user/login"
    }

    class Bean() {
        /**
         * Private with only a getter, so callers can read the returned token but cannot replace
         * it.
         */
        private var token: String? = null
        //获取token
        fun getToken(): String? {
            return token
        }
    }
}
