/*
 * Keeps its own copy of the items and tells RecyclerView exactly what changed: setData redraws
 * everything, while addData and addItem report only the new rows at the end. Rows are inner
 * BaseItemHolders, so each one reads the adapter's context, recyclerView and click listener.
 * onBindViewHolder only passes the position to the holder's bind, which fetches its item with
 * getItem.
 */
package app.base

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.base.adapter.listener.ItemClickListener

/**
 * A RecyclerView adapter over a list of items; each row is a BaseItemHolder made from a layout.
 */
abstract class BaseListAdapter<T>(val context: Context) : RecyclerView.Adapter<BaseListAdapter<T>.BaseItemHolder>() {

    private val items = ArrayList<T>()
    private var itemClickListener: ItemClickListener? = null

    /** The RecyclerView this adapter is attached to, or null. */
    var recyclerView: RecyclerView? = null
        private set

    val resources: Resources
        get() = context.resources

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): T = items[position]

    /** Replaces all items; null leaves the list empty. */
    fun setData(data: List<T>?) {
        items.clear()
        // The items are copied in, so later changes to the caller's list don't show until setData
        // is called again.
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /** Appends items after the current ones. */
    fun addData(data: List<T>?) {
        if (data.isNullOrEmpty()) return
        items.addAll(data)
        // The new range starts at the old size: 10 items plus 3 gives a size of 13, so rows 10 to
        // 12 are reported as inserted.
        notifyItemRangeInserted(items.size - data.size, data.size)
    }

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    /** The layout manager given to a RecyclerView that has none when this adapter is attached. */
    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager? = LinearLayoutManager(context)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = createLayoutManager(context)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * recyclerView serves only as the parent for layout params and the row is not attached here,
     * because RecyclerView adds rows itself.
     */
    abstract inner class BaseItemHolder(layoutId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, recyclerView, false)),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        abstract fun bind(position: Int)

        fun getItemView(): View = itemView

        fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)

        override fun onClick(view: View) {
            // bindingAdapterPosition is passed on unchanged; it is RecyclerView.NO_POSITION (-1)
            // while the row is being removed, and recyclerView is null once the adapter has been
            // detached.
            itemClickListener?.onItemClick(recyclerView, view, bindingAdapterPosition)
        }
    }
}
