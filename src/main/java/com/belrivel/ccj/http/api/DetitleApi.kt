/*
 * Describes one HTTP request for the recipe-by-ids endpoint and the Gson-mapped shape of the
 * recipe records it returns. A caller sets ids through the chained setter, and getApi gives the
 * endpoint path. Bean holds one recipe with nested Material, Step and Tip lists, each item
 * carrying its own ordernum and version.
 */
package com.belrivel.ccj.http.api

import com.google.gson.annotations.SerializedName
import com.hjq.http.config.IRequestApi

class DetitleApi : IRequestApi {
    /**
     * Stays null until setIds is called. Nothing here checks or formats it, so how several ids are
     * joined is up to the caller.
     */
    private var ids: String? = null

    /**
     * This is a relative path with no leading slash. Every instance returns the same string,
     * whatever ids holds.
     */
    override fun getApi(): String {
        return "public/getRecipeListByIds.shtml"
    }


    /**
     * Returns this so the call chains onto construction, as in DetitleApi().setIds(x). Passing
     * null clears an earlier value.
     */
    fun setIds(ids: String?): DetitleApi {
        this.ids = ids
        return this
    }

    /**
     * Gson fills these properties by reflection, so a key missing from the JSON can leave a
     * non-null property null at runtime. The url and video properties, typed Any, hold whatever
     * JSON type arrives.
     */
    data class Bean(
        @SerializedName("authorid")
        val authorid: String,
        @SerializedName("authorimageid")
        val authorimageid: String,
        @SerializedName("authorname")
        val authorname: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("exclusive")
        val exclusive: Int,
        @SerializedName("gettime")
        val gettime: String,
        @SerializedName("hasVideo")
        val hasVideo: Boolean,
        @SerializedName("id")
        val id: String,
        @SerializedName("imageid")
        val imageid: String,
        @SerializedName("isrec")
        val isrec: String,
        @SerializedName("materialList")
        val materialList: List<Material>,
        @SerializedName("name")
        val name: String,
        @SerializedName("stepList")
        val stepList: List<Step>,
        @SerializedName("tags")
        val tags: String,
        @SerializedName("tipList")
        val tipList: List<Tip>,
        @SerializedName("url")
        val url: Any,
        @SerializedName("version")
        val version: String,
        @SerializedName("video")
        val video: Any
    )

    /**
     * The dosage property is kept as text. Here version is an Int, while Bean.version is a String.
     */
    data class Material(
        @SerializedName("contentid")
        val contentid: String,
        @SerializedName("dosage")
        val dosage: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("mwikipediaid")
        val mwikipediaid: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("ordernum")
        val ordernum: Int,
        @SerializedName("version")
        val version: Int
    )

    data class Step(
        @SerializedName("contentid")
        val contentid: String,
        @SerializedName("details")
        val details: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("imageid")
        val imageid: String,
        @SerializedName("ordernum")
        val ordernum: Int,
        @SerializedName("time")
        val time: Int,
        @SerializedName("version")
        val version: Int
    )

    data class Tip(
        @SerializedName("contentid")
        val contentid: String,
        @SerializedName("details")
        val details: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("ordernum")
        val ordernum: Int,
        @SerializedName("version")
        val version: Int
    )
}
