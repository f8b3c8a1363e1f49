package com.lordevio.ui.video.template.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.TemplateGallerySelectedBottomSheetBinding

/**
 * The template gallery's bottom sheet: its layout only, as no template gallery screen runs yet.
 */
class TemplateGallerySelectedBottomSheet(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        TemplateGallerySelectedBottomSheetBinding.inflate(LayoutInflater.from(context), this)
    }
}
