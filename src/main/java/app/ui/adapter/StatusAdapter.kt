/*
 * Shows each string in its list as one status_item row, writing the string into the row's text
 * view on bind. No selection or click handling is added here.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.belrivel.ccj.R
import app.base.BaseListAdapter

/**
 *    desc   : 状态显示适配器
 */
internal class StatusAdapter(context: Context) : BaseListAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusItemHolder {
        return StatusItemHolder()
    }

    inner class StatusItemHolder : BaseListAdapter<String>.BaseItemHolder(R.layout.status_item) {

        private val statusView by lazy {
            findViewById<TextView>(R.id.tv_status_text)
        }

        override fun bind(position: Int) {
            val statusMsg = getItem(position)
            statusView?.text = statusMsg
        }
    }
}
