package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class PasswordApi : c_2 {
    /**
     * Holds the same three fields as RegisterApi; only the path differs.
     */
    private var code: String? = null
    private var password: String? = null
    private var phone: String? = null

//    设置信息参数
    fun setCode(code: String?): PasswordApi {
        this.code = code
        return this
    }

    fun setPassword(password: String?): PasswordApi {
        this.password = password
        return this
    }

    fun setPhone(phone: String?): PasswordApi {
        this.phone = phone
        return this
    }

    override fun d(): String {
        return "user/password"
    }
}
