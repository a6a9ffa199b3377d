/*
 * Shows guide pages whose items are drawable resource ids, one image per row.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.belrivel.ccj.R

import app.base.BaseListAdapter

class GuideAdapter(context: Context) : BaseListAdapter<Int>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder =
        GuideViewHolder()

    inner class GuideViewHolder : BaseItemHolder(R.layout.guide_item) {

        // The root of guide_item must be an ImageView, or this cast throws on the first bind.
        private val imageView: ImageView by lazy {
            getItemView() as ImageView
        }

        override fun bind(position: Int) {
            imageView.setImageResource(getItem(position))
        }
    }
}
