/*
 * Runs the list, detail and categories screens against the recipe server inside Robolectric. Each
 * test builds a screen from an intent with its extras and waits with waitUntil for the
 * asynchronous replies to land. Row texts are checked through rowTexts, and each click is checked
 * by the intent it starts, read with started.
 */
package com.belrivel.ccj

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.search.recipe.SearchTabTarget
import app.theme.SearchHistoryStore
import com.belrivel.ccj.ui.activity.DetitleActivity
import com.belrivel.ccj.ui.activity.HomeActivity
import com.belrivel.ccj.ui.activity.ListActivity
import com.belrivel.ccj.ui.activity.NewHotListActivity
import com.belrivel.ccj.widget.XCollapsingToolbarLayout
import com.hjq.bar.TitleBar
import com.hjq.http.EasyConfig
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListDetailTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = startRecipeServer()

    /**
     * Waits for exactly count rows and then takes each row's first text; a list that grows past
     * count never satisfies the wait.
     */
    private fun names(list: RecyclerView, count: Int): List<String> {
        waitUntil { list.adapter!!.itemCount == count }
        return (0 until count).map { rowTexts(list, it)[0] }
    }

    @Test
    fun categoryListPagesAndRefreshRestarts() {
        val intent = Intent(app, ListActivity::class.java).putExtra("id", "7136465").putExtra("name", "早餐")
        val screen = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        // The name extra becomes the title bar's text.
        assertEquals("早餐", screen.findViewById<TitleBar>(R.id.tar).titleView.text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh)
        assertEquals("鸡蛋灌饼", names(list, 10)[0])
        // A row's texts read name first, then author.
        assertEquals("王师傅", rowTexts(list, 0)[1])
        refresh.autoLoadMore()
        // One load-more appends three rows, 13 in all; drop(10) keeps only the new ones.
        assertEquals(listOf("红豆沙包", "玉米烙", "牛奶麦片"), names(list, 13).drop(10))
        waitUntil { refresh.state == RefreshState.None }
        // After that short page, load-more is refused and returns false.
        assertFalse(refresh.autoLoadMore())
        // Refresh starts again from the first page: the list goes back to ten rows, and load-more
        // is allowed again, reaching the same 13.
        assertTrue(refresh.autoRefresh())
        assertEquals("鸡蛋灌饼", names(list, 10)[0])
        waitUntil { refresh.state == RefreshState.None }
        assertTrue(refresh.autoLoadMore())
        assertEquals(13, names(list, 13).size)

        // Row 1 opens the detail screen, with the id and number extras of that row's recipe.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = started(screen)
        assertEquals("100002", detail.getStringExtra("id"))
        assertEquals("640", detail.getStringExtra("number"))
        // The bar's left button runs BaseActivity.onLeftClick, which finishes the screen.
        screen.findViewById<TitleBar>(R.id.tar).leftView.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun newestListContinuesAfterLastId() {
        val screen = Robolectric.buildActivity(NewHotListActivity::class.java,
            Intent(app, NewHotListActivity::class.java).putExtra("name", "最新菜谱").putExtra("id", "0")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        // The newest list starts after id 0 at ten rows per page; these are row 0 and row 9 of the
        // first page.
        assertEquals("红烧肉", names(list, 10)[0])
        assertEquals("鱼香肉丝", names(list, 10)[9])
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.autoLoadMore()
        // After one load-more there are 20 rows, and rows 10 and 11 begin the second page.
        assertEquals(listOf("清蒸鲈鱼", "辣子鸡"), names(list, 20).subList(10, 12))
        // two more full pages, then the end of the feed: an empty page ends load-more
        repeat(3) {
            // Each load must settle back to None before the next one, or autoLoadMore is refused;
            // pages 3 and 4 bring the count to 30 and then 40, and the third call gets the empty
            // page.
            waitUntil { refresh.state == RefreshState.None }
            assertTrue(refresh.autoLoadMore())
        }
        waitUntil { refresh.state == RefreshState.None }
        assertEquals(40, list.adapter!!.itemCount)
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun categoriesTabListsGroupsAndOpensOne() {
        // Started from the application context, so HomeActivity.start adds NEW_TASK; started(app)
        // picks up that intent, and launch builds the screen from it.
        HomeActivity.start(app, SearchTabTarget::class.java)
        val home = launch<HomeActivity>(started(app))
        val groups = home.findViewById<RecyclerView>(R.id.rv_total_sort)
        waitUntil { groups.adapter!!.itemCount == 2 }
        // Two groups; row 1 lists its title first, then its sub-categories in order.
        assertEquals(listOf("菜式", "家常菜", "川菜", "素菜"), rowTexts(groups, 1))
        // Each group row holds its own grid, rv_sort2, and item 1 there is 川菜.
        val inner = groups.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rv_sort2)
        inner.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val list = started(home)
        assertEquals(ListActivity::class.java.name, list.component!!.className)
        // The sub-category's id and name travel to ListActivity as extras.
        assertEquals("1002", list.getStringExtra("id"))
        assertEquals("川菜", list.getStringExtra("name"))
    }

    /**
     * Recipe 100024 with a collect count of 3100, the same recipe LoginHomeTest reaches from the
     * hot list.
     */
    private fun detail(): DetitleActivity = Robolectric.buildActivity(DetitleActivity::class.java,
        Intent(app, DetitleActivity::class.java).putExtra("id", "100024").putExtra("number", "3100")).setup().get()

    @Test
    fun detailShowsRecipeIngredientsAndSteps() {
        val screen = detail()
        waitUntil { texts(screen.findViewById(R.id.tv_name)).isNotEmpty() }
        // The number extra shows as 3100人收藏.
        assertEquals(listOf("红烧肉", "3100人收藏", "作者: 陈大厨", "肥而不腻，入口即化。"),
            listOf(R.id.tv_name, R.id.tv_collect, R.id.tv_author, R.id.tv_content).flatMap { texts(screen.findViewById(it)) })
        val ingredients = screen.findViewById<RecyclerView>(R.id.rv_ingredients)
        assertEquals(listOf("冰糖", "30克"), rowTexts(ingredients, 1))
        val steps = screen.findViewById<RecyclerView>(R.id.rv_step)
        // A step row reads its label, then /total, then its text; row 2 is the last of three.
        assertEquals(listOf("步骤3", "/3", "加水小火炖一小时收汁。"), rowTexts(steps, 2))
        val bar = screen.findViewById<XCollapsingToolbarLayout>(R.id.ctl_home_bar)
        // The screen's status-bar font follows the scrim: shown gives dark, hidden gives light.
        bar.setScrimsShown(true, false)
        assertTrue(screen.isStatusBarDarkFont())
        bar.setScrimsShown(false, false)
        assertFalse(screen.isStatusBarDarkFont())
        // img_right finishes the screen.
        screen.findViewById<View>(R.id.img_right).performClick()
        assertTrue(screen.isFinishing)

        // a recipe the server doesn't have: an empty reply leaves the screen empty
        val gone = Robolectric.buildActivity(DetitleActivity::class.java,
            Intent(app, DetitleActivity::class.java).putExtra("id", "1").putExtra("number", "0")).setup().get()
        // No running call means the reply has come back; idling the main looper then runs the
        // callback posted there before the check.
        waitUntil { EasyConfig.getInstance().getClient().dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), texts(gone.findViewById(R.id.tv_name)))
    }

    @Test
    fun collectingTwiceKeepsOneEntry() {
        val screen = detail()
        waitUntil { texts(screen.findViewById(R.id.tv_name)).isNotEmpty() }
        val collect = screen.findViewById<View>(R.id.tv_lode_collect)
        // The first click stores the recipe and toasts 收藏成功.
        collect.performClick()
        assertEquals("收藏成功", latestToast())
        // The second click finds the recipe already stored, toasts 已收藏该菜单 and adds nothing.
        collect.performClick()
        assertEquals("已收藏该菜单", latestToast())
        // Read back straight from SearchHistoryStore: exactly one entry.
        assertEquals(listOf("红烧肉"), SearchHistoryStore.getCollectList()!!.map { it.name })
    }
}
