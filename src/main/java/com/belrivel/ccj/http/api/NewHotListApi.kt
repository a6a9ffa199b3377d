/*
 * Uses the same path as HotList but carries no type, id or page.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class NewHotListApi:IRequestApi  {
    override fun getApi(): String {
        return "public/getRecipeListByType.shtml"
    }
}
