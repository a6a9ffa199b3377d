/*
 * Sends the typed phone and password as a LoginApi post when btn_login_commit is clicked; the
 * reply is handled in LoginCallback, which is given this screen.
 */
package com.belrivel.ccj.ui.activity

import android.view.View
import android.widget.EditText
import app.base.BaseActivity
import com.belrivel.ccj.R
import com.belrivel.ccj.http.api.LoginApi
import com.hjq.http.EasyHttp
import com.hjq.widget.view.SubmitButton

/**
 * Log in with phone and password; LoginCallback takes the reply.
 */
class LoginActivity : BaseActivity() {

    private val phoneView: EditText? by lazy { findViewById(R.id.et_login_phone) }
    private val passwordView: EditText? by lazy { findViewById(R.id.et_login_password) }
    private val commitView: SubmitButton? by lazy { findViewById(R.id.btn_login_commit) }

    companion object {
        /**
         * Lets code outside this class reach the private submit button of a given screen.
         */
        fun getSubmitButton(activity: LoginActivity): SubmitButton? = activity.commitView
    }

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun initView() {
        setOnClickListener(commitView)
    }

    override fun initData() {}

    override fun onClick(view: View) {
        // Only the submit button is registered, in initView; the fields are read at click time, so
        // the post carries whatever is typed then.
        if (view.id == R.id.btn_login_commit) {
            EasyHttp.post(this)
                .api(LoginApi().setPhone(phoneView?.text.toString()).setPassword(passwordView?.text.toString()))
                .request(LoginCallback(this))
        }
    }
}
