// Stand-in for the shape library's text colour builder (com.hjq.shape, not served).
package com.hjq.shape.builder

import android.widget.TextView

class TextColorBuilder(private val view: TextView) {

    private var textColor = 0

    fun setTextColor(color: Int): TextColorBuilder {
        textColor = color
        return this
    }

    fun intoTextColor() {
        view.setTextColor(textColor)
    }
}
