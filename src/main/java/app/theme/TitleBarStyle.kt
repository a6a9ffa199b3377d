/*
 * Sets the look of the app's title bars by overriding the CommonBarStyle hooks. Each hook takes a
 * Context and resolves a drawable, color or dimension from resources. Dimensions come from
 * getDimension, which returns pixels as a Float, and the Int hooks truncate that value with toInt.
 * The left, right and title views are built as new objects on each call.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.belrivel.ccj.R
import com.hjq.bar.style.CommonBarStyle
import com.hjq.widget.view.PressAlphaTextView

class TitleBarStyle: CommonBarStyle() {
    override fun getLeftIcon(context: Context): Drawable?= ContextCompat.getDrawable(
        context,
        R.drawable.arrows_left_ic
    )

    override fun getTitleSize(context: Context): Float=context.resources.getDimension(R.dimen.sp_15)

    /**
     * Truncates rather than rounds: 14dp at a density of 2.625 is 36.75 px, which becomes 36.
     */
    override fun getChildHorizontalPadding(context: Context): Int = context.resources.getDimension(R.dimen.dp_14).toInt()

    override fun getChildVerticalPadding(context: Context): Int = context.resources.getDimension(R.dimen.dp_12).toInt()

    override fun getLeftTitleSize(context: Context): Float=context.resources.getDimension(R.dimen.sp_13)

    override fun getRightTitleSize(context: Context): Float=context.resources.getDimension(R.dimen.sp_13)

    /**
     * Because these return null, the right view gets no default icon and no line drawable is
     * supplied.
     */
    override fun getRightIcon(context: Context): Drawable?=null
    override fun getLineDrawable(context: Context): Drawable?=null

    override fun getDrawablePadding(context: Context): Int=context.resources.getDimension(R.dimen.dp_2).toInt()

    /**
     * A new ColorDrawable wraps the resolved primary color on each call.
     */
    override fun getTitleBarBackground(context: Context): Drawable= ColorDrawable(
        ContextCompat.getColor(context,R.color.common_primary_color)
    )

    override fun createLeftView(context: Context): TextView=  PressAlphaTextView(context)

    override fun createRightView(context: Context): TextView= PressAlphaTextView(context)
    /**
     * Unlike the left and right views, the title is a plain AppCompatTextView.
     */
    override fun createTitleView(context: Context): TextView= AppCompatTextView(context)

    override fun getLineSize(context: Context): Int = context.resources.getDimension(R.dimen.dp_2).toInt()
    override fun getTitleHorizontalPadding(context: Context): Int = context.resources.getDimension(R.dimen.dp_2).toInt()
}
