package com.recipe.app.action

import d.j.g.k

/**
 * Shows a text as a toast.
 */
interface ToastAction {
    fun toast(text: CharSequence?) {
        k.show(text)
    }
}
