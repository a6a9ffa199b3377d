/*
 * Parameterless request whose only behavior is returning the search endpoint path.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class HoCollectListApi:IRequestApi {

    override fun getApi(): String {
        return "pub/recipe/synthesize/search/v2"
    }
}
