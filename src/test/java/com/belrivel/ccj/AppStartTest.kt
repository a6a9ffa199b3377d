/*
 * Drives the real start-up path under Robolectric. The launcher activity is read from the manifest
 * rather than named, and it is built with its launch intent; its visible texts are then printed
 * and checked.
 */
package com.belrivel.ccj

import android.app.Activity
import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.belrivel.ccj.app.AppApplication
import com.hjq.widget.view.SubmitButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app the way the phone does: the Application, then the launcher screen, and prints what
 * it shows. README's start command runs this test; with -Dphone and -Dpassword it also logs in and
 * prints the reply: the next screen, or the toast.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsLogin() {
        startRecipeServer()
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is AppApplication)
        // The !! fails the test at once if the manifest declares no launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        // setup runs create, start and resume, so initView and initData have already run.
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        println("== ${screen.simpleName}: ${texts(activity.window.decorView)}")
        // The exact list and order are checked, so any text added to the login layout fails this
        // assert.
        assertEquals(listOf("手机号", "密码", "登录"), texts(activity.window.decorView))

        // Without -Dphone the test ends after the screen check.
        val phone = System.getProperty("phone") ?: return
        activity.findViewById<EditText>(R.id.et_login_phone).setText(phone)
        activity.findViewById<EditText>(R.id.et_login_password).setText(System.getProperty("password"))
        activity.findViewById<SubmitButton>(R.id.btn_login_commit).performClick()
        // Either outcome ends the wait: a failed login toasts, and a good one starts the next
        // screen.
        waitUntil { latestToast() != null || shadowOf(activity).peekNextStartedActivity() != null }
        latestToast()?.let { println("== toast: $it") }
        val next = shadowOf(activity).nextStartedActivity ?: return
        // The next screen is built from the very intent the login started, extras included.
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        waitUntil { texts(home.window.decorView).size > 6 }
        println("== ${home.javaClass.simpleName}: ${texts(home.window.decorView)}")
    }
}
