/*
 * Shows the "hotest" items in a two-column grid with pull-to-refresh and load-more, paging by
 * cursor instead of by page number. initView reads the intent extras, sets the title and attaches
 * the adapter and listeners, and initData runs the first load. Each load posts the current lastId.
 * The callback replaces or appends the adapter data, then moves lastId to the id of the last item
 * received. onRefresh resets the cursor to "0" before loading, and tapping an item opens
 * DetitleActivity with its id and collect count.
 */
package com.belrivel.ccj.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.adapter.HotListAdapter
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.HotList
import com.belrivel.ccj.http.model.HttpListData
import com.hjq.bar.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import core.base.adapter.listener.ItemClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class NewHotListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private var listId: String? = null
    private var listName: String? = null
    private var adapter: HotListAdapter? = null
    /**
     * True replaces the adapter contents with the response and false appends it; onRefresh and
     * onLoadMore set it before each load.
     */
    private var refresh = true
    // Id of the last loaded item, sent as the cursor for the next page
    private var lastId: String? = "0"

    /**
     * Looked up once by findViewById on first access and cached, so a read before the layout is
     * inflated would keep null.
     */
    private val refreshLayoutHolder by lazy { findViewById<SmartRefreshLayout>(R.id.refresh) }
    private val recyclerViewHolder by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val titleBarHolder by lazy { findViewById<TitleBar>(R.id.tar) }

    private fun loadData() {
        // POST with type "hotest" and the cursor lastId; no page size is sent, and the short-page
        // check below compares against 10.
        EasyHttp.post(this)
            .api(
                HotList()
                    .setType("hotest")
                    .setId(lastId)
            )
            .request(object : HttpCallback<HttpListData<HotList.Bean>>(this@NewHotListActivity) {
                override fun onSucceed(data: HttpListData<HotList.Bean>) {
                    findRefreshLayout()?.finishRefresh()
                    findRefreshLayout()?.finishLoadMore()

                    if (refresh) {
                        // On a refresh the short-page check is skipped, so load-more stays enabled
                        // after onRefresh re-enabled it.
                        adapter?.setData(data.list)
                    } else {
                        adapter?.addData(data.list)

                        // A page shorter than the page size is the last one
                        if ((data.list?.size ?: 0) < 10) {
                            findRefreshLayout()?.setEnableLoadMore(false)
                        }
                    }
                    // The cursor moves after every response, a refresh included. If a page ends
                    // with id "57", the next append sends "57". Without a list, or with an empty one,
                    // it falls back to "0", the start value that onRefresh also uses.
                    lastId = if (!data.list.isNullOrEmpty()) {
                        // The !! cannot throw because this branch runs only for a non-empty list;
                        // with 3 items it reads index 2.
                        data.list?.get(data.list?.size!! - 1)?.id
                    } else {
                        "0"
                    };
                }
            })
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        listId = getIntentString("id")
        listName = getIntentString("name")

        findTitleBar()?.setTitle(listName)

        findRefreshLayout()?.setOnRefreshListener(this)
        findRefreshLayout()?.setOnLoadMoreListener(this)

        // Two items per row.
        val layoutManager = GridLayoutManager(this, 2)
        findRecyclerView()?.setLayoutManager(layoutManager)

        adapter = HotListAdapter(this)
        adapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: RecyclerView?, v: View?, position: Int) {
                val intent = Intent(context, DetitleActivity::class.java)
                // Extras are read by position at tap time from the adapter's current data;
                // "number" carries the item's collectCount.
                intent.putExtra("id", adapter?.getItem(position)?.id)
                intent.putExtra("number", adapter?.getItem(position)?.collectCount)
                startActivity(intent)
            }
        })
        findRecyclerView()?.setAdapter(adapter)
    }

    private fun findRefreshLayout(): SmartRefreshLayout? {
        return refreshLayoutHolder
    }

    private fun findRecyclerView(): RecyclerView? {
        return recyclerViewHolder
    }

    private fun findTitleBar(): TitleBar? {
        return titleBarHolder
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_hot_list
    }

    // Loads the next page and appends it
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refresh = false
        loadData()
    }

    // Reloads from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        lastId = "0"
        // Re-enables load-more, which a short appended page may have switched off.
        refreshLayout.setEnableLoadMore(true)
        refresh = true
        loadData()
    }

}
