/*
 * Shows a single row of navigation entries, each with an icon and a title, and tracks which entry
 * is selected. Taps reach onItemClick because the adapter registers itself as its own click
 * listener. A tap on a new position is accepted outright, or only when canSelect approves it if a
 * PositionSelectListener is set. Each accepted change rebinds every row, and bind marks the row
 * whose position matches the stored one.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrivel.ccj.R
import app.base.BaseListAdapter
import core.base.adapter.listener.ItemClickListener

/**
 *    desc   : 首页列表菜单导航适配器
 */
internal class HomeNavigationAdapter(context: Context) : BaseListAdapter<HomeNavigationAdapter.NavItem>(context),
    ItemClickListener {

    /**
     * Passes itself to setOnItemClickListener once at construction, before any item is bound.
     */
    init {
        setOnItemClickListener(this)
    }

    /** 当前选中的位置 */
    private var selectedPosition = 0

    /** 选中监听 */
    private var listener: PositionSelectListener? = null

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder();
    }

    fun setListener(listener: PositionSelectListener?) {
        this.listener = listener
    }

    /**
     * Sets the selection directly without asking canSelect, then rebinds every row so the old and
     * new entries both refresh their selected flags.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // The span count is the item count at the moment this runs, so all entries sit in one row.
        // For example, four items give four equal columns, so items should be set before this is
        // called.
        return GridLayoutManager(context, getItemCount(), RecyclerView.VERTICAL, false)
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // Tapping the entry that is already selected is ignored and never reaches the listener.
        if (selectedPosition == position) {
            return
        }

        val listener = listener
        if (listener == null) {
            selectedPosition = position
            notifyDataSetChanged()
            return
        }

        // If canSelect returns false, the current selection and the views stay as they are.
        if (listener.canSelect(position)) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    inner class ItemHolder : BaseListAdapter<NavItem>.BaseItemHolder(R.layout.home_navigation_item) {

        private val iconView: ImageView? by lazy { findViewById(R.id.iv_home_navigation_icon) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_home_navigation_title) }

        override fun bind(position: Int) {
            val item = getItem(position)
            iconView?.setImageDrawable(item.drawable)
            titleView?.text = item.text
            iconView?.isSelected = getSelectedPosition() == position
            titleView?.isSelected = getSelectedPosition() == position
        }
    }

    class NavItem internal constructor(val text: String?, val drawable: Drawable?)

    interface PositionSelectListener {
        fun canSelect(position: Int): Boolean
    }
}
