// Stand-in for the shape library's ImageView (com.hjq.shape, not served): a plain ImageView.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * XML shape attributes are ignored in this stub, unlike the library's ImageView, which draws them
 * as its background.
 */
open class ShapeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
