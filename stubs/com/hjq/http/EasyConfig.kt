// Stand-in for EasyHttp's configuration (com.hjq.http, not served): the server address, the OkHttp
// client and the parameters sent with every request.
package com.hjq.http

import okhttp3.OkHttpClient

class EasyConfig private constructor() {

    var server: String = ""
        private set
    private var client = OkHttpClient()
    val params = LinkedHashMap<String, Any>()

    /** Adds a parameter sent with every later request; null removes it. */
    fun addParam(key: String, value: Any?): EasyConfig {
        if (value == null) params.remove(key) else params[key] = value
        return this
    }

    fun getClient(): OkHttpClient = client

    companion object {

        private val config = EasyConfig()

        @JvmStatic
        fun getInstance(): EasyConfig = config

        @JvmStatic
        fun init(client: OkHttpClient, server: String) {
            config.client = client
            config.server = server
            config.params.clear()
        }
    }
}
