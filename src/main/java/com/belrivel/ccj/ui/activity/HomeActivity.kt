/*
 * Ties a bottom bar to a pager of three pages, kept in the same order in both: 0 is 首页
 * HomeFragment, 1 is 分类 SearchTabTarget, 2 is 我的 MineFragment. Tapping the bar moves the pager
 * through canSelect. An intent naming a fragment class moves both the pager and the bar through
 * onNewIntent, which initData also calls for the starting intent.
 */
package com.belrivel.ccj.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseFragment
import app.search.recipe.HomeFragment
import app.search.recipe.MineFragment
import app.search.recipe.SearchTabTarget
import app.ui.adapter.HomeNavigationAdapter
import com.belrivel.ccj.R
import com.hjq.base.FragmentPagerAdapter
import com.hjq.widget.layout.NestedViewPager

/**
 * The home screen: a bottom bar over the pages 首页, 分类 and 我的.
 */
class HomeActivity : BaseActivity(), HomeNavigationAdapter.PositionSelectListener {

    companion object {
        private const val FRAGMENT_CLASS = "fragmentClass"

        /** Opens the home screen, or brings it to the front, on the page of that fragment class. */
        fun start(context: Context, fragmentClass: Class<out Fragment>) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(FRAGMENT_CLASS, fragmentClass)
            // Starting an activity from a context that is not an Activity, such as the
            // Application, needs NEW_TASK, or Android refuses the start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewPager: NestedViewPager? by lazy { findViewById(R.id.vp_home_pager) }
    private val navigationView: RecyclerView? by lazy { findViewById(R.id.rv_home_navigation) }
    private val navigationAdapter by lazy { HomeNavigationAdapter(this) }
    private val pagerAdapter by lazy { FragmentPagerAdapter<BaseFragment<*>>(this) }

    override fun getLayoutId(): Int = R.layout.home_activity

    override fun initView() {
        // These three items must follow the order in which initData adds the pages, since the
        // position is the only link between a bar item and its page.
        navigationAdapter.addItem(HomeNavigationAdapter.NavItem("首页", ContextCompat.getDrawable(this, R.drawable.home_nav_selector)))
        navigationAdapter.addItem(HomeNavigationAdapter.NavItem("分类", ContextCompat.getDrawable(this, R.drawable.home_nav_selector)))
        navigationAdapter.addItem(HomeNavigationAdapter.NavItem("我的", ContextCompat.getDrawable(this, R.drawable.home_nav_selector)))
        navigationAdapter.setListener(this)
        navigationView?.adapter = navigationAdapter
    }

    override fun initData() {
        pagerAdapter.addFragment(HomeFragment.create())
        pagerAdapter.addFragment(SearchTabTarget())
        pagerAdapter.addFragment(MineFragment.newInstance())
        viewPager?.adapter = pagerAdapter
        // Creating the screen does not call onNewIntent by itself, so it is called here to apply
        // the starting intent's page.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val fragmentClass = intent.getSerializableExtra(FRAGMENT_CLASS) as Class<out Fragment>? ?: return
        val position = pagerAdapter.indexOf(fragmentClass)
        // A class that is not among the pages gives -1 and changes nothing; SearchTabTarget gives
        // 1, which selects pager page 1 and bar item 1.
        if (position == -1) return
        viewPager?.currentItem = position
        navigationAdapter.setSelectedPosition(position)
    }

    override fun canSelect(position: Int): Boolean {
        viewPager?.currentItem = position
        // Returning true accepts the bar's selection.
        return true
    }
}
