// Stand-in for the XPopup library's popup (not served): a layer over the screen that holds the
// popup's content.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shown and removed at once in this stub, without the library's open and close animations.
 */
open class BasePopupView(context: Context) : FrameLayout(context) {

    /** Shows the popup over its screen. */
    fun show(): BasePopupView {
        ((context as Activity).window.decorView as ViewGroup).addView(this,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return this
    }

    fun dismiss() {
        (parent as ViewGroup?)?.removeView(this)
    }
}
