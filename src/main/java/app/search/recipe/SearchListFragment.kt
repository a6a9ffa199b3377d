/*
 * Loads recipe search results one page at a time, with pull-to-refresh and scroll-to-load-more.
 * newInstance packs five strings into the arguments, and initData unpacks them and calls loadData.
 * loadData sends a request only when name equals the fixed string "综合". A searchType of "2" goes
 * to requestRecipesByType, and any other searchType goes to requestRecipes together with
 * requestSort. The refresh and load-more listeners share page and isRefresh with the success
 * callbacks: onRefresh resets page and turns on replace mode, onLoadMore turns on append mode, and
 * each successful response advances page.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import core.base.adapter.listener.ItemClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class SearchListFragment : BaseFragment<SeachActivity>(), OnRefreshListener, OnLoadMoreListener {



    private val refreshLayoutProvider by lazy { findViewById<SmartRefreshLayout>(R.id.reshLayout) }
    private val recyclerViewProvider by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    private var adapter: HotlistAdapter? = null
    private var orderType: String? = null
    private var caiName: String? = null
    private var searchType: String? = null
    private var ingredientName: String? = null
    private var name: String? = null

    companion object {

        /**
         * These keys must match the ones initData reads, including the capital S in "SearchType".
         */
        fun newInstance(name: String, searchType: String, caiName: String, orderType: String,ingredientName: String): SearchListFragment {
            val fragment = SearchListFragment()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("SearchType", searchType)
            bundle.putString("caiName", caiName)
            bundle.putString("orderType", orderType)
            bundle.putString("ingredientName", ingredientName)

            fragment.setArguments(bundle)
            return fragment
        }

    }



    /**
     * This is the page index sent with the next request. It starts at 0 and grows only in a
     * success callback, so after a failed request the next load more asks for the same page again.
     */
    private var page:Int = 0
    /**
     * When true, the next successful response replaces the adapter data. When false, it is
     * appended.
     */
    private var isRefresh:Boolean = true

    private fun loadData() {
        when {
            // For any other name, including null, nothing is sent, and neither finishRefresh nor
            // finishLoadMore is called.
            name.equals("综合") -> {
                when {
                    searchType.equals("2") -> {
                        // The fields are mutable vars, so Kotlin cannot smart-cast them. The !!
                        // calls rely on these null checks, because a missing argument leaves a
                        // field null.
                        if (caiName != null && searchType != null) {
                            requestRecipesByType(caiName!!,"",searchType!!)
                        }
                    }
                    else -> {
                        if (caiName != null && searchType != null) {
                            // caiName is sent both as the keyword and as the ingredient name, and
                            // the order type is sent as an empty string.
                            requestRecipes(caiName!!,"",caiName!!,searchType!!)
                        }
                        // This call runs on every loadData in this branch, on refresh and on load
                        // more alike.
                        caiName?.let { requestSort(it) }
                    }
                }

            }

        }
    }
    /**
     * Posts HotlistApi with the current page. On success, both refresh indicators are finished no
     * matter which gesture started the request.
     */
    private fun requestRecipes(caiName: String,orderType: String,ingredientName:String,searchType:String) {
        EasyHttp.post(this)
                .api(HotlistApi()
                        .setKeyword(caiName)
                        .setSearchType(searchType)
                        .setIngredientName(ingredientName)
                        .setPage(page)
                        .setOrderType(orderType))
                .request(object : HttpCallback<HttpData<HotlistApi.Bean>>(this) {
                    override fun onSucceed(data: HttpData<HotlistApi.Bean>) {
                        refreshLayoutProvider?.finishRefresh()
                        refreshLayoutProvider?.finishLoadMore()
                        // page advances before the rows are applied. For example, a refresh
                        // requests page 0, and its success sets page to 1, so the next load more
                        // requests page 1.
                        page+=1;
                        if(isRefresh){
                            // The response list goes to setData as is, even when it is null.
                            adapter?.setData(data.data?.recipeResultList2)
                        }else{
                            adapter?.addData(data.data?.recipeResultList2)
                            // Only on load more does a page of fewer than 10 rows lead to
                            // setEnableLoadMore(false); a refresh never does.
                            if ((data.data?.recipeResultList2?.size ?: 0) < 10) {
                                refreshLayoutProvider?.setEnableLoadMore(false)
                            }
                        }
                    }
                })
    }
    /**
     * Works the same as requestRecipes, but no ingredient name is set on the request.
     */
    private fun requestRecipesByType(caiName: String,orderType: String,searchType:String) {
        EasyHttp.post(this)
                .api(HotlistApi()
                        .setKeyword(caiName)
                        .setSearchType(searchType)
                        .setPage(page)
                        .setOrderType(orderType))
                .request(object : HttpCallback<HttpData<HotlistApi.Bean>>(this) {
                    override fun onSucceed(data: HttpData<HotlistApi.Bean>) {
                        refreshLayoutProvider?.finishRefresh()
                        refreshLayoutProvider?.finishLoadMore()
                        page+=1;
                        if(isRefresh){
                            adapter?.setData(data.data?.recipeResultList2)
                        }else{
                            adapter?.addData(data.data?.recipeResultList2)
                            if ((data.data?.recipeResultList2?.size ?: 0) < 10) {
                                refreshLayoutProvider?.setEnableLoadMore(false)
                            }
                        }
                    }
                })
    }

    private fun requestSort(type:String) {
        // Sends a GET request with the given string as the ingredient name.
        EasyHttp.get(this)
                .api(HotSortApi()
                        .setIngredientName(type))
                .request(object : HttpCallback<HttpListData<String>>(this) {
                    override fun onSucceed(data: HttpListData<String>) {
                        // The result is not used
                    }
                })
    }
    override fun getLayoutId(): Int {
        return R.layout.frament_seach_list
    }

    override fun initView() {
        refreshLayoutProvider?.setOnRefreshListener(this)
        refreshLayoutProvider?.setOnLoadMoreListener(this)
        val manager = LinearLayoutManager(getAttachActivity())
        recyclerViewProvider?.layoutManager = manager
        // If no activity is attached, adapter is null and the click listener and list binding do
        // nothing.
        adapter = getAttachActivity()?.let { HotlistAdapter(it) }
        adapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                val intent = Intent(context, DetitleActivity::class.java)
                intent.putExtra("id",adapter?.getItem(position)?.id)
                // The "number" extra carries the tapped row's collectNum.
                intent.putExtra("number",adapter?.getItem(position)?.collectNum)
                startActivity(intent)
            }

        })
        recyclerViewProvider?.adapter = adapter
    }

    override fun initData() {
        // arguments is null when the fragment is built without newInstance. Then all five fields
        // stay null and loadData sends nothing.
        val bundle = arguments
        name = bundle?.getString("name")
        searchType = bundle?.getString("SearchType")
        caiName = bundle?.getString("caiName")
        orderType = bundle?.getString("orderType")
        ingredientName = bundle?.getString("ingredientName")
        loadData()
    }


    /**
     * Sets replace mode and reloads from the first page, with load-more on again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        // Load more is turned back on here because a short page during an earlier load more may
        // have disabled it.
        refreshLayout.setEnableLoadMore(true)
        isRefresh = true
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is not reset here, so loading continues from the page after the last successful
        // response.
        isRefresh = false
        loadData()
    }

}
