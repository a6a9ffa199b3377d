/*
 * Describes the pub/search/recommend request, which carries an optional search keyword. Bean holds
 * three nullable string lists, and any of them may be absent.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class SeachListApi : IRequestApi {
    override fun getApi(): String {
        return "pub/search/recommend";
    }

    class Bean {
        var associationalWordList: List<String>? = null
        var recipeTipsSearchList: List<String>? = null
        var recommendIngredientList: List<String>? = null
    }

    private var searchKeyword:String?=null
    /**
     * Returns this, so calls can be chained.
     */
    fun setSearchKeyword(searchKeyword: String?): SeachListApi {
        this.searchKeyword=searchKeyword
        return this
    }
}
