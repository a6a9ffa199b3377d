/*
 * Shows the user's collected recipe list from SearchHistoryStore, or a placeholder text when that
 * list is null or empty. initView sets up the RecyclerView and adapter once, and onResume reloads
 * the list each time the fragment returns to the foreground. The right title-bar action removes
 * the "LIST" key from SPUtils and then reloads the list the same way. Tapping a row opens
 * DetitleActivity with that row's id, and the left action opens AboutActivity.
 */
package app.search.recipe

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aop.SingleClick
import app.base.BaseFragment
import app.theme.SearchHistoryStore
import app.ui.adapter.DetailAdapter
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.DetitleApi
import com.belrivel.ccj.ui.activity.AboutActivity
import com.belrivel.ccj.ui.activity.DetitleActivity
import com.belrivel.ccj.ui.activity.HomeActivity
import com.hjq.shape.view.ShapeTextView
import com.blankj.utilcode.util.SPUtils
import core.base.adapter.listener.ItemClickListener

class MineFragment : BaseFragment<HomeActivity>() {

    /**
     * Both views are looked up on first use and then cached for the life of the fragment instance.
     */
    private val collectListProvider by lazy { findViewById<RecyclerView>(R.id.rv_collect) }
    private val conciseTextProvider by lazy { findViewById<ShapeTextView>(R.id.tv_conice) }

    private var adapter: DetailAdapter? = null
    private var beans: List<DetitleApi.Bean>? = null

    companion object {

        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment
    }

    override fun initView() {
        val manager = LinearLayoutManager(getAttachActivity())
        collectListProvider?.layoutManager = manager
        // If no activity is attached, adapter stays null, and every later adapter call uses ?. so
        // it does nothing.
        adapter = getAttachActivity()?.let { DetailAdapter(it) }
        adapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                val intent = Intent(context, DetitleActivity::class.java)
                // The id is read from the adapter when the row is tapped, so position indexes
                // whatever list onResume or onRightClick last passed to setData.
                intent.putExtra("id", adapter?.getItem(position)?.id)
                // Every row gets this same fixed string, whereas SearchListFragment passes each
                // row's collectNum.
                intent.putExtra("number", "6618")
                startActivity(intent)
            }

        })
        collectListProvider?.adapter = adapter
    }

    override fun initData() {

    }

    override fun isSwipeEnabled(): Boolean {
        return !super.isSwipeEnabled()
    }

    override fun onResume() {
        super.onResume()
        // The list is read again on every resume, so entries collected on other screens show up
        // when the user comes back here.
        beans = SearchHistoryStore.getCollectList()
        if (beans == null || beans!!.size == 0) {
            conciseTextProvider?.visibility = View.VISIBLE
            collectListProvider?.visibility = View.GONE
        } else {
            conciseTextProvider?.visibility = View.GONE
            collectListProvider?.visibility = View.VISIBLE
            // Adapter data is replaced only in the non-empty case.
            adapter?.setData(beans)
        }

    }

    @SingleClick
    override fun onClick(view: View) {
        // No view of this fragment has its own click handling
        when (view.id) {
        }
    }

    override fun onLeftClick(view: View) {
        super.onLeftClick(view)
        // The base handler runs first, then AboutActivity is started.
        startActivity(AboutActivity::class.java)
    }

    override fun onRightClick(view: View) {
        super.onRightClick(view)
        // The store is read only after this call, and then the same empty or non-empty switch as
        // in onResume applies.
        SPUtils.getInstance().remove("LIST")
        beans = SearchHistoryStore.getCollectList()

        if (beans == null || beans!!.size == 0) {
            conciseTextProvider?.visibility = View.VISIBLE
            collectListProvider?.visibility = View.GONE
        } else {
            conciseTextProvider?.visibility = View.GONE
            collectListProvider?.visibility = View.VISIBLE
            adapter?.setData(beans)
        }

    }
}
