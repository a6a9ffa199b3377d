// Stand-in for the NestedViewPager of the com.hjq widget library (not served): a plain ViewPager.
package com.hjq.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class NestedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
