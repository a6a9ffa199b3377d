/*
 * Shows a home screen with a two-column grid of hot items fetched from the server, plus tappable
 * tiles that open search, list or full hot-list screens. initView wires the grid, its adapter and
 * the click listeners. The first load and pull-to-refresh both call loadHotList. On success it
 * stops the refresh indicator and hands the returned list to the adapter. Views are looked up
 * lazily on first access, and each result is cached for the fragment's lifetime.
 */
package app.search.recipe

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.theme.GridSpaceDecoration
import app.ui.adapter.HotListAdapter
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.HotList
import com.belrivel.ccj.http.model.HttpListData
import com.belrivel.ccj.ui.activity.DetitleActivity
import com.belrivel.ccj.ui.activity.HomeActivity
import com.belrivel.ccj.ui.activity.ListActivity
import com.belrivel.ccj.ui.activity.NewHotListActivity
import com.belrivel.ccj.ui.activity.SeachActivity
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import core.base.adapter.listener.ItemClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class HomeFragment : BaseFragment<HomeActivity>(), OnRefreshListener {
    /**
     * Every view field is nullable, so each use goes through ?. and does nothing if the lookup
     * returned null.
     */
    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.rv_hot)
    }
    private val refreshLayout: SmartRefreshLayout? by lazy {
        findViewById(R.id.sl_refresh)
    }
    private val breakfastImage: ShapeImageView? by lazy {
        findViewById(R.id.img_breakfast)
    }
    private val lunchImage: ShapeImageView? by lazy {
        findViewById(R.id.img_lunch)
    }
    private val dinnerImage: ShapeImageView? by lazy {
        findViewById(R.id.img_dinner)
    }
    private val newImage: ShapeImageView? by lazy {
        findViewById(R.id.img_new)
    }
    private val totalImage: ShapeImageView? by lazy {
        findViewById(R.id.img_total)
    }
    private val searchLayout: ShapeLinearLayout? by lazy {
        findViewById(R.id.ll_seach)
    }
    private val hotLayout: ShapeLinearLayout? by lazy {
        findViewById(R.id.ll_hot)
    }
    /**
     * Stays null if no activity was attached when initView ran, in which case the grid shows
     * nothing and item clicks never fire.
     */
    private var adapter: HotListAdapter? = null
    private var page = 1
    companion object {
        /**
         * The factory takes no arguments, so the fragment needs no bundle to start.
         */
        fun create() : HomeFragment {
            return HomeFragment()
        }
    }
    // Inverts the base class setting for this screen
    override val statusBarDark: Boolean
        get() = !super.statusBarDark

    override fun getLayoutId(): Int {
        return R.layout.home_fragment
    }

    override fun initView() {
        refreshLayout?.setOnRefreshListener(this)
        // Two columns, with spacing taken from the dp_3 dimension and truncated to whole pixels by
        // toInt.
        recyclerView?.layoutManager = GridLayoutManager(getAttachActivity(),2)
        recyclerView?.addItemDecoration(GridSpaceDecoration(resources.getDimension(R.dimen.dp_3).toInt()))
        adapter = getAttachActivity()?.let { HotListAdapter(it) }
        adapter?.setOnItemClickListener(object : ItemClickListener{
            override fun onItemClick(
                recyclerView: RecyclerView?,
                itemView: View?,
                position: Int
            ) {
                // Forwards the clicked item's id and collectCount; if the adapter or item is null,
                // both extras are put as null.
                val intent = Intent(context,DetitleActivity::class.java)
                intent.putExtra("id",adapter?.getItem(position)?.id)
                intent.putExtra("number",adapter?.getItem(position)?.collectCount)

                startActivity(intent)
            }
        })
        recyclerView?.adapter = adapter
        // Registers this fragment as the click handler for all seven views, so every tap lands in
        // onClick below.
        setOnClickListener(searchLayout,hotLayout,breakfastImage,lunchImage,dinnerImage,newImage,
        totalImage)
    }

    override fun initData() {
        loadHotList()
    }
    private fun loadHotList(){
        // Always asks for type "hotest" with id "0", so a refresh requests the same list again
        // rather than a further page.
        EasyHttp.post(this)
            .api(HotList().setType("hotest").setId("0"))
            .request(object : HttpCallback<HttpListData<HotList.Bean>>(this) {
                override fun onSucceed(data: HttpListData<HotList.Bean>) {
                    // Runs before setData so the refresh indicator stops as soon as results
                    // arrive, on the first load as well as on pull-to-refresh.
                    refreshLayout?.finishRefresh()
                    adapter?.setData(data.list)
                }
            })
    }

    override fun onClick(view: View) {
        // Declared once and assigned only in the branches that build an explicit intent.
        var intent : Intent
        // Ids not matched here fall through with no action.
        when (view.id) {
            R.id.ll_seach -> startActivity(SeachActivity::class.java)
            // The hot header and the total tile lead to the same target; !! throws if the fragment
            // is no longer attached to an activity.
            R.id.ll_hot,R.id.img_total -> HomeActivity.start(getAttachActivity()!!,SearchTabTarget::class.java)
            // Each meal tile sends ListActivity a display name and a fixed id string.
            R.id.img_breakfast ->{
                intent = Intent(context,ListActivity::class.java)
                intent.putExtra("name","早餐")
                intent.putExtra("id","7136465")
                startActivity(intent)
            }
            R.id.img_lunch ->{
                intent = Intent(context,ListActivity::class.java)
                intent.putExtra("name","午餐")
                intent.putExtra("id","7136466")
                startActivity(intent)
            }
            R.id.img_dinner ->{
                intent = Intent(context,ListActivity::class.java)
                intent.putExtra("name","晚餐")
                intent.putExtra("id","246877422")
                startActivity(intent)
            }
            // This tile goes to NewHotListActivity instead, with id "0", the same id the hot-list
            // request uses.
            R.id.img_new ->{
                intent = Intent(context,NewHotListActivity::class.java)
                intent.putExtra("name","最新菜谱")
                intent.putExtra("id","0")
                startActivity(intent)
            }
        }
    }

    /**
     * Pull-to-refresh simply repeats the initial load.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadHotList()
    }
}
