// Stand-in for EasyHttp's callback (com.hjq.http, not served): its type argument is the type the
// reply is parsed into; start, failure and end go on to the listener it was built with.
package com.hjq.http.listener

import okhttp3.Call

abstract class HttpCallback<T>(private val listener: OnHttpListener<*>?) : OnHttpListener<T> {

    abstract override fun onSucceed(result: T)

    override fun onStart(call: Call) {
        listener?.onStart(call)
    }

    override fun onFail(e: Exception?) {
        listener?.onFail(e)
    }

    override fun onEnd(call: Call) {
        listener?.onEnd(call)
    }
}
