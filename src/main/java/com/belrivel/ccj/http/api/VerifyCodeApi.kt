package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class VerifyCodeApi : c_2 {
    private var code: String? = null
    private var phone:String?=null
    override fun d(): String {
        return "code/checkout"
    }


    /**
     * Both setters return this, so code and phone can be set in one chain.
     */
    fun setCode(code: String?): VerifyCodeApi {
        this.code=code
        return this
    }

    fun setPhone(phone:String?):VerifyCodeApi{
        this.phone=phone
        return this
    }
}
