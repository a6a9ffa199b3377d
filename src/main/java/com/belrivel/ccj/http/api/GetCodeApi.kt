package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class GetCodeApi : c_2 {
    private var phone: String? = null

    override fun d(): String {
        return "code/get"
    }
   
    /**
     * Returns this for chaining. A null phone is stored unchanged.
     */
    fun setPhone(phone: String?): GetCodeApi{
        this.phone = phone
        return this
    }

}
