/*
 * Implementers get toast with no code of their own; it hands the text, null included, straight to
 * Toaster.
 */
package com.recipe.app.action

import com.hjq.toast.Toaster

/**
 * Shows a text as a toast.
 */
interface ToastAction {
    fun toast(text: CharSequence?) {
        Toaster.show(text)
    }
}
