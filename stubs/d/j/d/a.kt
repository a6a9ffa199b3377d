// Stand-in for EasyHttp's configuration (com.hjq.http, not served): the server address, the OkHttp
// client and the parameters sent with every request.
package d.j.d

import okhttp3.OkHttpClient

class a private constructor() {

    var server: String = ""
        private set
    private var client = OkHttpClient()
    val params = LinkedHashMap<String, Any>()

    /** Adds a parameter sent with every later request; null removes it. */
    fun b(key: String, value: Any?): a {
        if (value == null) params.remove(key) else params[key] = value
        return this
    }

    fun c(): OkHttpClient = client

    companion object {

        private val config = a()

        @JvmStatic
        fun f(): a = config

        @JvmStatic
        fun init(client: OkHttpClient, server: String) {
            config.client = client
            config.server = server
            config.params.clear()
        }
    }
}
