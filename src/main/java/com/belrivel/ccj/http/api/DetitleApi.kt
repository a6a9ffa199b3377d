package com.belrivel.ccj.http.api

import d.j.d.i.c_2

class DetitleApi : c_2 {
    private var ids: String? = null

    /**
     * The path is relative, with no leading slash.
     */
    override fun d(): String {
        return "public/getRecipeListByIds.shtml"
    }


    /**
     * Returns this so calls can chain. A null argument is stored as is and replaces any earlier
     * value.
     */
    fun setIds(ids: String?): DetitleApi {
        this.ids = ids
        return this
    }

    /**
     * url and video are typed Any, so no shape is fixed for them. Every other field is non-null,
     * and the three lists hold the nested types below.
     */
    data class Bean(
        @d.h.b.z.c_2("authorid")
        val authorid: String,
        @d.h.b.z.c_2("authorimageid")
        val authorimageid: String,
        @d.h.b.z.c_2("authorname")
        val authorname: String,
        @d.h.b.z.c_2("description")
        val description: String,
        @d.h.b.z.c_2("exclusive")
        val exclusive: Int,
        @d.h.b.z.c_2("gettime")
        val gettime: String,
        @d.h.b.z.c_2("hasVideo")
        val hasVideo: Boolean,
        @d.h.b.z.c_2("id")
        val id: String,
        @d.h.b.z.c_2("imageid")
        val imageid: String,
        @d.h.b.z.c_2("isrec")
        val isrec: String,
        @d.h.b.z.c_2("materialList")
        val materialList: List<Material>,
        @d.h.b.z.c_2("name")
        val name: String,
        @d.h.b.z.c_2("stepList")
        val stepList: List<Step>,
        @d.h.b.z.c_2("tags")
        val tags: String,
        @d.h.b.z.c_2("tipList")
        val tipList: List<Tip>,
        @d.h.b.z.c_2("url")
        val url: Any,
        @d.h.b.z.c_2("version")
        val version: String,
        @d.h.b.z.c_2("video")
        val video: Any
    )

    /**
     * version is an Int here and in Step and Tip, but a String in Bean.
     */
    data class Material(
        @d.h.b.z.c_2("contentid")
        val contentid: String,
        @d.h.b.z.c_2("dosage")
        val dosage: String,
        @d.h.b.z.c_2("id")
        val id: String,
        @d.h.b.z.c_2("mwikipediaid")
        val mwikipediaid: String,
        @d.h.b.z.c_2("name")
        val name: String,
        @d.h.b.z.c_2("ordernum")
        val ordernum: Int,
        @d.h.b.z.c_2("version")
        val version: Int
    )

    data class Step(
        @d.h.b.z.c_2("contentid")
        val contentid: String,
        @d.h.b.z.c_2("details")
        val details: String,
        @d.h.b.z.c_2("id")
        val id: String,
        @d.h.b.z.c_2("imageid")
        val imageid: String,
        @d.h.b.z.c_2("ordernum")
        val ordernum: Int,
        @d.h.b.z.c_2("time")
        val time: Int,
        @d.h.b.z.c_2("version")
        val version: Int
    )

    data class Tip(
        @d.h.b.z.c_2("contentid")
        val contentid: String,
        @d.h.b.z.c_2("details")
        val details: String,
        @d.h.b.z.c_2("id")
        val id: String,
        @d.h.b.z.c_2("ordernum")
        val ordernum: Int,
        @d.h.b.z.c_2("version")
        val version: Int
    )
}
