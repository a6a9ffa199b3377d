/*
 * Describes the public/getRecipeHomeData.shtml request. Each Bean result is a named group holding
 * a list of List2 entries.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class TotalSortListApi :IRequestApi{
    override fun getApi(): String {
        return "public/getRecipeHomeData.shtml";
    }

    data class Bean(val list: List<List2>, val name: String)
    data class List2(val icon: String, val id: String, val imageid: String, val isrec: String, val name: String)

}
