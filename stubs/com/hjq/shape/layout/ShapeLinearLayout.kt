// Stand-in for the shape library's LinearLayout (com.hjq.shape, not served): a plain LinearLayout.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * XML shape attributes are ignored in this stub, unlike the library's layout, which draws them as
 * its background.
 */
open class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
