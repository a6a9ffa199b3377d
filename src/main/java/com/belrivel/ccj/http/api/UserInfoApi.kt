/*
 * Describes the user/info request. Its Bean declares no fields.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class UserInfoApi : IRequestApi {
    override fun getApi(): String {
        return "user/info"
    }

     class Bean {

     }
}
