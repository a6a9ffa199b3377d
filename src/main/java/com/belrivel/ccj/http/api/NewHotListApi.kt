package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class NewHotListApi:c_2  {
    /**
     * Same path as HotList, but with no type, id or page fields.
     */
    override fun d(): String {
        return "public/getRecipeListByType.shtml"
    }
}
