// Stand-in for the Toaster library's style base (com.hjq.toast, not served): how a toast looks.
package com.hjq.toast.style

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Every method is abstract in this stub, unlike the library's style, which gives each a default.
 */
abstract class BlackToastStyle {
    /** The background. */
    abstract fun getBackgroundDrawable(context: Context): Drawable

    /** The horizontal padding. */
    abstract fun getHorizontalPadding(context: Context): Int

    /** The text size in pixels. */
    abstract fun getTextSize(context: Context): Float

    /** The vertical padding. */
    abstract fun getVerticalPadding(context: Context): Int
}
