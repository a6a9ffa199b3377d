/*
 * Screen that inflates the copy_activity layout through the base activity's layout hook.
 */
package app.copy

import com.belrivel.ccj.R

import app.base.BaseActivity

class CopyActivity : BaseActivity() {

    override fun getLayoutId(): Int =
        R.layout.copy_activity

    override fun initView() {

    }

    override fun initData() {

    }
}
