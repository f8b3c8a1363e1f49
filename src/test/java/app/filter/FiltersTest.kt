/*
 * Checks by reflection that each of the fourteen filter classes carries the full text of its own
 * raw fragment shader resource, and that exactly filters 8, 9 and 11 carry an image, which is 16
 * pixels wide. It also checks that building an image filter from an asset that cannot be loaded
 * throws.
 */
package app.filter

import com.lordevio.ui.App
import glfilter.RawFilter
import glfilter.RawFilterWithImage
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    @Test
    fun filtersHoldOwnShaderAndImage() {
        val resources = App.appContext().resources
        for (n in 1..14) {
            val filter = Class.forName("app.filter.Filter$n").getDeclaredConstructor().newInstance() as RawFilter
            // The shader resource id is looked up by the name fragment_filterN, so Filter5 must
            // match fragment_filter5.
            val id = R.raw::class.java.getField("fragment_filter$n").getInt(null)
            assertEquals(resources.openRawResource(id).bufferedReader().readText(), filter.fragmentShader)
            assertEquals(n in setOf(8, 9, 11), filter is RawFilterWithImage)
            if (filter is RawFilterWithImage) assertEquals(16, filter.image.width)
        }
        assertThrows(IOException::class.java) {
            // The test expects this asset to be missing, so loading the image fails with
            // IOException.
            RawFilterWithImage(App.appContext(), R.raw.fragment_filter8, assetImage = "resources/filters/none.jpg")
        }
    }
}
