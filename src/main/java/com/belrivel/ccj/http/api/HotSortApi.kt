/*
 * Asks for the cooking methods of one ingredient; its only parameter is the name set through the
 * chainable setter.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class HotSortApi: IRequestApi {
    private var ingredientName: String? = null

    fun setIngredientName(ingredientName: String?): HotSortApi {
        this.ingredientName = ingredientName
        return this
    }

    override fun getApi(): String {
        return  "pub/ingredient/cooking/way"
    }
}
