/*
 * Configures the libraries once at process start, before any screen opens: utilcode, toasts and
 * their logger, the title bar style, the default refresh header and footer, EasyHttp on
 * AppConfig's server, and logging when it is enabled.
 */
package com.belrivel.ccj.app

import android.app.Application
import app.theme.TitleBarStyle
import app.theme.ToastLogger
import app.theme.ToastStyle
import com.blankj.utilcode.util.Utils
import com.hjq.bar.TitleBar
import com.hjq.http.EasyConfig
import com.hjq.toast.Toaster
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.utils.DeviceConfigInternal
import config.AppConfig
import okhttp3.OkHttpClient
import timber.log.Timber

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs first because SPUtils, which SearchHistoryStore uses, relies on the application set
        // here.
        Utils.init(this)
        Toaster.init(this, ToastStyle())
        Toaster.setInterceptor(ToastLogger())
        TitleBar.setDefaultStyle(TitleBarStyle())
        // The refresh layouts in the screens declare no header or footer of their own
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // Requests made through EasyHttp from the screens run on this one OkHttpClient, against
        // the address taken from recipe.server.
        EasyConfig.init(OkHttpClient(), AppConfig.getServerUrl())
        if (AppConfig.isLogEnabled()) {
            Timber.plant(Timber.DebugTree())
        }
        DeviceConfigInternal.context = this
    }
}
