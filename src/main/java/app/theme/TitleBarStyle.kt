package app.theme

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.belrivel.ccj.R

/**
 * Every size below is read with getDimension, which returns pixels already scaled for the device,
 * so the values follow screen density.
 */
class TitleBarStyle: d.j.a.f.b_2() {
    override fun d(context: Context): Drawable?= ContextCompat.getDrawable(
        context,
        R.drawable.arrows_left_ic
    )

    override fun f(context: Context): Float=context.resources.getDimension(R.dimen.sp_15)

    /**
     * toInt() truncates rather than rounds: 14dp at density 2.625 is 36.75px, which becomes 36.
     */
    override fun h(context: Context): Int = context.resources.getDimension(R.dimen.dp_14).toInt()

    override fun C(context: Context): Int = context.resources.getDimension(R.dimen.dp_12).toInt()

    override fun q(context: Context): Float=context.resources.getDimension(R.dimen.sp_13)

    override fun s(context: Context): Float=context.resources.getDimension(R.dimen.sp_13)

    /**
     * Both of these return null instead of a drawable.
     */
    override fun H(context: Context): Drawable?=null
    override fun J(context: Context): Drawable?=null

    override fun B(context: Context): Int=context.resources.getDimension(R.dimen.dp_2).toInt()

    /**
     * A new ColorDrawable is created on each call, filled with the resolved primary color.
     */
    override fun y(context: Context): Drawable= ColorDrawable(
        ContextCompat.getColor(context,R.color.common_primary_color)
    )

    override fun L(context: Context): TextView=  d.j.i.c.l(context)

    override fun M(context: Context): TextView= d.j.i.c.l(context)
    /**
     * Unlike L and M, this one is a plain AppCompatTextView.
     */
    override fun N(context: Context): TextView= AppCompatTextView(context)

    override fun a(context: Context): Int = context.resources.getDimension(R.dimen.dp_2).toInt()
    override fun c(context: Context): Int = context.resources.getDimension(R.dimen.dp_2).toInt()
}
