/*
 * Drives the login submit button through a request's lifecycle, showing progress when the call
 * starts. On success the token is added as an EasyConfig parameter, and after two 1000 ms delays
 * the button shows success, HomeActivity opens with MineFragment and the login screen finishes. On
 * failure the base handling runs first, and the button shows its error state a second later.
 */
package com.belrivel.ccj.ui.activity

import app.search.recipe.MineFragment
import com.belrivel.ccj.http.api.LoginApi
import com.belrivel.ccj.http.model.HttpData
import com.hjq.widget.view.SubmitButton
import com.hjq.http.EasyConfig
import com.hjq.http.listener.HttpCallback
import okhttp3.Call

internal class LoginCallback(private val activity: LoginActivity) : HttpCallback<HttpData<LoginApi.Bean>>(activity) {

    private fun resetButtonLater(activity: LoginActivity) {
        getSubmitButton(activity)?.showError(3000)
    }

    private fun getSubmitButton(activity: LoginActivity): SubmitButton? {
        return LoginActivity.getSubmitButton(activity)
    }

    private fun finishLoginSuccess(activity: LoginActivity) {
        getSubmitButton(activity)?.showSucceed()
        activity.postDelayed({
            navigateToHome(activity)
        }, 1000)
    }

    private fun navigateToHome(activity: LoginActivity) {
        HomeActivity.start(activity.context, MineFragment::class.java)
        activity.finish()
    }

    override fun onFail(e: Exception?) {
        super.onFail(e)
        activity.postDelayed({
            resetButtonLater(activity)
        }, 1000)

    }

    override fun onEnd(call: Call) {

    }

    override fun onSucceed(data: HttpData<LoginApi.Bean>) {
        // Added before any delay, so requests made after the switch to HomeActivity can carry it.
        EasyConfig.getInstance().addParam("token", data.data?.getToken())
        activity.postDelayed({
            finishLoginSuccess(activity)
        }, 1000)

    }

    override fun onStart(call: Call) {
        getSubmitButton(activity)?.showProgress()
    }
}
