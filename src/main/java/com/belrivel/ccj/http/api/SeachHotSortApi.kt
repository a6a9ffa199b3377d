package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class SeachHotSortApi : c_2 {
    private var name: String? = null
    override fun d(): String {
        return "pub/system/value"
    }

    data class Bean(val icon: String, val id: String, val imageid: String, val isrec: String, val name: String)

    /**
     * Returns this so the name can be set in the same chain that creates the request.
     */
    fun setName(name: String?): SeachHotSortApi {
        this.name = name
        return this
    }
}
