package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class HotSortApi: c_2 {
    private var ingredientName: String? = null

    /**
     * Returns this so calls can be chained.
     */
    fun setIngredientName(ingredientName: String?): HotSortApi {
        this.ingredientName = ingredientName
        return this
    }

    override fun d(): String {
        return  "pub/ingredient/cooking/way"
    }
}
