// Stand-in for the toast front of the Toaster library (com.hjq, not served): hands each text to the
// interceptor first, then shows it in a toast drawn by the style.
package d.j.g

import android.app.Application
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import d.j.g.m.c_2
import d.j.g.n.a

object k {

    private lateinit var application: Application
    private lateinit var style: a
    private var interceptor: c_2? = null

    @JvmStatic
    fun init(application: Application, style: a) {
        this.application = application
        this.style = style
    }

    @JvmStatic
    fun setInterceptor(interceptor: c_2?) {
        this.interceptor = interceptor
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty() || interceptor?.a(text) == true) return
        val view = TextView(application)
        view.text = text
        view.setTextColor(Color.WHITE)
        view.background = style.c(application)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.h(application))
        view.setPadding(style.d(application), style.j(application), style.d(application), style.j(application))
        val toast = Toast(application)
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        toast.show()
    }
}
