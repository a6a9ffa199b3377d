/*
 * Helpers shared by the Robolectric tests: starting the recipe server and wiping stored
 * preferences, pumping the main looper until a condition holds, and reading texts, toasts, started
 * intents and views out of a screen. Server replies come back on OkHttp's threads and reach
 * screens only through posts to the main looper. Every asynchronous check therefore rests on
 * waitUntil.
 */
package com.belrivel.ccj

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import recipe.server.RecipeServer
import java.net.BindException
import java.time.Duration

/** Starts the stand-in recipe server on the port the app is pointed at, once, and empties the store. */
fun startRecipeServer() {
    // Cleared before every test, even when the server is already up, so history stored by one test
    // never reaches the next.
    SPUtils.getInstance().clear()
    try {
        RecipeServer(Integer.getInteger("recipe.port")).start()
    } catch (e: BindException) {
        // already started for an earlier test
    }
}

/** Runs the main thread, 20 ms of the app's clock at a time, until [done] holds. */
fun waitUntil(done: () -> Boolean) {
    // The ten-second limit is wall-clock time: idleFor moves Robolectric's looper clock 20 ms and
    // runs what is due, and the sleep gives network threads time to deliver.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The texts of a view tree, in order, with hints for empty boxes. */
fun texts(view: View): List<String> = when {
    // A view that is invisible or gone drops its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    // Tested before TextView, which EditText extends; an empty box yields its hint.
    view is EditText -> listOf(view.text.ifEmpty { view.hint }.toString())
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of row [position] of a list. */
fun rowTexts(list: RecyclerView, position: Int): List<String> {
    // findViewHolderForAdapterPosition gives null until the row is laid out, so it waits first.
    waitUntil { list.findViewHolderForAdapterPosition(position) != null }
    return texts(list.findViewHolderForAdapterPosition(position)!!.itemView)
}

fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()

/** Creates, starts and shows a screen the way the system does for [intent]. */
@Suppress("UNCHECKED_CAST")
fun <A : android.app.Activity> launch(intent: android.content.Intent): A =
    org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()

/** The screen [from] asked to open last. */
fun started(from: android.content.ContextWrapper): android.content.Intent = shadowOf(from).nextStartedActivity!!

/** The first view of that type in a view tree. */
fun <V : View> find(view: View, type: Class<V>): V? = if (type.isInstance(view)) type.cast(view)
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
