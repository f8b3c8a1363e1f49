/*
 * Declares a RawFilter built from raw resource fragment_filter14 with the application context.
 */
package app.filter

import com.lordevio.ui.App
import glfilter.RawFilter
import slideshow.video.editor.app.R

class Filter14 : RawFilter(App.appContext(), R.raw.fragment_filter14)
