// Stand-in for the XPopup library's builder (not served): an attach-list popup, one row a choice,
// shown under its anchor view.
package com.lxj.xpopup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView

class XPopup {

    fun interface OnSelectListener {
        fun onSelect(position: Int, text: String)
    }

    class Builder(private val context: Context) {

        private var shadow = true
        private var dismissOnTouchOutside = true
        private var anchor: View? = null

        /** Whether the screen behind the popup is darkened. */
        fun hasShadowBg(shadow: Boolean): Builder {
            this.shadow = shadow
            return this
        }

        /** Whether a touch outside the rows closes the popup. */
        fun dismissOnTouchOutside(dismissOnTouchOutside: Boolean): Builder {
            this.dismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        /** The view the popup opens under. */
        fun atView(anchor: View?): Builder {
            this.anchor = anchor
            return this
        }

        /**
         * A popup listing [items], each with the icon at its position in [icons] if there is one;
         * a tap on a row hands its position and text to [listener] and closes the popup. Layout
         * ids 0 take the plain built-in rows.
         */
        fun asAttachList(items: Array<String>, icons: IntArray, listener: OnSelectListener, layoutId: Int, itemLayoutId: Int): BasePopupView {
            // Layout ids are ignored in this stub, even non-zero ones, unlike the library, which
            // inflates them for the popup and its rows.
            val popup = BasePopupView(context)
            if (shadow) popup.setBackgroundColor(0x66000000)
            if (dismissOnTouchOutside) popup.setOnClickListener { popup.dismiss() }
            val list = LinearLayout(context)
            list.orientation = LinearLayout.VERTICAL
            list.setBackgroundColor(Color.WHITE)
            items.forEachIndexed { position, text ->
                val row = TextView(context)
                row.text = text
                row.setPadding(40, 24, 40, 24)
                if (position < icons.size) row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0)
                row.setOnClickListener {
                    listener.onSelect(position, text)
                    popup.dismiss()
                }
                list.addView(row)
            }
            // The list always opens under the anchor in this stub, unlike the library, which opens
            // it above when too little room is below.
            anchor?.let {
                val location = IntArray(2)
                it.getLocationInWindow(location)
                list.translationX = location[0].toFloat()
                list.translationY = (location[1] + it.height).toFloat()
            }
            popup.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
            return popup
        }
    }
}
