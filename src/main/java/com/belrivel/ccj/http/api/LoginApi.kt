package com.belrivel.ccj.http.api

import d.j.d.i.c_2

/**
 * 登录功能接口
 */
class LoginApi : c_2 {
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

    override fun d(): String {
        return "user/login"
    }

    class Bean() {
        /**
         * The token is private and has only a getter, so it can be read but not set from outside.
         */
        private var token: String? = null
        //获取token
        fun getToken(): String? {
            return token
        }
    }
}
