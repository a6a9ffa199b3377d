// Stand-in for the Toaster library's style base (com.hjq, not served): how a toast looks.
package d.j.g.n

import android.content.Context
import android.graphics.drawable.Drawable

abstract class a {
    /** The background. */
    abstract fun c(context: Context): Drawable

    /** The horizontal padding. */
    abstract fun d(context: Context): Int

    /** The text size in pixels. */
    abstract fun h(context: Context): Float

    /** The vertical padding. */
    abstract fun j(context: Context): Int
}
