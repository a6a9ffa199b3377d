/*
 * Shows a paged list of recipe search results, ordered by "enjoyNum", inside a pull-to-refresh
 * layout. newInstance packs five strings into the fragment arguments, and initData reads them back
 * and calls loadData, which picks one of two POST requests by search type. Each successful reply
 * advances the page counter that both requests share. It then replaces or appends the rows
 * depending on the refreshing flag, which onRefresh and onLoadMore set before reloading. Tapping a
 * row opens the detail screen with that row's id and collect count.
 */
package app.search.recipe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.adapter.HotlistAdapter
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.HotSortApi
import com.belrivel.ccj.http.api.HotlistApi
import com.belrivel.ccj.http.model.HttpData
import com.belrivel.ccj.http.model.HttpListData
import com.belrivel.ccj.ui.activity.DetitleActivity
import com.belrivel.ccj.ui.activity.SeachActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import core.base.adapter.listener.ItemClickListener

class SearchBrowseFragment : BaseFragment<SeachActivity>(), OnRefreshListener,
    OnLoadMoreListener {
    companion object {
        /**
         * The bundle keys here, including the capital S in "SearchType", must match the ones
         * initData reads, or the field comes back null and loadData sends nothing.
         */
        fun newInstance(
            name: String,
            searchType: String,
            caiName: String,
            orderType: String,
            ingredientName: String
        ): SearchBrowseFragment {
            val fragment = SearchBrowseFragment()
            val args = Bundle()
            args.putString("name", name)
            args.putString("SearchType", searchType)
            args.putString("caiName", caiName)
            args.putString("orderType", orderType)
            args.putString("ingredientName", ingredientName)
            fragment.setArguments(args)
            return fragment
        }
    }
    /**
     * findViewById runs on first access and lazy keeps whatever it returns, null included, so the
     * first access must come after the layout exists.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.reshLayout) }
    /**
     * Zero-based page index sent with each request; only successful replies advance it, and
     * onRefresh puts it back to 0.
     */
    private var page = 0
    //是否是刷新
    private var refreshing = true
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_list) }
    private var sortType: String? = null
    private var searchType: String? = null
    private var dishName: String? = null
    private var orderType: String? = null
    private var ingredientName: String? = null
    private var adapter: HotlistAdapter? = null

    override fun getLayoutId(): Int = R.layout.frament_seach_list3

    override fun initData() {
        // Any key missing from the bundle leaves its field null.
        val args = getArguments()
        sortType = args?.getString("name")

        searchType =args?.getString("SearchType")

        dishName = args?.getString("caiName")

        orderType =args?.getString("orderType")

        ingredientName = args?.getString("ingredientName")
        loadData()
    }
    private fun loadData() {
        // equals on a nullable String returns false for null instead of throwing, so a missing
        // sort label skips every request.
        if (sortType.equals("浏览最多")) {
            // Search type "2" sends only the keyword; any other value also sends the dish name as
            // the ingredient name and asks for the sort list.
            if (searchType.equals("2")) {
                if (dishName != null && searchType != null) {
                    requestRecipesByType(dishName!!, "enjoyNum", searchType!!)
                }
            } else {
                if (dishName != null && searchType != null) {
                    requestRecipes(dishName!!, "enjoyNum", dishName!!, searchType!!)
                }
                // Runs whenever dishName is set, even if searchType was null and no recipe request
                // went out.
                dishName?.let { requestSort(it) }
            }
        }
    }

    private fun requestRecipes(
        keyword: String?,
        orderType: String?,
        ingredientName: String?,
        searchType: String?
    ) {
        // page is read when the request is built, so a second call made before the first reply
        // arrives sends the same page number.
        EasyHttp.post(this)
            .api(
                HotlistApi()
                    .setKeyword(keyword)
                    .setSearchType(searchType)
                    .setIngredientName(ingredientName)
                    .setPage(page)
                    .setOrderType(orderType)
            )
            .request(object : HttpCallback<HttpData<HotlistApi.Bean?>>(this) {
                override fun onSucceed(data: HttpData<HotlistApi.Bean?>) {
                    // After a refresh reply, page goes from 0 to 1, so the next load-more asks for
                    // page 1.
                    page += 1
                    // Both indicators are finished whichever gesture started the request.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // True for the first load and pull-down, so the rows are replaced; false for
                    // load-more, so they are appended.
                    if (refreshing) {
                        //获取是数据
                        adapter?.setData(data.data?.recipeResultList2)

                    } else {
                        //追加数据
                        adapter?.addData(data.data?.recipeResultList2)
                        // Only appended pages can turn load-more off. A page of 7 rows gives 7 <
                        // 10 and disables it, and a null list counts as 0 and disables it too. A
                        // short first page leaves it on.
                        if((data.getData()?.recipeResultList2?.size ?: 0) < 10){
                            refreshLayout?.setEnableLoadMore(false)
                        }
                    }
                }
            })
    }

    /**
     * Same reply handling as requestRecipes, but the request carries no ingredient name.
     */
    private fun requestRecipesByType(keyword: String?, orderType: String?, searchType: String?) {
        EasyHttp.post(this)
            .api(
                HotlistApi()
                    .setKeyword(keyword)
                    .setSearchType(searchType)
                    .setPage(page)
                    .setOrderType(orderType)
            )
            .request(object : HttpCallback<HttpData<HotlistApi.Bean?>>(this) {
                override fun onSucceed(data: HttpData<HotlistApi.Bean?>) {
                    page += 1
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    if (refreshing) {
                        //获取是数据
                        adapter?.setData(data.data?.recipeResultList2)
                    } else {
                        //追加数据
                        adapter?.addData(data.data?.recipeResultList2)
                        if((data.getData()?.recipeResultList2?.size ?: 0) < 10){
                            refreshLayout?.setEnableLoadMore(false)
                        }
                    }
                }
            })
    }

    /**
     * Sent alongside requestRecipes in the non-"2" branch; its reply does not touch page,
     * refreshing or the rows.
     */
    private fun requestSort(ingredientName: String?) {
        EasyHttp.get(this)
            .api(HotSortApi().setIngredientName(ingredientName))
            .request(object : HttpCallback<HttpListData<String?>>(this) {
                override fun onSucceed(data: HttpListData<String?>) {
                    //结果未使用
                }
            })
    }

    /**
     * The adapter is built only if the fragment has a context. Request callbacks reach it through
     * safe calls, so replies that arrive while it is still null are not shown.
     */
    override fun initView() {
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        val linearLayoutManager =
            LinearLayoutManager(getAttachActivity())
        recyclerView?.layoutManager = linearLayoutManager
        adapter = context?.let {
            HotlistAdapter(it)
        }
        adapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                val intent = Intent(context, DetitleActivity::class.java)
                // A null item passes null extras rather than failing, because its fields are read
                // with safe calls.
                val item = adapter?.getItem(position)
                intent.putExtra("id", item?.id)
                intent.putExtra("number", item?.collectNum)
                startActivity(intent)
            }
        })
        recyclerView?.adapter = adapter
    }

    /**
     * page and refreshing are reset before loadData, so the request asks for page 0 and its reply
     * replaces the rows. Load-more is re-enabled in case a short page turned it off.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshing = true
        page = 0
        refreshLayout.setEnableLoadMore(true)
        //刷新整个界面
        loadData()
    }

    /**
     * page keeps the value the last successful reply left, so this asks for the next page and
     * appends it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshing = false
        //上拉接着加载
        loadData()
    }
}
