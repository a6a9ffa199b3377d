/*
 * Shows the category groups. initView puts a SortCategoryAdapter on rv_total_sort, and initData
 * posts TotalSortListApi and hands the reply's list to setData.
 */
package app.search.recipe

import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.adapter.SortCategoryAdapter
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.TotalSortListApi
import com.belrivel.ccj.http.model.HttpListData
import com.belrivel.ccj.ui.activity.HomeActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/**
 * The categories tab: every group of categories, each a grid of its sub-categories.
 */
class SearchTabTarget : BaseFragment<HomeActivity>() {

    /**
     * Looked up through BaseFragment.findViewById, which needs rootView; the first use is in
     * initView, after rootView is set.
     */
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_total_sort) }
    private var adapter: SortCategoryAdapter? = null

    override fun getLayoutId(): Int = R.layout.search_tab_target

    override fun initView() {
        adapter = SortCategoryAdapter(requireContext())
        recyclerView?.adapter = adapter
    }

    override fun initData() {
        EasyHttp.post(this)
            .api(TotalSortListApi())
            .request(object : HttpCallback<HttpListData<TotalSortListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<TotalSortListApi.Bean>) {
                    // A null list leaves the adapter empty; a failure goes to this fragment's
                    // onFail, which toasts it.
                    adapter?.setData(result.list)
                }
            })
    }
}
