/*
 * Intercepts every toast's text. When AppConfig enables logging, it writes the source file and
 * line that raised the toast to Timber. To find them, it walks a fresh stack trace and logs the
 * first frame outside the toast library and ToastAction. It returns false on every path.
 */
package app.theme

import com.hjq.toast.Toaster
import com.hjq.toast.config.IToastInterceptor
import com.recipe.app.action.ToastAction

import config.AppConfig

import timber.log.Timber

class ToastLogger: IToastInterceptor {
    override fun intercept(text: CharSequence): Boolean {
        if (AppConfig.isLogEnabled()) {
            val elements: Array<StackTraceElement> = Throwable().stackTrace
            // Starts at index 2 to pass over this method's own frame and its direct caller.
            for (i in 2 until elements.size) {
                // 获取打印 Toast 的行数
                val lineNum: Int = elements[i].lineNumber
                // 获取调用 Toast 的类名
                val className: String = elements[i].className
                // 兼容 Kotlin 扩展函数方法和 Toast 框架自己的事件拦截类
                if (lineNum > 0 && !className.startsWith(Toaster::class.java.name) && !className.startsWith(
                        ToastAction::class.java.name
                    )
                ) {
                    // Timber.tag applies only to the next log call, so it must come right before
                    // Timber.i.
                    Timber.tag("ToastUtils")
                    Timber.i("(%s:%s) %s", elements[i].fileName, lineNum, text.toString())
                    return false
                }
            }
        }
        return false
    }
}
