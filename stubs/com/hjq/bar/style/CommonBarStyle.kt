// Stand-in for the style base of the TitleBar widget (com.hjq.bar, not served): every look of a bar.
package com.hjq.bar.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

abstract class CommonBarStyle {
    /** The left view's icon. */
    abstract fun getLeftIcon(context: Context): Drawable?

    /** The title's text size in pixels. */
    abstract fun getTitleSize(context: Context): Float

    /** The left and right views' horizontal padding. */
    abstract fun getChildHorizontalPadding(context: Context): Int

    /** The vertical padding of all three views. */
    abstract fun getChildVerticalPadding(context: Context): Int

    /** The left view's text size in pixels. */
    abstract fun getLeftTitleSize(context: Context): Float

    /** The right view's text size in pixels. */
    abstract fun getRightTitleSize(context: Context): Float

    /** The right view's icon. */
    abstract fun getRightIcon(context: Context): Drawable?

    /** The line along the bar's bottom. */
    abstract fun getLineDrawable(context: Context): Drawable?

    /** The gap between an icon and its text. */
    abstract fun getDrawablePadding(context: Context): Int

    /** The bar's background. */
    abstract fun getTitleBarBackground(context: Context): Drawable?

    abstract fun createLeftView(context: Context): TextView

    abstract fun createRightView(context: Context): TextView

    abstract fun createTitleView(context: Context): TextView

    /** The bottom line's height. */
    abstract fun getLineSize(context: Context): Int

    /** The title's horizontal padding. */
    abstract fun getTitleHorizontalPadding(context: Context): Int
}
