/*
 * Registers an account from a phone, a password and a code, all set through chainable setters.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

/**
 * 注册接口
 */
class RegisterApi: IRequestApi {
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
    override fun getApi(): String {
        return "user/register"
    }

    /**
     * Declares no properties, so nothing from the reply body is read into it.
     */
    class Bean() {
    }

}
