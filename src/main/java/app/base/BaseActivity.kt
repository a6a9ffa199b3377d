/*
 * Gives every screen one start-up order and shared plumbing. onCreate sets the layout, hooks the
 * first TitleBar found in the window to this screen, and then calls initView and initData, so both
 * can look up views and the bar already answers taps. Clicks from views passed to
 * setOnClickListener and from the bar's left button come back here. An HTTP failure reaches
 * onFail, which toasts its message.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.hjq.http.listener.OnHttpListener
import com.recipe.app.action.ToastAction

/**
 * A screen: shows getLayoutId(), then runs initView() and initData(). It handles the clicks of the
 * views given to setOnClickListener and of its TitleBar, and shows failed requests as toasts.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, ToastAction,
    OnHttpListener<Any>, TitleBar.OnTitleBarListener {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Built on first use with the answer isStatusBarDarkFont gives at that moment; later changes
     * to that answer don't reach this object.
     */
    private val immersionBar: ImmersionBar by lazy {
        ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont())
    }

    /** The screen as a Context; callers use both this and getContext(). */
    val context: Context
        /**
         * Without this JvmName the property's getter would clash on the JVM with fun getContext().
         */
        @JvmName("context") get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        findTitleBar(window.decorView)?.setOnTitleBarListener(this)
        initView()
        initData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    fun getContext(): Context = this

    fun getIntentString(name: String): String? = intent.getStringExtra(name)

    fun getStatusBarConfig(): ImmersionBar = immersionBar

    open fun isStatusBarDarkFont(): Boolean = true

    fun setOnClickListener(vararg views: View?) {
        views.forEach { it?.setOnClickListener(this) }
    }

    override fun onClick(view: View) {}

    fun postDelayed(action: Runnable, delay: Long): Boolean = handler.postDelayed(action, delay)

    override fun onLeftClick(view: View) {
        finish()
    }

    override fun onFail(e: Exception?) {
        toast(e?.message)
    }
}

/** The first TitleBar in a view tree. */
internal fun findTitleBar(view: View?): TitleBar? {
    // Walks depth first, children in order, so the first TitleBar met wins; a null or childless
    // view gives null.
    if (view is TitleBar) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findTitleBar(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
