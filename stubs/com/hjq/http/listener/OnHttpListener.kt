// Stand-in for EasyHttp's request listener (com.hjq.http, not served): start, success, failure and end.
package com.hjq.http.listener

import okhttp3.Call

interface OnHttpListener<T> {

    fun onSucceed(result: T) {}

    /** The request starts. */
    fun onStart(call: Call) {}

    /** The request failed, or the server refused it; the exception carries the reason. */
    fun onFail(e: Exception?) {}

    /** The request ended, after success or failure. */
    fun onEnd(call: Call) {}
}
