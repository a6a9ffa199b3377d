/*
 * Sends phone, code and preCode to the user phone path, each set through a chainable setter that
 * returns this instance.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class PhoneApi: IRequestApi {
    private var code: String? = null
    private var phone: String? = null
    /**
     * Kept apart from code, so the request carries two separate codes.
     */
    private var preCode: String? = null

//    设置信息参数
    fun setCode(code: String?): PhoneApi {
        this.code = code
        return this
    }

    fun setPhone(phone: String?): PhoneApi {
        this.phone = phone
        return this
    }


    fun setPreCode(preCode: String?): PhoneApi {
        this.preCode = preCode
        return this
    }

    override fun getApi(): String {
        return "user/phone"
    }
}
