// Stand-in for the shape library's TextView (com.hjq.shape, not served): builders for its fill and
// text colour.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.hjq.shape.builder.TextColorBuilder

/**
 * The builders start empty in this stub and nothing fills them from XML, unlike the library's
 * view, which reads its shape attributes into them.
 */
open class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
    val textColorBuilder = TextColorBuilder(this)
}
