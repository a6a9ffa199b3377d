package com.belrivel.ccj.http.api

import d.j.d.i.c_2

import java.io.File

class UpdateImageApi : c_2 {
    override fun d(): String {
        return "update/image";
    }

    private var image: File? = null
    /**
     * Returns this for chaining. A null image is stored as given.
     */
    fun setImage(image: File?): UpdateImageApi {
        this.image = image
        return this

    }
}
