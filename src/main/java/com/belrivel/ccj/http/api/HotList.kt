/*
 * Builds a recipe-list request by type. Callers chain setType, setId and setPage, and each returns
 * the same instance. The HTTP library then sends it to the fixed path from getApi, and Bean holds
 * one recipe of the reply.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class HotList : IRequestApi {
    private var type: String? = null
    private var id: String? = null
    /**
     * Starts at 1, unlike the 0 default in the other paged requests here; passing null to setPage
     * replaces it.
     */
    private var page: Int? = 1;
    class Bean() {
        var collectCount: String? = null
        var commentCount: String? = null
        var description: String? = null
        var imageid: String? = null
        var likeCount: String? = null
        var name: String? = null
        var viewCount: String? = null
        var hasVideo: Boolean = false
        var authorid: String? = null
        var authorimageid: String? = null
        var authorname: String? = null
        var id: String? = null
        var tags: MutableList<String>? = null
        var videourl: String? = null
    }

    fun setId(id: String?): HotList {
        this.id = id
        return this;
    }

    fun setPage(page: Int?): HotList {
        this.page = page
        return this
    }

    fun setType(type: String?): HotList {
        this.type = type
        return this
    }


    override fun getApi(): String {
        return "public/getRecipeListByType.shtml"
    }
}
