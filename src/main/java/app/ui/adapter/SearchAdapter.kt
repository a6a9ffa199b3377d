/*
 * Shows a list of plain strings, writing each one into the text view of an item_seach_list row,
 * and returns a fresh holder for every view type.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.belrivel.ccj.R
import com.hjq.shape.view.ShapeTextView
import app.base.BaseListAdapter

class SearchAdapter (context: Context) : BaseListAdapter<String>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter<String>.BaseItemHolder {

        return SearchItemHolder()
    }
    /**
     * @fun 列表条目ViewHolder
     */
    inner class SearchItemHolder :  BaseListAdapter<String>.BaseItemHolder(R.layout.item_seach_list) {
        /**
         * The view is looked up once per holder on first use and reused when the holder is
         * rebound. A null result skips the text update.
         */
        private val name by lazy {
            findViewById<ShapeTextView>(R.id.tv_name)
        }
        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            name?.text = getItem(position)

        }

    }

}
