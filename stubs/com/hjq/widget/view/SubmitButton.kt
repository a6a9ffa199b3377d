// Stand-in for the SubmitButton of the com.hjq widget library (not served): shows progress, then
// success or failure, and after a failure goes back to its own word.
package com.hjq.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Progress, success and failure are plain text marks in this stub, unlike the library's button,
 * which draws them.
 */
class SubmitButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var label: CharSequence = text

    /** Shows progress; the button can't be pressed again meanwhile. */
    fun showProgress() {
        label = text
        isEnabled = false
        text = "…"
    }

    /** Shows success. */
    fun showSucceed() {
        text = "✓"
    }

    /** Shows failure, then goes back to its word after [delay] milliseconds. */
    fun showError(delay: Long) {
        text = "✗"
        postDelayed({
            text = label
            isEnabled = true
        }, delay)
    }
}
