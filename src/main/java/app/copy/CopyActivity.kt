package app.copy

import com.belrivel.ccj.R

import com.recipe.app.base.BaseActivity

class CopyActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.copy_activity

    /**
     * The layout comes from layoutId, and nothing is bound here.
     */
    override fun initView() {

    }

    override fun initData() {

    }
}
