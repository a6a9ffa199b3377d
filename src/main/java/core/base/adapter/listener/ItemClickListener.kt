/*
 * position comes from bindingAdapterPosition and can be -1 while rows change; recyclerView is null
 * after the adapter is detached.
 */
package core.base.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Told when a row of a BaseListAdapter is tapped.
 */
interface ItemClickListener {
    fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int)
}
