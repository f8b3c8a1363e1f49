package app.filter

import com.lordevio.ui.App
import glfilter.RawFilterWithImage
import slideshow.video.editor.app.R

/**
 * Uses shader fragment_filter9 together with asset image resources/filters/filter3.jpg.
 */
class Filter9 : RawFilterWithImage(App.appContext(), R.raw.fragment_filter9, assetImage = "resources/filters/filter3.jpg")
