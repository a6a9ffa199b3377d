/*
 * Request description for the code/get endpoint, carrying one phone value set through a chained
 * setter.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class GetCodeApi : IRequestApi {
    private var phone: String? = null

    override fun getApi(): String {
        return "code/get"
    }
   
    fun setPhone(phone: String?): GetCodeApi{
        this.phone = phone
        return this
    }

}
