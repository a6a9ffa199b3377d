/*
 * Checks, under Robolectric, that the app's shared look reaches real views: the title bar's back
 * icon, colour and title size, the toast's text size and log line, and Glide's default placeholder
 * and error images. It also binds one row from each adapter that no screen uses. Each test first
 * runs startRecipeServer, so stored preferences start empty. An adapter is shown by making a fresh
 * RecyclerView the screen's whole content and pumping the main looper with waitUntil until rows
 * appear.
 */
package com.belrivel.ccj

import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.adapter.CopyAdapter
import app.ui.adapter.GuideAdapter
import app.ui.adapter.ImagePreviewAdapter
import app.ui.adapter.ImageSelectAdapter
import app.ui.adapter.StatusAdapter
import com.belrivel.ccj.ui.activity.AboutActivity
import com.belrivel.ccj.ui.activity.ListActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.hjq.bar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LookAndAdaptersTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = startRecipeServer()

    @Test
    fun titleBarsAndToastsTakeTheirStyles() {
        val screen = Robolectric.buildActivity(ListActivity::class.java, Intent(app, ListActivity::class.java)).setup().get()
        val bar = screen.findViewById<TitleBar>(R.id.tar)
        // Index 0 of compoundDrawables is the left drawable, and Robolectric's shadow remembers
        // the resource a drawable was loaded from, so the icon is compared by id rather than by
        // pixels.
        assertEquals(R.drawable.arrows_left_ic, shadowOf(bar.leftView.compoundDrawables[0]).createdFromResId)
        assertEquals(screen.getColor(R.color.common_primary_color), (bar.background as ColorDrawable).color)
        // TextView.textSize is in pixels, and getDimension converts the sp dimension to pixels
        // too, so both sides use the same unit.
        assertEquals(screen.resources.getDimension(R.dimen.sp_15), bar.titleView.textSize)

        screen.toast("已收藏该菜单")
        // The cast holds only while the app's toast uses a bare TextView as its whole view;
        // otherwise this line throws ClassCastException.
        val toast = ShadowToast.getLatestToast().view as TextView
        assertEquals("已收藏该菜单", toast.text.toString())
        assertEquals(screen.resources.getDimension(R.dimen.sp_14), toast.textSize)
        assertTrue(ShadowLog.getLogsForTag("ToastUtils").any { it.msg.endsWith("已收藏该菜单") })
    }

    @Test
    fun glideTakesGlideConfigOptions() {
        val request = Glide.with(app).load("a.jpg")
        // A request that sets no options of its own shows what the app's Glide setup applies by
        // default: its placeholder and error resource ids.
        assertEquals(R.drawable.image_loading_ic, request.placeholderId)
        assertEquals(R.drawable.image_error_ic, request.errorId)
    }

    @Test
    fun adaptersNoScreenUsesBindTheirRows() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Each call makes a new list the whole content and takes the previous one off the screen,
        // so every list is checked before the next call.
        fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
            val list = RecyclerView(screen)
            screen.setContentView(list)
            list.adapter = adapter
            waitUntil { list.childCount > 0 }
            return list
        }

        val guide = show(GuideAdapter(screen).apply { setData(listOf(R.drawable.image_error_ic)) })
        assertEquals(R.drawable.image_error_ic, shadowOf((guide.getChildAt(0) as ImageView).drawable).createdFromResId)
        assertTrue(show(ImagePreviewAdapter(screen).apply { setData(listOf("a.jpg")) }).getChildAt(0) is PhotoView)
        // The second argument marks b.jpg as chosen, so of the data a.jpg and b.jpg, row 0 must be
        // unchecked and row 1 checked.
        val select = show(ImageSelectAdapter(screen, listOf("b.jpg")).apply { setData(listOf("a.jpg", "b.jpg")) })
        assertFalse(rowCheck(select, 0))
        assertTrue(rowCheck(select, 1))
        assertEquals(listOf("加载中"), texts(show(StatusAdapter(screen).apply { setData(listOf("加载中")) })))
        assertEquals(10, show(CopyAdapter(screen)).adapter!!.itemCount)
    }

    private fun rowCheck(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.cb_image_select_check).isChecked
}
