/*
 * Restyles the library's black toast with a rounded, translucent background. Its paddings and text
 * size come from dimension resources.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import com.belrivel.ccj.R
import com.hjq.toast.style.BlackToastStyle

class ToastStyle : BlackToastStyle() {

    override fun getBackgroundDrawable(context: Context):Drawable {
        val drawable = GradientDrawable()
        // 设置圆角大小
        drawable.cornerRadius = context.resources.getDimension(R.dimen.button_circle_size);
        // The literal is larger than Int.MAX_VALUE, so Kotlin types it as a Long. toInt() keeps
        // the same ARGB bits for setColor.
        drawable.setColor(0x88000000.toInt())
        return drawable
    }

    override fun getHorizontalPadding(context: Context): Int {
        return context.resources.getDimension(R.dimen.sp_24).toInt();
    }

    override fun getTextSize(context: Context): Float {
        return context.resources.getDimension(R.dimen.sp_14)
    }

    override fun getVerticalPadding(context: Context): Int {
        return context.resources.getDimension(R.dimen.sp_16).toInt()
    }

}
