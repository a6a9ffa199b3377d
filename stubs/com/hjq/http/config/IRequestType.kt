// Stand-in for EasyHttp's body-type interface (com.hjq.http, not served).
package com.hjq.http.config

import com.hjq.http.model.BodyType

interface IRequestType {
    fun getBodyType(): BodyType
}
