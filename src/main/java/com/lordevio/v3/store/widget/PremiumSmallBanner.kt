package com.lordevio.v3.store.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The small premium banner of the settings screen.
 */
class PremiumSmallBanner(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
