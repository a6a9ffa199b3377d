/*
 * Drives a tab bar as a RecyclerView adapter in which each string item is one tab, and a single
 * selected position decides which tab shows its underline and selected state. In fixed mode the
 * tabs share one grid row with a column per tab; otherwise they scroll in a horizontal list. Taps
 * go through the adapter's own click handler, and an OnTabSelectListener may veto them. A
 * registered data observer rebuilds the grid whenever the tab count changes and pulls the
 * selection back after removals.
 */
package app.ui.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import core.base.adapter.listener.ItemClickListener
import com.belrivel.ccj.R

/**
 *    desc   : Tab 导航条适配器
 */
class TabStrip : BaseListAdapter<String?>, ItemClickListener {
    private var listener: OnTabSelectListener? = null
    private val tabMode: Int // 显示模式

    /** 选中位置  */
    private var selectedPosition = 0

    /** 固定模式 true: 填满屏幕  false：超出横向滑动  */
    private val fixed: Boolean

    /** In fixed mode every tab has a column of its own. */
    private val spanCount: Int
        get() = itemCount

    constructor(context: Context) : this(context, TAB_MODE_DESIGN, true)
    constructor(context: Context, tabMode: Int) : this(context, tabMode, true)
    constructor(context: Context, tabMode: Int, fixed: Boolean) : super(context) {
        this.tabMode = tabMode
        this.fixed = fixed
        // The adapter listens to its own clicks, so all tap-driven selection logic stays in
        // onItemClick.
        setOnItemClickListener(this)
        // Needed because the fixed grid's column count equals the item count, so the grid has to
        // be rebuilt when tabs are added or removed.
        registerAdapterDataObserver(AdapterObserver())
    }

    fun setListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return if (fixed) {
            // Column count equals the tab count, clamped to 1 so that an empty list still gets a
            // valid grid; for example, 3 tabs give 3 columns and 0 tabs give 1.
            var spanCount = spanCount
            if (spanCount < 1) {
                spanCount = 1
            }
            GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        } else {
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Every position reports the mode chosen at construction, so all holders are of the same kind.
     * A mode other than the two constants fails with an exception in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return tabMode
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removing the item animator stops the default change animation, so a selection change
        // redraws the tabs at once.
        recyclerView.itemAnimator = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return when (viewType) {
            TAB_MODE_DESIGN -> DesignTabHolder()
            TAB_MODE_SLIDING -> SlidingTabHolder()
            else -> throw IllegalArgumentException("are you ok?")
        }
    }

    /**
     * Tapping the already selected tab does nothing. Without a listener any tap selects the tab;
     * with one, the tab is selected only if shouldSelectTab returns true. The notifyDataSetChanged
     * call also reaches AdapterObserver.onChanged, which rebuilds the grid layout manager in fixed
     * mode.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        if (selectedPosition == position) {
            return
        }
        if (listener == null) {
            selectedPosition = position
            notifyDataSetChanged()
            return
        }
        if (listener!!.shouldSelectTab(recyclerView, position)) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Selects a tab from code without asking the listener. Only the old and new tabs are redrawn,
     * and the layout manager is not rebuilt.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition == position) {
            return
        }
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    fun interface OnTabSelectListener {
        /**
         * 是否选择某个 Tab
         */
        fun shouldSelectTab(recyclerView: RecyclerView?, position: Int): Boolean
    }

    inner class DesignTabHolder : BaseItemHolder(R.layout.tab_item_design) {
        private val titleView: TextView? by lazy {
            findViewById(R.id.tv_tab_design_title)
        }
        private val lineView: View? by lazy {
            findViewById(R.id.v_tab_design_line)
        }

        override fun bind(position: Int) {
            if (titleView != null) {
                titleView!!.text = getItem(position)
            }
            if (titleView != null) {
                titleView!!.isSelected = selectedPosition == position
            }
            if (lineView != null) {
                lineView!!.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
            }
        }

        init {
            // In fixed mode the tab is widened to fill its grid column.
            if (fixed) {
                val layoutParams = getItemView().layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                getItemView().layoutParams = layoutParams
            }
        }
    }

    inner class SlidingTabHolder : BaseItemHolder(R.layout.tab_item_sliding),
        ValueAnimator.AnimatorUpdateListener {
        private val titleView: TextView? by lazy {
            findViewById(R.id.tv_tab_sliding_title)
        }
        private val lineView: View? by lazy {
            findViewById(R.id.v_tab_sliding_line)
        }
        private val notSelectSize: Int by lazy { resources.getDimension(R.dimen.sp_14).toInt() }
        private val selectSize: Int by lazy { resources.getDimension(R.dimen.sp_15).toInt() }
        override fun bind(position: Int) {
            if (lineView != null) {
                lineView!!.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
            }
            if (titleView == null) {
                return
            }
            titleView!!.text = getItem(position)
            titleView!!.isSelected = selectedPosition == position
            // The text size is read back in pixels and truncated to Int so it can be compared with
            // the lazily resolved sizes.
            val oldTextSize = titleView!!.textSize.toInt()
            if (selectedPosition == position) {
                if (oldTextSize != selectSize) {
                    // The size animates only when it differs, so rebinding an already selected tab
                    // causes no animation. The animation starts from the other fixed size, not
                    // from the current one.
                    animateTextSize(notSelectSize, selectSize)
                }
            } else {
                if (oldTextSize != notSelectSize) {
                    animateTextSize(selectSize, notSelectSize)
                }
            }
        }

        private fun animateTextSize(oldSize: Int, newSize: Int) {
            val animator = ValueAnimator.ofInt(oldSize, newSize)
            animator.addUpdateListener(this)
            animator.duration = 100
            animator.start()
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (titleView != null) {
                titleView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, (animation.animatedValue as Int).toFloat())
            }
        }

        init {
            // New holders start at the unselected size, so a selected tab grows on its first bind.
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, notSelectSize.toFloat())
            if (fixed) {
                val layoutParams = getItemView().layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                getItemView().layoutParams = layoutParams
            }
        }
    }

    /**
     * Rebuilds the layout manager only for changes that alter the tab count. Range changes and
     * moves keep the count and are ignored.
     */
    inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            refreshLayoutManager()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {}
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {}
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            refreshLayoutManager()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {}
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            refreshLayoutManager()
            // For example, removing 2 tabs from position 3 gives a threshold of 1: a selection at
            // 4 moves to 1, and a selection at 1 stays.
            if (getSelectedPosition() > positionStart - itemCount) {
                setSelectedPosition(maxOf(positionStart - itemCount, 0))
            }
        }

        private fun refreshLayoutManager() {
            // Horizontal scrolling mode has no column count to update.
            if (!fixed) {
                return
            }
            if (recyclerView != null) {
                recyclerView!!.layoutManager = createLayoutManager(context)
            }
        }
    }

    companion object {
        /**
         * 设计风格
         */
        const val TAB_MODE_DESIGN = 0x01

        /**
         * 滑动风格
         */
        const val TAB_MODE_SLIDING = 0x02
    }
}
