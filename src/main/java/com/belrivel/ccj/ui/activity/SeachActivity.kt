/*
 * Runs the recipe search screen. It has an input box that, as its text changes, either requests
 * suggestions or builds the result pager, and idle panels that show saved history, hot search
 * terms and hot categories. initView wires the adapters and listeners, and initData fills the idle
 * panels from the network and the history store. afterTextChanged switches visibility between the
 * idle scroll view, the suggestion list and the result area. A search is committed by the search
 * button, the keyboard search action or a suggestion tap; each saves the text to history and calls
 * searchCont, which builds a three-page pager kept in step with the TabStrip through
 * shouldSelectTab and onPageSelected.
 */
package com.belrivel.ccj.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.HotSeachList
import com.belrivel.ccj.http.api.SeachHotSortApi
import com.belrivel.ccj.http.api.SeachListApi
import com.belrivel.ccj.http.model.HttpData
import com.belrivel.ccj.http.model.HttpListData
import com.belrivel.ccj.http.model.HttpPubData
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.NestedViewPager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import com.blankj.utilcode.util.SPUtils
import app.base.BaseActivity
import app.base.BaseFragment
import com.hjq.base.FragmentPagerAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import androidx.viewpager.widget.ViewPager

import core.base.adapter.listener.ItemClickListener
import app.theme.SearchHistoryStore
import app.ui.adapter.HistoryAdapter
import app.ui.adapter.HistoryAdapter2
import app.ui.adapter.SearchAdapter
import app.ui.adapter.SortAdapter
import app.ui.adapter.TabStrip
import app.search.recipe.SearchTabTarget
import app.search.recipe.SearchListFragment
import app.search.recipe.SearchCollectFragment
import app.search.recipe.SearchBrowseFragment

/**
 * The activity is its own text watcher, editor action listener, tab listener and page listener, so
 * all input events arrive in the methods below.
 */
class SeachActivity : BaseActivity(), TextWatcher, TabStrip.OnTabSelectListener,
    ViewPager.OnPageChangeListener, TextView.OnEditorActionListener {
    private val sll_node: ShapeLinearLayout? by lazy { findViewById(R.id.sll_node) }
    private val et_search: ShapeEditText? by lazy { findViewById(R.id.et_search) }
    private val tv_seach: ShapeTextView? by lazy { findViewById(R.id.tv_seach) }
    private val rv_list: RecyclerView? by lazy { findViewById(R.id.rv_list) }
    private val rv_seach_history: RecyclerView? by lazy { findViewById(R.id.rv_seach_history) }
    private val rv_seach_hot: RecyclerView? by lazy { findViewById(R.id.rv_seach_hot) }
    private val img_delete: ShapeImageView? by lazy { findViewById(R.id.img_delete) }
    private val scrView: NestedScrollView? by lazy { findViewById(R.id.scrView) }
    private val rv_hot_sort: RecyclerView? by lazy { findViewById(R.id.rv_hot_sort) }
    private val tv_seach_all: ShapeTextView? by lazy { findViewById(R.id.tv_seach_all) }
    private val ll_data: ShapeLinearLayout? by lazy { findViewById(R.id.ll_data) }
    private val rv_home_tab: RecyclerView? by lazy { findViewById(R.id.rv_home_tab) }
    private val vp_home_pager: NestedViewPager? by lazy { findViewById(R.id.vp_home_pager) }
    private val tv_name: ShapeTextView? by lazy { findViewById(R.id.tv_name) }
    override fun getLayoutId() = R.layout.activity_seach

    /**
     * Must run before initData, because the network callbacks and showHistory write into adapters
     * created here. The three tab labels are added in the same order as the pages in searchCont,
     * so tab index i matches page index i.
     */
    override fun initView() {
        setOnClickListener(sll_node, tv_seach_all, tv_seach, img_delete)
        et_search?.addTextChangedListener(this)
        et_search?.setOnEditorActionListener(this)
        tabAdapter=TabStrip(this)
        tabAdapter?.setListener(this)
        tabAdapter?.addItem("综合")
        tabAdapter?.addItem("收藏最多")
        tabAdapter?.addItem("浏览最多")
        rv_home_tab?.adapter = tabAdapter

        // Hot categories are laid out two per row; tapping one opens ListActivity with that
        // category's id and name as extras.
        rv_hot_sort?.layoutManager = GridLayoutManager(this, 2)
        hotSortAdapter = SortAdapter(this)
        hotSortAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, i: Int) {
                val intent = Intent(getContext(), ListActivity::class.java)
                intent.putExtra("id", hotSortAdapter?.getItem(i)?.id)
                intent.putExtra("name", hotSortAdapter?.getItem(i)?.name)
                startActivity(intent)

            }
        })

        rv_hot_sort?.adapter = hotSortAdapter

        rv_list?.layoutManager = LinearLayoutManager(this)
        searchAdapter = SearchAdapter(this)
        searchAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView?, view: View?, i: Int) {
                // The list is hidden and searchOnNextChange is raised before setText, because
                // setText calls afterTextChanged at once, and that call then runs searchCont
                // instead of requesting suggestions.
                rv_list?.visibility =View.GONE
                searchOnNextChange = true

                et_search?.setText(searchAdapter?.getItem(i))
                val text = searchAdapter?.getItem(i)
                if (text != null) {
                    // Moves the cursor to the end of the inserted text; the null check avoids
                    // reading the length of a missing item.
                    et_search?.setSelection(text.length)
                }

                // History is saved after setText, so saveSearchHistory reads the tapped suggestion
                // now in the box rather than the partial text typed before it.
                saveSearchHistory()

            }

        })
        rv_list?.adapter = searchAdapter

        // The flexbox rows wrap chips from left to right, so history terms flow onto as many lines
        // as they need.
        rv_seach_history?.layoutManager = FlexboxLayoutManager(
            this
        ).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        historyAdapter = HistoryAdapter(this)
        historyAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView?, view: View?, i: Int) {

                // The searchOnNextChange flag is not set here, so afterTextChanged treats this
                // text as typing and shows suggestions rather than results.
                et_search?.setText(historyAdapter?.getItem(i))
                saveSearchHistory()
            }

        })
        rv_seach_history?.adapter = historyAdapter
        rv_seach_hot?.layoutManager = FlexboxLayoutManager(
            this
        ).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        // Hot search terms use the same wrapping layout, and a tap behaves like a history tap: it
        // fills the box and saves the term.
        hotSearchAdapter = HistoryAdapter2(this)
        hotSearchAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView?, view: View?, i: Int) {
                et_search?.setText(hotSearchAdapter?.getItem(i))
                saveSearchHistory()
            }

        })
        rv_seach_hot?.adapter = hotSearchAdapter
    }


    /**
     * These are three independent loads, and each fills its own adapter, so their order does not
     * matter.
     */
    override fun initData() {
        getSearchList()
        showHistory()
        getHotSort()
    }

    /**
     * Fetches hot search terms for the recipe type and passes the returned list to the hot-term
     * chips.
     */
    private fun getSearchList() {

        EasyHttp.post(this)
            .api(HotSeachList().withType("recipe"))
            .request(object : HttpCallback<HttpListData<String>>(this) {
                override fun onSucceed(result: HttpListData<String>) {

                    hotSearchAdapter?.setData(result.list) }
            })
    }

    /**
     * Loads the categories stored under the HOT_RECIPE_CATEGORY name into the two-column grid.
     */
    private fun getHotSort() {
        EasyHttp.get(this)
            .api(SeachHotSortApi().setName("HOT_RECIPE_CATEGORY"))
            .request(object : HttpCallback<HttpPubData<SeachHotSortApi.Bean>>(this) {
                override fun onSucceed(result: HttpPubData<SeachHotSortApi.Bean>) {
                    hotSortAdapter?.setData(result.list)

                }
            })

    }

    /**
     * position is unused and the label text alone decides the type: 按菜名搜 gives "2", and any other
     * label, here only 按食材搜, gives "3".
     */
    private fun onNodeTypeSelected(position: Int, text: String) {
        tv_name?.setText(text)
        searchtype = if (text == "按菜名搜") "2" else "3"
    }

    /**
     * Defaults to "2", the dish-name mode. It is read only when searchCont builds pages, so
     * changing it does not refresh pages already shown.
     */
    private var searchtype = "2"

    override fun onClick(view: View) {
        when (view.id) {
            R.id.sll_node -> {
                // Shows the two search modes as a list anchored to sll_node with no shaded
                // backdrop; choosing one calls onNodeTypeSelected.
                val popupView: BasePopupView = XPopup.Builder(getContext())

                    .hasShadowBg(false)
                    .dismissOnTouchOutside(true)
                    .atView(sll_node)

                    .asAttachList(
                        arrayOf("按菜名搜", "按食材搜"), intArrayOf(),
                        { position, text -> onNodeTypeSelected(position, text) }, 0, 0
                    )
                popupView.show()
            }
            R.id.img_delete -> {
                // Removes the HOSTLIST preference key, then redraws the history chips from
                // SearchHistoryStore.
                SPUtils.getInstance().remove("HOSTLIST")
                historyAdapter?.setData(SearchHistoryStore.searchHistory)

            }
            R.id.tv_seach -> {
                // The button label doubles as state: afterTextChanged sets 取消 when the box is
                // empty and 搜索 otherwise, so with an empty box the button closes the screen. The
                // inner empty check covers a label other than 取消 on an empty box.
                if (tv_seach?.text?.toString().equals("取消")) {
                    finish()
                } else {
                    if (et_search?.text?.toString().equals("")) {
                        toast("请输入想要搜索的菜名")

                    } else {
                        // Same commit sequence as the keyboard search action: save, build the
                        // pages, then hide the suggestions and the idle panel and show the result
                        // area.
                        saveSearchHistory()
                        searchCont()
                        rv_list?.visibility = View.GONE
                        scrView?.visibility = View.GONE
                        ll_data?.visibility = View.VISIBLE
                    }
                }
            }
            R.id.tv_seach_all -> HomeActivity.start(this,SearchTabTarget::class.java)

        }
    }

    private var pagerAdapter: FragmentPagerAdapter<BaseFragment<*>>? = null
    /**
     * Hides the keyboard, then builds three new pages from the current box text. The keyword is
     * passed twice, and only the sort field differs: empty for 综合, collectNum for 收藏最多, and
     * enjoyNum for 浏览最多.
     */
    private fun searchCont() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)


        // A new adapter is built on every call, so each committed search resets all three pages to
        // the new keyword.
        pagerAdapter = FragmentPagerAdapter(this)

        pagerAdapter?.addFragment(
            SearchListFragment.newInstance(
                "综合",
                searchtype,
                et_search!!.text.toString(),
                "",
                et_search!!.text.toString(),
            )
        )
        pagerAdapter?.addFragment(
            SearchCollectFragment.newInstance(
                "收藏最多",
                searchtype,
                et_search!!.text.toString(),
                "collectNum",
                et_search!!.text.toString(),
            )
        )
        pagerAdapter?.addFragment(
            SearchBrowseFragment.newInstance(
                "浏览最多",
                searchtype,
                et_search!!.text.toString(),
                "enjoyNum",
                et_search!!.text.toString(),
            )
        )
        vp_home_pager?.setAdapter(pagerAdapter)
        // Resets the tab highlight to the first tab, matching the starting page of the new
        // adapter.
        tabAdapter?.setSelectedPosition(0)
        vp_home_pager?.addOnPageChangeListener(this)

    }


    private var searchAdapter: SearchAdapter? = null
    private var tabAdapter: TabStrip? = null
    private var hotSortAdapter: SortAdapter? = null
    private var historyAdapter: HistoryAdapter? = null

    private var hotSearchAdapter: HistoryAdapter2? = null
    // 点击联想词后，下一次文本变化时直接发起搜索
    private var searchOnNextChange = false

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps the tab strip in step when the user swipes between pages.
     */
    override fun onPageSelected(position: Int) {
        tabAdapter?.setSelectedPosition(position)
    }

    /**
     * Returns true only for the IME search action on an enabled box, which consumes it; every
     * other action returns false.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                if (et_search!!.isEnabled) {
                    /**
                     * 点击键盘的搜索按钮
                     * 隐藏软键盘
                     * 搜索输入框的内容为空
                     */
                    if (et_search?.text?.toString().equals("")) toast("请输入想要搜索的菜名")
                    else {
                        saveSearchHistory()
                        searchCont()
                        rv_list?.visibility = View.GONE
                        scrView?.visibility = View.GONE
                        ll_data?.visibility = View.VISIBLE
                    }
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * Fills the history chips only when the store holds at least one entry; with null or an empty
     * list the adapter keeps its current data.
     */
    private fun showHistory() {
        if (SearchHistoryStore.searchHistory != null) {
            if (SearchHistoryStore.searchHistory!!.size > 0) {
                historyAdapter?.setData(SearchHistoryStore.searchHistory)
            }
        }

    }

    /**
     * Adds the current box text to the stored history unless an equal entry exists, then redraws
     * the chips. For history [a, b] and text b, nothing is added; for text c the list becomes [a,
     * b, c]. A null or empty store gets a fresh one-item list. Empty text is not filtered here;
     * the button and keyboard paths check for it before calling.
     */
    private fun saveSearchHistory() {

        var searchList = ArrayList<String>()
        if (SearchHistoryStore.searchHistory != null) {
            if (SearchHistoryStore.searchHistory!!.size > 0) {
                // The list the getter returned is cast, not copied, so the add below changes that
                // same list before it is assigned back.
                searchList =
                    SearchHistoryStore.searchHistory as ArrayList<String>
                var isSave = false
                // A linear scan using exact, case-sensitive string equality.
                for (s in SearchHistoryStore.searchHistory!!) {
                    if (s == et_search!!.text.toString()) isSave = true
                }
                if (isSave == false) {
                    searchList.add(et_search!!.text.toString())
                    SearchHistoryStore.searchHistory = searchList

                }
                historyAdapter?.setData(SearchHistoryStore.searchHistory)
            } else {
                searchList.add(et_search!!.text.toString())
                SearchHistoryStore.searchHistory = searchList
                historyAdapter?.setData(SearchHistoryStore.searchHistory)
            }
        } else {
            searchList.add(et_search!!.text.toString())
            SearchHistoryStore.searchHistory = searchList
            historyAdapter?.setData(SearchHistoryStore.searchHistory)
        }

    }

    /**
     * Runs on every edit, including the setText calls made by chip and suggestion taps. Non-empty
     * text shows the suggestion list over the result area and hides the idle panel; empty text
     * brings back the idle panel and sets the button to 取消.
     */
    override fun afterTextChanged(s: Editable?) {

        val str = et_search?.text.toString()
        if (str != "") {
            tv_seach?.setText("搜索")
            rv_list?.visibility = View.VISIBLE
            scrView?.visibility = View.GONE
            ll_data?.visibility = View.VISIBLE

            // When the flag is set, results are built at once, the suggestion list made visible
            // above is hidden again, and the flag is cleared so that later typing goes back to
            // suggestions.
            if (searchOnNextChange == true) {
                searchCont()
                rv_list?.visibility = View.GONE
                searchOnNextChange = false
            } else {
                // 热点联想搜索
                searchSuggest(str)
            }
        } else {
            tv_seach?.setText("取消")
            rv_list?.visibility = View.GONE
            scrView?.visibility = View.VISIBLE
            ll_data?.visibility = View.GONE

        }
    }

    /**
     * A request is sent on each non-empty text change that is not flagged by searchOnNextChange.
     */
    private fun searchSuggest(key: String) {
        // Each response replaces the suggestion list with its recipeTipsSearchList. Responses are
        // not matched to the keyword that caused them, so whichever arrives last wins.
        EasyHttp.get(this)
            .api(SeachListApi().setSearchKeyword(key))
           .request(object : HttpCallback<HttpData<SeachListApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<SeachListApi.Bean>) { searchAdapter?.setData(result.data?.recipeTipsSearchList) }
            })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun shouldSelectTab(viewGroup: RecyclerView?, i: Int): Boolean {
        // Moves the pager to the tapped tab and returns true for every index; the page change then
        // calls onPageSelected, which sets the strip to the same index.
        vp_home_pager?.setCurrentItem(i)
        return true
    }

}
