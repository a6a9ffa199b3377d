// Stand-in for the toast front of the Toaster library (com.hjq.toast, not served): hands each text
// to the interceptor first, then shows it in a toast drawn by the style.
package com.hjq.toast

import android.app.Application
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import com.hjq.toast.config.IToastInterceptor
import com.hjq.toast.style.BlackToastStyle

object Toaster {

    private lateinit var application: Application
    private lateinit var style: BlackToastStyle
    private var interceptor: IToastInterceptor? = null

    @JvmStatic
    fun init(application: Application, style: BlackToastStyle) {
        this.application = application
        this.style = style
    }

    @JvmStatic
    fun setInterceptor(interceptor: IToastInterceptor?) {
        this.interceptor = interceptor
    }

    /**
     * Shows at once on the calling thread in this stub, unlike the library, which posts to the
     * main thread and cancels the previous toast.
     */
    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty() || interceptor?.intercept(text) == true) return
        val view = TextView(application)
        view.text = text
        view.setTextColor(Color.WHITE)
        view.background = style.getBackgroundDrawable(application)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize(application))
        view.setPadding(style.getHorizontalPadding(application), style.getVerticalPadding(application), style.getHorizontalPadding(application), style.getVerticalPadding(application))
        val toast = Toast(application)
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        toast.show()
    }
}
