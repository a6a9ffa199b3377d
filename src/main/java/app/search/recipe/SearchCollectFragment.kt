/*
 * Lists recipe search results ordered by "collectNum", paging through them with pull-to-refresh
 * and load-more. The arguments from newInstance are read once in initData, and loadData then
 * chooses a keyword-only or a keyword-plus-ingredient POST by search type. Both request callbacks
 * share page and refreshing. They advance the page on success and either reset the rows or extend
 * them, and the two refresh-layout listeners set that mode before each reload. Row taps start the
 * detail screen with the row's id and collect count.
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

class SearchCollectFragment : BaseFragment<SeachActivity>(), OnRefreshListener,
    OnLoadMoreListener {
    companion object {
        /**
         * The "name" argument becomes sortType, and loadData only requests when it equals the
         * collect sort label; the other keys must match initData exactly.
         */
        fun newInstance(
            name: String,
            searchType: String,
            caiName: String,
            orderType: String,
            ingredientName: String
        ): SearchCollectFragment {
            val fragment = SearchCollectFragment()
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
     * Cached on first access, so reading it before the view is created would keep null for the
     * fragment's lifetime.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.reshLayout) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_list) }
    private var sortType: String? = null
    private var searchType: String? = null
    private var dishName: String? = null
    private var orderType: String? = null
    private var ingredientName: String? = null
    private var adapter: HotlistAdapter? = null
    override fun getLayoutId(): Int = R.layout.frament_seach_list2

    override fun initData() {
        // Missing keys leave the matching field null.
        val args = arguments
        sortType = args?.getString("name")

        searchType =args?.getString("SearchType")

        dishName = args?.getString("caiName")

        orderType =args?.getString("orderType")

        ingredientName = args?.getString("ingredientName")
        loadData()
    }
    private fun loadData() {
        // A null sortType compares false here without throwing, so nothing is requested.
        if (sortType.equals("收藏最多")) {
            // "2" means keyword-only; any other value, null included, takes the second branch.
            if (searchType.equals("2")) {
                if (dishName != null && searchType != null) {
                    requestRecipesByType(dishName!!, "collectNum", searchType!!)
                }
            } else {
                // The dish name is passed both as keyword and as ingredient name.
                if (dishName != null && searchType != null) {
                    requestRecipes(dishName!!, "collectNum", dishName!!, searchType!!)
                }
                // Independent of the recipe request: it goes out whenever dishName is non-null.
                dishName?.let { requestSort(it) }
            }
        }

    }

    /**
     * Parameters are non-null here, so loadData's null checks and !! are what let these calls
     * compile.
     */
    private fun requestRecipes(
        keyword: String,
        orderType: String,
        ingredientName: String,
        searchType: String
    ) {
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
                    // Incremented only on success; a failed request leaves page unchanged, so
                    // retrying asks for the same page.
                    page += 1
                    // Both indicators are closed regardless of which one was showing.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // The mode set by onRefresh or onLoadMore decides whether rows are swapped or
                    // added.
                    if (refreshing) {
                        //获取是数据
                        adapter?.setData(data.data?.recipeResultList2)
                    } else {
                        //追加数据
                        adapter?.addData(data.data?.recipeResultList2)
                        // Checked only when appending. For example, a reply of 10 rows keeps
                        // load-more on, while 9 rows or a null list turns it off until the next
                        // pull-down.
                        if((data.getData()?.recipeResultList2?.size ?: 0) < 10){
                            refreshLayout?.setEnableLoadMore(false)
                        }
                    }
                }
            })
    }




    /**
     * Declared below the first request method but shared by every request and listener; it starts
     * at 0 like the value onRefresh restores.
     */
    private var page = 0
    //是否是刷新
    private var refreshing = true
    /**
     * Omits the ingredient name but otherwise matches requestRecipes, including the less-than-10
     * rule for appended pages.
     */
    private fun requestRecipesByType(keyword: String, orderType: String, searchType: String) {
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
     * GET for the sort list; its reply leaves page, refreshing and the rows as they were.
     */
    private fun requestSort(ingredientName: String) {
        EasyHttp.get(this)
            .api(HotSortApi().setIngredientName(ingredientName))
            .request(object : HttpCallback<HttpListData<String?>>(this) {
                override fun onSucceed(data: HttpListData<String?>) {
                    //结果未使用
                }
            })
    }

    /**
     * Registers this fragment for both gestures, then creates the adapter only when a context is
     * available and attaches it to the list.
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
                // The item is looked up by the tapped position; its id and collectNum go out as
                // the "id" and "number" extras.
                val item = adapter?.getItem(position)
                intent.putExtra("id", item?.id)
                intent.putExtra("number", item?.collectNum)
                startActivity(intent)
            }
        })
        recyclerView?.adapter = adapter
    }

    /**
     * Resetting before loadData makes the reply replace the rows starting from page 0, and
     * re-enabling load-more undoes an earlier short page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshing = true
        page = 0
        refreshLayout.setEnableLoadMore(true)
        //刷新整个界面
        loadData()
    }

    /**
     * Leaves page as it is, so the request fetches the page after the last successful one and
     * appends it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshing = false
        //上拉接着加载
        loadData()
    }
}
