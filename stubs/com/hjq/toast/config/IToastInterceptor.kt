// Stand-in for the Toaster library's interceptor (com.hjq.toast, not served).
package com.hjq.toast.config

interface IToastInterceptor {
    /** True stops the toast from showing. */
    fun intercept(text: CharSequence): Boolean
}
