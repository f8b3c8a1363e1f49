package com.lordevio.ui.common.widget.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import slideshow.video.editor.app.R

/**
 * A row of text tabs. Once attached to a pager it follows the pager's page; a tap on a tab
 * (while enabled) selects it and tells the select listener.
 */
class TabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: ((Int) -> Unit)? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position, true)
    }

    var titles: List<String> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.forEachIndexed { index, title ->
                val tab = AppCompatTextView(context).apply {
                    text = title
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColorStateList(context, R.color.gallery_tab))
                    isEnabled = this@TabsView.isEnabled
                    setOnClickListener { if (this@TabsView.isEnabled) select(index, true) }
                }
                addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }

    /** Marks the tab at index as selected; notify tells the select listener too. */
    fun select(index: Int, notify: Boolean) {
        children.forEachIndexed { i, tab -> tab.isSelected = i == index }
        if (notify) listener?.invoke(index)
    }

    fun setSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun attach(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(pageCallback)
        select(pager.currentItem, false)
    }

    fun detach(pager: ViewPager2) = pager.unregisterOnPageChangeCallback(pageCallback)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }
}
