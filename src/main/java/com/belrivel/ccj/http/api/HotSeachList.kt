/*
 * Requests hot search keywords, with an optional type.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class HotSeachList : IRequestApi{
    private var type: String? = null

    fun getType(): String? {
        return type
    }

    /**
     * Chainable form of setType, which itself returns Unit and cannot be chained.
     */
    fun withType(type: String?): HotSeachList {
        setType(type)
        return this
    }

    fun setType(type: String?) {
        this.type = type
    }
    override fun getApi(): String {
        return "public/getHotSearchKeywords.shtml"
    }

}
