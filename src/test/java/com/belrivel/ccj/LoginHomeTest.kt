/*
 * Covers login and the home pages against the recipe server. logIn types the fixed phone and a
 * given password and taps submit. home starts HomeActivity on a chosen page the way app code does
 * and builds it from the started intent. Tests then follow the replies with waitUntil and check
 * the intents that clicks start.
 */
package com.belrivel.ccj

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.copy.CopyActivity
import app.search.recipe.HomeFragment
import app.search.recipe.MineFragment
import app.search.recipe.SearchTabTarget
import app.theme.SearchHistoryStore
import com.belrivel.ccj.http.api.DetitleApi
import com.belrivel.ccj.ui.activity.AboutActivity
import com.belrivel.ccj.ui.activity.DetitleActivity
import com.belrivel.ccj.ui.activity.HomeActivity
import com.belrivel.ccj.ui.activity.ListActivity
import com.belrivel.ccj.ui.activity.LoginActivity
import com.google.gson.Gson
import com.hjq.bar.TitleBar
import com.hjq.http.EasyConfig
import com.hjq.widget.layout.NestedViewPager
import com.hjq.widget.view.SubmitButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginHomeTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = startRecipeServer()

    /**
     * The phone is fixed, so only the password decides the outcome: 123456 logs in and 654321 is
     * refused.
     */
    private fun logIn(password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_phone).setText("13800000000")
        login.findViewById<EditText>(R.id.et_login_password).setText(password)
        login.findViewById<View>(R.id.btn_login_commit).performClick()
        return login
    }

    private fun home(fragmentClass: Class<out androidx.fragment.app.Fragment>): HomeActivity {
        HomeActivity.start(app, fragmentClass)
        // started(app) takes the intent that start sent through the application context, and
        // launch builds the screen from it.
        return launch(started(app))
    }

    @Test
    fun rightPasswordOpensMineTabAndKeepsToken() {
        val login = logIn("123456")
        // A good login finishes the login screen and opens home on the 我的 page.
        waitUntil { login.isFinishing }
        val next = started(login)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(MineFragment::class.java, next.getSerializableExtra("fragmentClass"))
        // The token is kept in EasyConfig's shared params and is 36 characters long.
        assertEquals(36, (EasyConfig.getInstance().params["token"] as String).length)
        val home = launch<HomeActivity>(next)
        // MineFragment is page 2 of the three, so the pager opens there.
        assertEquals(2, home.findViewById<NestedViewPager>(R.id.vp_home_pager).currentItem)
    }

    @Test
    fun wrongPasswordShowsReasonAndResetsButton() {
        val login = logIn("654321")
        // A refused login shows the server's reason in a toast.
        waitUntil { latestToast() != null }
        assertEquals("密码错误", latestToast())
        val button = login.findViewById<SubmitButton>(R.id.btn_login_commit)
        // The button shows ✗ first, then goes back to 登录 and is enabled again, while the screen
        // stays open for another try.
        waitUntil { button.text == "✗" }
        waitUntil { button.text == "登录" && button.isEnabled }
        assertTrue(!login.isFinishing)
    }

    @Test
    fun hotListShowsHottestAndOpensDetail() {
        val home = home(HomeFragment::class.java)
        val list = home.findViewById<RecyclerView>(R.id.rv_hot)
        waitUntil { list.adapter!!.itemCount == 10 }
        // The hot list has ten rows; row 0 reads the name, then 作者： with the author.
        assertEquals(listOf("红烧肉", "作者：陈大厨"), rowTexts(list, 0))
        assertEquals("糖醋排骨", rowTexts(list, 1)[0])
        // Tapping row 0 opens that recipe's detail, with id and number as extras.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = started(home)
        assertEquals(DetitleActivity::class.java.name, detail.component!!.className)
        assertEquals("100024", detail.getStringExtra("id"))
        assertEquals("3100", detail.getStringExtra("number"))
    }

    @Test
    fun mealShortcutOpensItsList() {
        val home = home(HomeFragment::class.java)
        // img_dinner opens the list of category 246877422, titled 晚餐.
        home.findViewById<View>(R.id.img_dinner).performClick()
        val list = started(home)
        assertEquals(ListActivity::class.java.name, list.component!!.className)
        assertEquals("晚餐", list.getStringExtra("name"))
        assertEquals("246877422", list.getStringExtra("id"))
    }

    @Test
    fun homeOpensOnAskedTabAndBarMovesPager() {
        val home = home(SearchTabTarget::class.java)
        val pager = home.findViewById<NestedViewPager>(R.id.vp_home_pager)
        // SearchTabTarget is page 1, so the pager starts there.
        assertEquals(1, pager.currentItem)
        val bar = home.findViewById<RecyclerView>(R.id.rv_home_navigation)
        assertEquals(listOf("首页", "分类", "我的"), texts(bar))
        // onNewIntent also selected bar item 1, so its title view is marked selected.
        assertTrue(bar.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_home_navigation_title).isSelected)
        // Tapping bar item 2 goes through canSelect, which moves the pager.
        bar.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun mineShowsCollectListAndClearsIt() {
        HomeActivity.start(app, MineFragment::class.java)
        // The controller is kept so the screen can be paused and resumed below.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, started(app)).setup()
        val home = controller.get()
        val list = home.findViewById<RecyclerView>(R.id.rv_collect)
        val empty = home.findViewById<View>(R.id.tv_conice)
        // No recipe is collected yet, so the empty hint shows.
        assertEquals(View.VISIBLE, empty.visibility)
        val bean = Gson().fromJson("""{"id":"100024","name":"红烧肉","authorname":"陈大厨"}""", DetitleApi.Bean::class.java)
        SearchHistoryStore.setCollectList(listOf(bean))
        // The page is expected to show the stored entry only after this pause and resume.
        controller.pause().resume()
        assertEquals(View.GONE, empty.visibility)
        assertEquals(listOf("红烧肉", "陈大厨"), rowTexts(list, 0))
        // The page's title bar is looked up from the list's parent view.
        val titleBar = find(list.parent as View, TitleBar::class.java)!!
        // Its right button clears the collect list: the hint comes back, and the store reads null.
        titleBar.rightView.performClick()
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(null, SearchHistoryStore.getCollectList())
        // Its left button opens AboutActivity.
        titleBar.leftView.performClick()
        assertEquals(AboutActivity::class.java.name, started(home).component!!.className)
    }

    @Test
    fun aboutAndCopyScreensOpen() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The About screen shows only the app name and the version name 1.0.
        assertEquals(listOf("菜谱大全", "1.0"), texts(about.window.decorView))
        val copy = Robolectric.buildActivity(CopyActivity::class.java).setup().get()
        // CopyActivity's left bar button finishes that screen.
        find(copy.window.decorView, TitleBar::class.java)!!.leftView.performClick()
        assertTrue(copy.isFinishing)
    }
}
