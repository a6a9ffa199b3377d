/*
 * Builds a combined recipe search. Chained setters fill ingredient, keyword, page, order and
 * search type, and getBodyType switches the body to JSON. The reply is read into Bean, whose
 * recipeResultList2 holds one entry per recipe found.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class HotlistApi: IRequestApi, IRequestType {
    private var ingredientName: String? = null
    private var keyword: String? = null
    /**
     * Defaults to page 0, so paging here starts from zero.
     */
    private var page: Int? = 0

    /**
     * There is no setter for size, so every request carries 10 results per page.
     */
    private var size: Int? = 10
    private var orderType: String? = null
    private var searchType: String? = null

    fun setIngredientName(ingredientName: String?): HotlistApi {
        this.ingredientName = ingredientName
        return this
    }

    fun setKeyword(keyword: String?): HotlistApi {
        this.keyword = keyword
        return this
    }

    fun setOrderType(orderType: String?): HotlistApi {
        this.orderType = orderType
        return this
    }

    fun setPage(page: Int?): HotlistApi {
        this.page = page
        return this
    }

    fun setSearchType(searchType: String?): HotlistApi {
        this.searchType = searchType
        return this
    }

    // 请求体以 JSON 格式发送
    override fun getBodyType(): BodyType {
        return BodyType.JSON;
    }

    override fun getApi(): String {
        return "pub/recipe/synthesize/search/v2"
    }

    /**
     * Reply model; counts such as collectNum and enjoyNum arrive as strings, not numbers.
     */
    class Bean {
        var recipeResultList2: MutableList<RecipeResultList>? = null

        class RecipeResultList {
            var collectNum: String? = null
            var recommend: String? = null
            var content: String? = null
            var id: String? = null
            var enjoyNum: String? = null
            var imageid: String? = null
            var name: String? = null

        }
    }

}
