/*
 * Shows search-history strings as tags, using the item_hostory layout for each one. Positions 0, 1
 * and 2 get one background and text colour pair, and every later position gets a second pair. The
 * colour depends only on the row's position, never on the tag text.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belrivel.ccj.R
import com.hjq.shape.view.ShapeTextView
import app.base.BaseListAdapter

/**
 *    desc   : 搜索历史2
 */
class HistoryAdapter2(context: Context) : BaseListAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return HistoryViewHolder()
    }

    inner class HistoryViewHolder : BaseItemHolder(R.layout.item_hostory) {
        private val tagText by lazy { findViewById<ShapeTextView>(R.id.tv_name) }

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            tagText?.text = getItem(position)
            // Worked case: the tag at position 2 gets a color_FDF4F5 background with color_E34D59
            // text, and the tag at position 3 gets color_EDEDED with color_8C8C8C.
            when (position) {
                0, 1, 2 -> {
                    // Each branch sets both the background and the text colour. A holder reused
                    // for another position therefore never keeps the colour pair from its earlier
                    // row.
                    tagText?.shapeDrawableBuilder?.setSolidColor(ContextCompat.getColor(context,
                        R.color.color_FDF4F5))?.intoBackground()
                    tagText?.textColorBuilder?.setTextColor(ContextCompat.getColor(context,
                        R.color.color_E34D59))?.intoTextColor()
                }
                else -> {
                    tagText?.shapeDrawableBuilder?.setSolidColor(ContextCompat.getColor(context,
                        R.color.color_EDEDED))?.intoBackground()
                    tagText?.textColorBuilder?.setTextColor(ContextCompat.getColor(context,
                        R.color.color_8C8C8C))?.intoTextColor()
                }
            }
        }
    }
}
