/*
 * Sends a phone, a code and a password to the user password path. Each setter returns this
 * instance, so the calls can be chained.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class PasswordApi : IRequestApi {
    /**
     * All three values start as null and stay null unless set.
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

    override fun getApi(): String {
        return "user/password"
    }
}
