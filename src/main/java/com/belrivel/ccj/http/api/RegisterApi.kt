package com.belrivel.ccj.http.api

import d.j.d.i.c_2

/**
 * 注册接口
 */
class RegisterApi: c_2 {
    /**
     * Holds the same three fields as PasswordApi; only the path differs.
     */
    private var code: String? = null
    private var password: String? = null
    private var phone: String? = null
 //    设置信息参数
    fun setCode(code: String?): RegisterApi {
        this.code = code
        return this
    }

    fun setPassword(password: String?): RegisterApi {
        this.password = password
        return this
    }

    fun setPhone(phone: String?): RegisterApi {
        this.phone = phone
        return this
    }
    override fun d(): String {
        return "user/register"
    }

    /**
     * Declares no fields.
     */
    class Bean() {
    }

}
