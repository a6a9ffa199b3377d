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
import d.j.a.f.b_2

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnClickListener {

    interface OnTitleBarListener {
        fun onLeftClick(view: View) {}
        fun onTitleClick(view: View) {}
        fun onRightClick(view: View) {}
    }

    val leftView: TextView = style.L(context)
    val titleView: TextView = style.N(context)
    val rightView: TextView = style.M(context)
    private var listener: OnTitleBarListener? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        background = style.y(context)
        val horizontal = style.h(context)
        val vertical = style.C(context)
        leftView.setCompoundDrawablesWithIntrinsicBounds(style.d(context), null, null, null)
        leftView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.q(context))
        leftView.text = array.getString(R.styleable.TitleBar_leftTitle)
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, style.H(context), null)
        rightView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.s(context))
        rightView.text = array.getString(R.styleable.TitleBar_rightTitle)
        titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.f(context))
        titleView.text = array.getString(R.styleable.TitleBar_title)
        array.recycle()
        for (view in arrayOf(leftView, rightView)) {
            view.compoundDrawablePadding = style.B(context)
            view.setPadding(horizontal, vertical, horizontal, vertical)
        }
        titleView.setPadding(style.c(context), vertical, style.c(context), vertical)
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        style.J(context)?.let { line ->
            addView(View(context).also { it.background = line },
                LayoutParams(LayoutParams.MATCH_PARENT, style.a(context), Gravity.BOTTOM))
        }
        leftView.setOnClickListener(this)
        titleView.setOnClickListener(this)
        rightView.setOnClickListener(this)
    }

    /** Sets the title. */
    fun f0(title: CharSequence?): TitleBar {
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

        private lateinit var style: b_2

        @JvmStatic
        fun setDefaultStyle(style: b_2) {
            this.style = style
        }
    }
}
