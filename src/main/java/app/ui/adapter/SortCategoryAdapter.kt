/*
 * Shows a list of categories in which each row holds its title and a nested four-column grid of
 * that category's sub-items. Tapping a sub-item opens ListActivity with that sub-item's id and
 * name as extras. A category may be null; its title text and nested list are then passed on as
 * null.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import core.base.adapter.listener.ItemClickListener
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.TotalSortListApi
import com.belrivel.ccj.ui.activity.ListActivity
import com.hjq.shape.view.ShapeTextView

/**
 *    desc   : 分类列表适配器
 */
class SortCategoryAdapter(context: Context) : BaseListAdapter<TotalSortListApi.Bean?>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return CategoryHolder()
    }

    interface OnSortSelectListener {
        /**
         * 当某个分类被选择的时候回调
         */
        fun onSortSelected(item: TotalSortListApi.List2?)
    }

    /**
     * Holder for one category row. Its inner adapter field is replaced on every bind.
     */
    inner class CategoryHolder : BaseItemHolder(R.layout.item_total_sort1) {
        private val nameView: ShapeTextView? by lazy { findViewById(R.id.tv_name) }
        private var innerAdapter: SortItemAdapter? = null
        private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_sort2) }

        override fun bind(position: Int) {
            if (nameView != null) {
                nameView!!.text = getItem(position)?.name
            }
            // Each bind builds a fresh grid layout manager and a fresh nested adapter, so a
            // recycled row never keeps the previous category's items or click handler.
            val layoutManager = GridLayoutManager(context, 4)
            if (recyclerView != null) {
                recyclerView!!.layoutManager = layoutManager
            }
            innerAdapter = SortItemAdapter(context)
            innerAdapter?.setOnItemClickListener(object : ItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                    val intent = Intent(context, ListActivity::class.java)
                    // The position here is inside the nested grid, so the id and name come from
                    // the tapped sub-item, not from the category.
                    intent.putExtra("id", innerAdapter?.getItem(position)?.id)
                    intent.putExtra("name", innerAdapter?.getItem(position)?.name)
                    context.startActivity(intent)
                }
            })
            if (recyclerView != null) {
                recyclerView!!.adapter = innerAdapter
            }
            if (innerAdapter != null) {
                innerAdapter!!.setData(getItem(position)?.list)
            }
        }
    }
}
