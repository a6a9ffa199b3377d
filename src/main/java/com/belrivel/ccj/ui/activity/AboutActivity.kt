/*
 * Shows the version name taken from the package manager's info on its own package in
 * tv_about_version; the screen loads nothing, so initData is empty.
 */
package com.belrivel.ccj.ui.activity

import android.widget.TextView
import app.base.BaseActivity
import com.belrivel.ccj.R

/**
 * Names the app and its version.
 */
class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.about_activity

    override fun initView() {
        findViewById<TextView>(R.id.tv_about_version).text = packageManager.getPackageInfo(packageName, 0).versionName
    }

    override fun initData() {}
}
