// Stand-in for the TitleBar widget (com.hjq.bar), which no registry serves: a left view, a title
// and a right view, all built from the default style, that report their clicks to a listener.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belrivel.ccj.R
import com.hjq.bar.style.CommonBarStyle

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnClickListener {

    interface OnTitleBarListener {
        fun onLeftClick(view: View) {}
        fun onTitleClick(view: View) {}
        fun onRightClick(view: View) {}
    }

    val leftView: TextView = style.createLeftView(context)
    val titleView: TextView = style.createTitleView(context)
    val rightView: TextView = style.createRightView(context)
    private var listener: OnTitleBarListener? = null

    init {
        // Only title, leftTitle and rightTitle are read from XML here; the library's TitleBar also
        // takes icons, colours and sizes from its attributes.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        background = style.getTitleBarBackground(context)
        val horizontal = style.getChildHorizontalPadding(context)
        val vertical = style.getChildVerticalPadding(context)
        leftView.setCompoundDrawablesWithIntrinsicBounds(style.getLeftIcon(context), null, null, null)
        leftView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getLeftTitleSize(context))
        leftView.text = array.getString(R.styleable.TitleBar_leftTitle)
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, style.getRightIcon(context), null)
        rightView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getRightTitleSize(context))
        rightView.text = array.getString(R.styleable.TitleBar_rightTitle)
        titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getTitleSize(context))
        titleView.text = array.getString(R.styleable.TitleBar_title)
        array.recycle()
        for (view in arrayOf(leftView, rightView)) {
            view.compoundDrawablePadding = style.getDrawablePadding(context)
            view.setPadding(horizontal, vertical, horizontal, vertical)
        }
        titleView.setPadding(style.getTitleHorizontalPadding(context), vertical, style.getTitleHorizontalPadding(context), vertical)
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        style.getLineDrawable(context)?.let { line ->
            addView(View(context).also { it.background = line },
                LayoutParams(LayoutParams.MATCH_PARENT, style.getLineSize(context), Gravity.BOTTOM))
        }
        leftView.setOnClickListener(this)
        titleView.setOnClickListener(this)
        rightView.setOnClickListener(this)
    }

    /** Sets the title. */
    fun setTitle(title: CharSequence?): TitleBar {
        titleView.text = title
        return this
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?) {
        this.listener = listener
    }

    override fun onClick(view: View) {
        when (view) {
            leftView -> listener?.onLeftClick(view)
            titleView -> listener?.onTitleClick(view)
            rightView -> listener?.onRightClick(view)
        }
    }

    companion object {

        /**
         * There is no default style here, so a bar built before setDefaultStyle throws
         * UninitializedPropertyAccessException, while the library falls back to its light style.
         */
        private lateinit var style: CommonBarStyle

        @JvmStatic
        fun setDefaultStyle(style: CommonBarStyle) {
            this.style = style
        }
    }
}
