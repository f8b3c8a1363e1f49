package app.filter

import com.lordevio.ui.App
import glfilter.RawFilterWithImage
import slideshow.video.editor.app.R

/**
 * Uses shader fragment_filter11 together with asset image resources/filters/filter4.jpg.
 */
class Filter11 : RawFilterWithImage(App.appContext(), R.raw.fragment_filter11, assetImage = "resources/filters/filter4.jpg")
