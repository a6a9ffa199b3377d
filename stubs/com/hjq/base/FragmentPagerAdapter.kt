// Stand-in for the fragment pager adapter of the com.hjq base library (not served): a page for each
// fragment added.
package com.hjq.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentPagerAdapter<F : Fragment>(activity: FragmentActivity) :
    androidx.fragment.app.FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<F>()

    /** Adds a page. */
    fun addFragment(fragment: F) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    /** The page of the first fragment of that class, or -1. */
    fun indexOf(fragmentClass: Class<out Fragment>): Int = fragments.indexOfFirst { it.javaClass == fragmentClass }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** Each fragment has its own id, so a new adapter's fragments don't take an old one's place. */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()
}
