/*
 * Describes the update/image request. It holds the image file to send, which is set through a
 * chainable setter that accepts null.
 */
package com.belrivel.ccj.http.api

import com.hjq.http.config.IRequestApi

import java.io.File

class UpdateImageApi : IRequestApi {
    override fun getApi(): String {
        return "update/image";
    }

    private var image: File? = null
    fun setImage(image: File?): UpdateImageApi {
        this.image = image
        return this

    }
}
