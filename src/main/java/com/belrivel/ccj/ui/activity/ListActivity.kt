/*
 * Shows a paged list for the id and name passed in the intent, with pull-to-refresh and load-more.
 * initView reads the intent extras, sets the title, makes this activity both refresh listeners and
 * attaches the adapter, and initData starts the first load. onRefresh and onLoadMore only adjust
 * page and refresh before calling loadData. The loadData callback then stops the spinners,
 * advances page, and either replaces or appends the adapter data. Tapping an item opens
 * DetitleActivity with that item's id and collect count.
 */
package com.belrivel.ccj.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.adapter.ListItemAdapter
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.ListApi
import com.belrivel.ccj.http.model.HttpListData
import com.hjq.bar.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import core.base.adapter.listener.ItemClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class ListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Read from the "id" intent extra in initView and sent as the list id of every request.
     */
    private var listId: String? = null
    private var listName: String? = null
    /**
     * Zero-based page index sent with each request. onRefresh resets it to 0, and every successful
     * response advances it.
     */
    private var page = 0
    /**
     * True replaces the adapter contents with the response and false appends it. onLoadMore and onRefresh set it
     * before each load.
     */
    private var refresh = true

    /**
     * Looked up by findViewById on first access and then cached, so a read before the layout is
     * inflated would keep null for good.
     */
    private val refreshLayoutHolder by lazy { findViewById<SmartRefreshLayout>(R.id.refresh) }
    private val recyclerViewHolder by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val titleBarHolder by lazy { findViewById<TitleBar>(R.id.tar) }

    private fun loadData() {
        // GET for 10 items of list listId at index page. With page 0 the first page is requested;
        // after it succeeds page is 1, so the next load-more asks for index 1.
        EasyHttp.get(this)
            .api(
                ListApi()
                    .setId(listId)
                    .setPage(page)
                    .setSize(10)
            )
            .request(object : HttpCallback<HttpListData<ListApi.Bean>>(this@ListActivity) {
                override fun onSucceed(data: HttpListData<ListApi.Bean>) {
                    // Both are finished whatever gesture started the load, so one callback serves
                    // refresh and load-more alike.
                    findRefreshLayout()?.finishRefresh()
                    findRefreshLayout()?.finishLoadMore()
                    page++

                    if (refresh) {
                        // On a refresh the short-page check below is skipped, so load-more stays
                        // enabled after onRefresh re-enabled it.
                        adapter?.setData(data.list)
                    } else {
                        adapter?.addData(data.list)

                        // A page shorter than the page size is the last one
                        if ((data.list?.size ?: 0) < 10) {
                            findRefreshLayout()?.setEnableLoadMore(false)
                        }
                    }
                }
            })

    }

    /**
     * Null until initView creates it; every use goes through ?. so nothing is shown while it is
     * null.
     */
    private var adapter: ListItemAdapter? = null

    override fun initData() {
        loadData()
    }

    override fun initView() {
        listId = getIntentString("id")
        listName = getIntentString("name")

        findTitleBar()?.setTitle(listName)

        findRefreshLayout()?.setOnRefreshListener(this)
        findRefreshLayout()?.setOnLoadMoreListener(this)

        val layoutManager = LinearLayoutManager(this)
        findRecyclerView()?.setLayoutManager(layoutManager)

        adapter = ListItemAdapter(this)
        adapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: RecyclerView?, v: View?, position: Int) {
                // Extras are read by position at tap time from the adapter's current data;
                // "number" carries the item's collectCount.
                val intent = Intent(context, DetitleActivity::class.java)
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
        return R.layout.activity_list
    }

    // Loads the next page and appends it
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refresh = false
        loadData()
    }

    // Reloads from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        // Re-enables load-more, which a short appended page may have switched off.
        refreshLayout.setEnableLoadMore(true)
        refresh = true
        loadData()
    }

}
