// Stand-in for the shape library's drawable builder (com.hjq.shape, not served).
package com.hjq.shape.builder

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {

    private var solidColor = 0

    fun setSolidColor(color: Int): ShapeDrawableBuilder {
        solidColor = color
        return this
    }

    /**
     * Solid colour only; the library's builder also applies corners and strokes.
     */
    fun intoBackground() {
        view.background = GradientDrawable().apply { setColor(solidColor) }
    }
}
