package com.belrivel.ccj.http.api

import d.j.d.i.c_2

/**
 * Unlike the other classes here, there is no stored field or setter. Only the path is given.
 */
class HoCollectListApi:c_2 {

    override fun d(): String {
        return "pub/recipe/synthesize/search/v2"
    }
}
