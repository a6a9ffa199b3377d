// Stand-in for EasyHttp's request api (com.hjq.http, not served): the path after the server address.
package com.hjq.http.config

interface IRequestApi {
    fun getApi(): String
}
