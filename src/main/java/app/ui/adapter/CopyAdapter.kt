/*
 * List adapter whose rows use the copy_item layout. getItemCount always reports ten rows, whatever
 * data the base adapter holds.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.belrivel.ccj.R

import app.base.BaseListAdapter

class CopyAdapter(context: Context):BaseListAdapter<String>(context) {
    override fun getItemCount(): Int = 10
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopyViewHolder=CopyViewHolder()

    inner class CopyViewHolder : BaseItemHolder(R.layout.copy_item){
        override fun bind(position: Int) {
        }
    }
}
