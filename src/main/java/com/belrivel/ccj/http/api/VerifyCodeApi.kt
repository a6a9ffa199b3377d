/*
 * Describes the code/checkout request, which holds a code and a phone number. Each is set by a
 * setter that returns this for chaining.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class VerifyCodeApi : IRequestApi {
    private var code: String? = null
    private var phone:String?=null
    override fun getApi(): String {
        return "code/checkout"
    }


    fun setCode(code: String?): VerifyCodeApi {
        this.code=code
        return this
    }

    fun setPhone(phone:String?):VerifyCodeApi{
        this.phone=phone
        return this
    }
}
