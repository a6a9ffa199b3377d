/*
 * Describes a request to the pub/system/value endpoint. It carries an optional name, and Bean
 * gives the shape of each result entry.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class SeachHotSortApi : IRequestApi {
    private var name: String? = null
    override fun getApi(): String {
        return "pub/system/value"
    }

    data class Bean(val icon: String, val id: String, val imageid: String, val isrec: String, val name: String)

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    fun setName(name: String?): SeachHotSortApi {
        this.name = name
        return this
    }
}
