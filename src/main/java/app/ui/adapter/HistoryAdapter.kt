/*
 * Shows history strings, setting each one as the text of the row's tv_name view in the
 * item_hostory layout.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import com.belrivel.ccj.R
import com.hjq.shape.view.ShapeTextView

import app.base.BaseListAdapter

class HistoryAdapter(context: Context) : BaseListAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter<String>.BaseItemHolder =
        HistoryViewHolder()

    inner class HistoryViewHolder : BaseItemHolder(R.layout.item_hostory) {

        // The view is found once per holder. If the layout has no tv_name, it stays null and bind
        // leaves the row unchanged.
        private val nameView: ShapeTextView? by lazy { findViewById(R.id.tv_name) }

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            nameView?.let {
                val item = getItem(position)
                it.text = item
            }
        }
    }
}
