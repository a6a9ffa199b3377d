/*
 * Drives the search screen under Robolectric against the recipe server: the idle page of hot
 * words, history and categories, suggestions while typing, the name-or-ingredient popup, and the
 * three sorted result tabs with paging and pull-to-refresh. Each test starts from an empty
 * preference store, so search history is empty unless a test sets it first. Replies arrive
 * asynchronously. Every check therefore waits, through waitUntil, for an exact row count, a
 * laid-out row or an idle refresh state before it reads texts.
 */
package com.belrivel.ccj

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.recipe.SearchTabTarget
import app.theme.SearchHistoryStore
import com.belrivel.ccj.ui.activity.SeachActivity
import com.hjq.base.FragmentPagerAdapter
import com.hjq.widget.layout.NestedViewPager
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() = startRecipeServer()

    private fun open(): SeachActivity = Robolectric.buildActivity(SeachActivity::class.java).setup().get()

    private fun SeachActivity.list(id: Int) = findViewById<RecyclerView>(id)

    /** The rows of the result list on page [page] of the pager. */
    private fun SeachActivity.results(page: Int): RecyclerView {
        val pager = findViewById<NestedViewPager>(R.id.vp_home_pager)
        // getItem hands back the fragment the adapter holds, which has a view only once the pager
        // has created it, hence the wait before requireView.
        val fragment = (pager.adapter as FragmentPagerAdapter<*>).getItem(page)
        waitUntil { fragment.view != null }
        return fragment.requireView().findViewById(R.id.rv_list)
    }

    /**
     * Waits for exactly count items, so a list that stops short or grows past count times out
     * after ten seconds; the first text of each row is taken as the dish name.
     */
    private fun names(list: RecyclerView, count: Int): List<String> {
        waitUntil { list.adapter!!.itemCount == count }
        return (0 until count).map { rowTexts(list, it)[0] }
    }

    /** Pulls [list] to refresh once its last page is in: page one comes again, and load-more works again. */
    private fun refreshStartsOver(list: RecyclerView, first: String) {
        val refresh = list.parent as SmartRefreshLayout
        // autoRefresh and autoLoadMore return false while the layout is not idle, so each call
        // waits for RefreshState.None first.
        waitUntil { refresh.state == RefreshState.None }
        assertTrue(refresh.autoRefresh())
        assertEquals(first, names(list, 10)[0])
        waitUntil { refresh.state == RefreshState.None }
        assertTrue(refresh.autoLoadMore())
        // A page holds 10 rows and this query has 13, so reaching 13 again shows that the refresh
        // turned load-more back on.
        assertEquals(13, names(list, 13).size)
    }

    @Test
    fun idlePageShowsHotWordsHistoryAndCategories() {
        // Set before the screen opens, so it is read when the history list is built.
        SearchHistoryStore.searchHistory = listOf("红烧肉", "鸡")
        val search = open()
        val hot = search.list(R.id.rv_seach_hot)
        waitUntil { hot.adapter!!.itemCount == 8 && search.list(R.id.rv_hot_sort).adapter!!.itemCount == 4 }
        assertEquals(listOf("红烧肉", "番茄炒蛋", "可乐鸡翅", "糖醋排骨"), (0..3).map { rowTexts(hot, it)[0] })
        val red = search.getColor(R.color.color_E34D59)
        assertEquals(red, hot.findViewHolderForAdapterPosition(2)!!.itemView.let { (it as TextView).currentTextColor })
        assertEquals(search.getColor(R.color.color_8C8C8C), (hot.findViewHolderForAdapterPosition(3)!!.itemView as TextView).currentTextColor)
        assertEquals(listOf("早餐", "午餐", "晚餐", "川菜"), texts(search.list(R.id.rv_hot_sort)))
        assertEquals(listOf("红烧肉", "鸡"), texts(search.list(R.id.rv_seach_history)))
        hot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("红烧肉", search.findViewById<EditText>(R.id.et_search).text.toString())
        // Tapping a hot word only fills the box: the history stays as it was set, unlike a
        // suggestion tap or a search.
        assertEquals(listOf("红烧肉", "鸡"), SearchHistoryStore.searchHistory)
        search.findViewById<EditText>(R.id.et_search).setText("")

        // Row 3 is 川菜; its tap opens a list screen with the category's id 1002 and its name as
        // extras, read back through started.
        search.list(R.id.rv_hot_sort).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val list = started(search)
        assertEquals("1002", list.getStringExtra("id"))
        assertEquals("川菜", list.getStringExtra("name"))

        search.findViewById<View>(R.id.tv_seach_all).performClick()
        assertEquals(SearchTabTarget::class.java, started(search).getSerializableExtra("fragmentClass"))
        search.findViewById<View>(R.id.img_delete).performClick()
        assertEquals(0, search.list(R.id.rv_seach_history).adapter!!.itemCount)
        // The box was emptied above, and with it empty this button finishes the screen; with text
        // it searches, as in the other tests.
        search.findViewById<View>(R.id.tv_seach).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun typingShowsSuggestionsAndTappingOneSearchesIt() {
        val search = open()
        // setText alone, with no search action, is enough to fill the suggestion list in rv_list.
        search.findViewById<EditText>(R.id.et_search).setText("鸡翅")
        val suggestions = search.list(R.id.rv_list)
        assertEquals(listOf("可乐鸡翅"), names(suggestions, 1))
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a suggestion runs a full search: the result area appears, tab 0 lists the dish
        // and the dish enters history.
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.ll_data).visibility)
        assertEquals(listOf("可乐鸡翅"), names(search.results(0), 1))
        assertEquals(listOf("可乐鸡翅"), SearchHistoryStore.searchHistory)
    }

    @Test
    fun popupSecondChoiceSearchesByIngredient() {
        val search = open()
        search.findViewById<View>(R.id.sll_node).performClick()
        // Searching from the decor view finds the popup anywhere in the window; the same search
        // returning null later shows that the choice dismissed it.
        val popup = find(search.window.decorView, BasePopupView::class.java)!!
        assertEquals(listOf("按菜名搜", "按食材搜"), texts(popup))
        // The first LinearLayout in the popup holds the choices in order, so child 1 is 按食材搜.
        find(popup, android.widget.LinearLayout::class.java)!!.getChildAt(1).performClick()
        assertEquals("按食材搜", search.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(null, find(search.window.decorView, BasePopupView::class.java))
        val box = search.findViewById<EditText>(R.id.et_search)
        box.setText("鸡蛋")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("鸡蛋灌饼", "蒸鸡蛋羹", "三明治", "韭菜盒子", "番茄炒蛋"), names(search.results(0), 5))

        // a second search puts the strip back on 综合 with the new pager, then 收藏最多 sorts and pages
        val tabs = search.list(R.id.rv_home_tab)
        // Tab 2 is picked before searching again, so the move back to tab 0 can be seen.
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        box.setText("鸡")
        search.findViewById<View>(R.id.tv_seach).performClick()
        waitUntil { tabs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_tab_design_title).isSelected }
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, search.findViewById<NestedViewPager>(R.id.vp_home_pager).currentItem)
        val collected = search.results(1)
        // Ingredient mode stays on for this search: tab 1 holds 16 dishes here, against 13 for the
        // same word searched by name below, and its order differs.
        assertEquals(listOf("番茄炒蛋", "可乐鸡翅", "宫保鸡丁", "黄焖鸡", "辣子鸡", "口水鸡", "大盘鸡", "蒸鸡蛋羹", "白切鸡", "照烧鸡腿"),
            names(collected, 10))
        (collected.parent as SmartRefreshLayout).autoLoadMore()
        assertEquals(listOf("香菇炖鸡", "鸡蛋灌饼", "韭菜盒子", "鸡汤面", "鸡肉卷", "三明治"), names(collected, 16).drop(10))
    }

    @Test
    fun searchByNameFillsTabsInTheirOrderAndLoadsMore() {
        val search = open()
        search.findViewById<EditText>(R.id.et_search).setText("鸡")
        search.findViewById<View>(R.id.tv_seach).performClick()
        // Name mode is the default; these ten are tab 0's first page, and the term goes into
        // history.
        assertEquals(listOf("鸡蛋灌饼", "蒸鸡蛋羹", "宫保鸡丁", "可乐鸡翅", "口水鸡", "黄焖鸡", "白切鸡", "辣子鸡", "大盘鸡", "鸡汤面"),
            names(search.results(0), 10))
        assertEquals(listOf("鸡"), SearchHistoryStore.searchHistory)
        (search.results(0).parent as SmartRefreshLayout).autoLoadMore()
        assertEquals(listOf("香菇炖鸡", "鸡肉卷", "照烧鸡腿"), names(search.results(0), 13).drop(10))
        refreshStartsOver(search.results(0), "鸡蛋灌饼")

        val tabs = search.list(R.id.rv_home_tab)
        assertEquals(listOf("综合", "收藏最多", "浏览最多"), texts(tabs))
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val pager = search.findViewById<NestedViewPager>(R.id.vp_home_pager)
        assertEquals(1, pager.currentItem)
        val collected = search.results(1)
        assertEquals(listOf("可乐鸡翅", "宫保鸡丁", "黄焖鸡", "辣子鸡", "口水鸡", "大盘鸡", "蒸鸡蛋羹", "白切鸡", "照烧鸡腿", "香菇炖鸡"),
            names(collected, 10))
        val refresh = collected.parent as SmartRefreshLayout
        refresh.autoLoadMore()
        assertEquals(listOf("鸡蛋灌饼", "鸡汤面", "鸡肉卷"), names(collected, 13).drop(10))
        waitUntil { refresh.state == RefreshState.None }
        // Once all 13 are in, autoLoadMore returns false even though the layout is idle;
        // refreshStartsOver then shows that a refresh makes loading more possible again.
        assertFalse(refresh.autoLoadMore())
        refreshStartsOver(collected, "可乐鸡翅")

        // Setting the pager page directly also moves the selection in the tab strip, which the
        // wait checks.
        pager.currentItem = 2
        waitUntil { tabs.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_tab_design_title).isSelected }
        val browsed = search.results(2)
        assertEquals(listOf("可乐鸡翅", "宫保鸡丁", "黄焖鸡", "辣子鸡", "口水鸡", "大盘鸡", "蒸鸡蛋羹", "白切鸡", "照烧鸡腿", "香菇炖鸡"),
            names(browsed, 10))
        (browsed.parent as SmartRefreshLayout).autoLoadMore()
        assertEquals(listOf("鸡蛋灌饼", "鸡汤面", "鸡肉卷"), names(browsed, 13).drop(10))
    }

    @Test
    fun emptyBoxAsksForADish() {
        val search = open()
        // An empty box sends no search: a toast asks for a dish, and the result area stays hidden.
        search.findViewById<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入想要搜索的菜名", latestToast())
        assertEquals(View.GONE, search.findViewById<View>(R.id.ll_data).visibility)
    }
}
