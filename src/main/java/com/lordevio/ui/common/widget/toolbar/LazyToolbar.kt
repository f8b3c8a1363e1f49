/*
 * Creates the record action view only on first request; later calls return that same view.
 */
package com.lordevio.ui.common.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import slideshow.video.editor.app.R
import utils.DisplayUtils

/**
 * A toolbar whose action views are added on first use.
 */
class LazyToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    /**
     * Building the view also adds it at the toolbar's end, so it appears only after
     * getActionRecordView is first called. Its minimum width is 48 dp converted to pixels.
     */
    private val actionRecordView by lazy {
        AppCompatTextView(context).apply {
            setText(R.string.toolbar_record)
            gravity = Gravity.CENTER
            minWidth = DisplayUtils.dpToPxInt(48)
            val params = Toolbar.LayoutParams(WRAP_CONTENT, MATCH_PARENT, Gravity.END)
            this@LazyToolbar.addView(this, params)
        }
    }

    fun getActionRecordView(): View = actionRecordView
}
