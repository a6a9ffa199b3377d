// Stand-in for the shape library's EditText (com.hjq.shape, not served): a plain EditText.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * XML shape attributes are ignored in this stub, unlike the library's EditText, which draws them
 * as its background.
 */
open class ShapeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
