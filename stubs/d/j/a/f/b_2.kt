// Stand-in for the style base of the TitleBar widget (com.hjq.bar, not served): every look of a bar.
package d.j.a.f

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

abstract class b_2 {
    /** The left view's icon. */
    abstract fun d(context: Context): Drawable?

    /** The title's text size in pixels. */
    abstract fun f(context: Context): Float

    /** The left and right views' horizontal padding. */
    abstract fun h(context: Context): Int

    /** The vertical padding of all three views. */
    abstract fun C(context: Context): Int

    /** The left view's text size in pixels. */
    abstract fun q(context: Context): Float

    /** The right view's text size in pixels. */
    abstract fun s(context: Context): Float

    /** The right view's icon. */
    abstract fun H(context: Context): Drawable?

    /** The line along the bar's bottom. */
    abstract fun J(context: Context): Drawable?

    /** The gap between an icon and its text. */
    abstract fun B(context: Context): Int

    /** The bar's background. */
    abstract fun y(context: Context): Drawable?

    abstract fun L(context: Context): TextView

    abstract fun M(context: Context): TextView

    abstract fun N(context: Context): TextView

    /** The bottom line's height. */
    abstract fun a(context: Context): Int

    /** The title's horizontal padding. */
    abstract fun c(context: Context): Int
}
