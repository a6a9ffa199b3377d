/*
 * Requests the contents of one sub-class by id, paged with page and size. All four values are set
 * through chainable setters that each return this instance.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

class ListApi: IRequestApi {
    private var id: String? = null
    /**
     * The defaults ask for the first page of 10 items; passing null to setPage or setSize replaces
     * the default with null.
     */
    private var page: Int? = 0
    private var size: Int? = 10
    private var type: String? = null
    /**
     * Unlike the other reply models, every property here is a non-null constructor parameter with
     * no default value.
     */
    data class Bean(
        val authorid: String,
        val authorimageid: String,
        val authorname: String,
        val collectCount: String,
        val commentCount: String,
        val description: String,
        val exclusive: Int,
        val hasVideo: Boolean,
        val id: String,
        val imageid: String,
        val likeCount: String,
        val name: String,
        val tags: MutableList<String>,
        val type: String,
        val videourl: String,
        val viewCount: String
    )
    fun setId(id: String?): ListApi {
        this.id = id
        return this
    }

    fun setPage(page: Int?): ListApi {
        this.page = page
        return this
    }

    fun setSize(size: Int?): ListApi {
        this.size = size
        return this
    }

    fun setType(type: String?): ListApi {
        this.type = type
        return this
    }

    override fun getApi(): String {
        return "public/getContentsBySubClassid.shtml"
    }
}
