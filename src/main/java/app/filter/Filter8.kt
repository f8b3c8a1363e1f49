package app.filter

import com.lordevio.ui.App
import glfilter.RawFilterWithImage
import slideshow.video.editor.app.R

/**
 * Uses shader fragment_filter8 together with asset image resources/filters/filter2.jpg.
 */
class Filter8 : RawFilterWithImage(App.appContext(), R.raw.fragment_filter8, assetImage = "resources/filters/filter2.jpg")
