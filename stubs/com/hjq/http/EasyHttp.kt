// Stand-in for the EasyHttp request front (com.hjq.http), which no registry serves: sends an api
// object to the server set in EasyConfig with OkHttp and hands the reply, parsed by Gson into the
// callback's type, to the callback on the main thread.
package com.hjq.http

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.hjq.http.listener.HttpCallback
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object EasyHttp {

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun get(owner: LifecycleOwner): HttpRequest = HttpRequest(owner, "GET")

    @JvmStatic
    fun post(owner: LifecycleOwner): HttpRequest = HttpRequest(owner, "POST")

    class HttpRequest internal constructor(
        private val owner: LifecycleOwner,
        private val method: String
    ) {

        private lateinit var api: IRequestApi

        fun api(api: IRequestApi): HttpRequest {
            this.api = api
            return this
        }

        fun <T> request(callback: HttpCallback<T>) {
            val params = LinkedHashMap<String, Any>()
            // Every non-static field declared on the api's own class becomes a parameter under its
            // field name. EasyHttp's @HttpIgnore and @HttpRename annotations are not read here,
            // whereas the library honours them.
            for (field in api.javaClass.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                field.get(api)?.let { params[field.name] = it }
            }
            params.putAll(EasyConfig.getInstance().params)
            val url = (EasyConfig.getInstance().server + api.getApi()).toHttpUrl()
            val builder = Request.Builder()
            when {
                method == "GET" -> builder.url(url.newBuilder().apply {
                    params.forEach { (key, value) -> addQueryParameter(key, value.toString()) }
                }.build())
                api is IRequestType && (api as IRequestType).getBodyType() == BodyType.JSON -> builder.url(url)
                    .post(gson.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType()))
                else -> builder.url(url).post(FormBody.Builder().apply {
                    params.forEach { (key, value) -> add(key, value.toString()) }
                }.build())
            }
            val call = EasyConfig.getInstance().getClient().newCall(builder.build())
            callback.onStart(call)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = fail(call, e)

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        fail(call, IOException(body.ifBlank { "HTTP ${response.code}" }))
                        return
                    }
                    val result: T = try {
                        gson.fromJson(body, typeOf(callback))
                    } catch (e: Exception) {
                        fail(call, e)
                        return
                    }
                    deliver {
                        callback.onSucceed(result)
                        callback.onEnd(call)
                    }
                }

                private fun fail(call: Call, e: Exception) = deliver {
                    callback.onFail(e)
                    callback.onEnd(call)
                }
            })
        }

        /** Runs on the main thread, unless the screen that sent the request is gone. */
        private fun deliver(block: () -> Unit) {
            mainHandler.post {
                // A destroyed owner only drops the callbacks here, and the HTTP call still runs to
                // its end. EasyHttp instead cancels a request when its lifecycle owner is
                // destroyed.
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) block()
            }
        }

        /** The type argument that the callback's class gives HttpCallback. */
        private fun typeOf(callback: HttpCallback<*>): Type {
            var type: Type = callback.javaClass.genericSuperclass
            while (!(type is ParameterizedType && type.rawType == HttpCallback::class.java)) {
                type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
            }
            return type.actualTypeArguments[0]
        }
    }
}
