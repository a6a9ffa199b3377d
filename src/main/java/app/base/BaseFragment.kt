/*
 * Gives every page one start-up. The layout is inflated once and cached in rootView, and later
 * onCreateView calls hand back that same view, first detached from its old parent because a view
 * can have only one parent. onViewCreated runs initView and initData only the first time, and only
 * after rootView is set, so findViewById already works inside them.
 */
package app.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hjq.bar.TitleBar
import com.hjq.http.listener.OnHttpListener
import com.recipe.app.action.ToastAction

/**
 * A page of a screen: shows getLayoutId() and runs initView() and initData() once. Its view is
 * kept while the pager takes the page away, so views looked up once stay valid.
 */
abstract class BaseFragment<A : BaseActivity> : Fragment(), View.OnClickListener, ToastAction,
    OnHttpListener<Any>, TitleBar.OnTitleBarListener {

    private var rootView: View? = null

    open val statusBarDark: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = rootView ?: inflater.inflate(getLayoutId(), container, false)
        (view.parent as ViewGroup?)?.removeView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (rootView != null) return
        rootView = view
        findTitleBar(view)?.setOnTitleBarListener(this)
        initView()
        initData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun isSwipeEnabled(): Boolean = true

    /**
     * Null while the page is not attached to a screen; the cast is not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAttachActivity(): A? = activity as A?

    fun <V : View> findViewById(id: Int): V? = rootView?.findViewById(id)

    fun setOnClickListener(vararg views: View?) {
        views.forEach { it?.setOnClickListener(this) }
    }

    override fun onClick(view: View) {}

    /**
     * Builds the intent from the page's context, so it is meant to be called only while the page
     * is attached.
     */
    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(context, clazz))
    }

    override fun onFail(e: Exception?) {
        toast(e?.message)
    }
}
