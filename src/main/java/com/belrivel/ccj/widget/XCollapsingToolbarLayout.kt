/*
 * The layout itself calls setScrimsShown as it collapses and expands; this override keeps the last
 * state in scrimsShown and calls the listener only when that state changes.
 */
package com.belrivel.ccj.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * A CollapsingToolbarLayout that tells its listener when its scrim shows or hides.
 */
class XCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CollapsingToolbarLayout(context, attrs) {

    interface OnScrimsListener {
        fun onScrimsStateChange(layout: XCollapsingToolbarLayout?, shown: Boolean)
    }

    private var listener: OnScrimsListener? = null
    private var scrimsShown = false

    fun setOnScrimsListener(listener: OnScrimsListener?) {
        this.listener = listener
    }

    fun isScrimsShown(): Boolean = scrimsShown

    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        super.setScrimsShown(shown, animate)
        // scrimsShown starts false, so a first call with false, or any repeat of the same value,
        // is silent; a call with true and then one with false gives two notifications.
        if (scrimsShown != shown) {
            scrimsShown = shown
            listener?.onScrimsStateChange(this, shown)
        }
    }
}
