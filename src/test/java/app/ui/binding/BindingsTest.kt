/*
 * Inflates each generated view binding under the app theme and checks that every bound field is
 * the same view its root finds under that field's id. Bindings that take a parent must inflate
 * into it and return it as their root. Binding a layout that lacks a required view must fail with
 * a message naming the view's id.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Wrapping the context in AppTheme lets layouts that use theme attributes inflate.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Each view is the one its root holds under the view's id. */
    private fun holds(root: View, vararg views: View) =
        views.forEach { assertSame(it, root.findViewById<View>(it.id)) }

    /**
     * A fresh FrameLayout for the bindings that need a parent to inflate into.
     */
    private fun parent() = FrameLayout(context)

    @Test
    fun everyBindingBindsItsLayout() {
        val gallery = GalleryFragmentBinding.inflate(inflater)
        val main = gallery.mainContent
        // The nested mainContent binding's views are found from the outer root, so the included
        // layout must sit inside it.
        holds(gallery.root, main.root, main.background, main.pager, main.tabs, main.toolbar, gallery.selectedBottomSheet)
        val template = TemplateGalleryFragmentBinding.inflate(inflater)
        holds(template.root, template.mainContent.root, template.selectedBottomSheet)

        val sheet = parent()
        val selected = GallerySelectedBottomSheetBinding.inflate(inflater, sheet)
        // These bindings use the given parent as their root, so their views are checked through
        // that parent.
        assertSame(sheet, selected.root)
        holds(sheet, selected.actionDone.root, selected.chooseRecycler, selected.hint)
        val templateSheet = parent()
        val templateSelected = TemplateGallerySelectedBottomSheetBinding.inflate(inflater, templateSheet)
        assertSame(templateSheet, templateSelected.root)
        holds(templateSheet, templateSelected.actionDone.root, templateSelected.chooseRecycler, templateSelected.itemsLeft)
        val error = parent()
        val templatesError = VideoTemplatesErrorBinding.inflate(inflater, error)
        assertSame(error, templatesError.root)
        holds(error, templatesError.retry)

        // With a null parent and attach set to false, inflate returns a detached root.
        val processing = ProcessingFragmentBinding.inflate(inflater, null, false)
        holds(processing.root, processing.gif, processing.progressBar, processing.retry, processing.smartBannerContainer)
        val quality = QualityDialogBinding.inflate(inflater)
        holds(quality.root, quality.close, quality.composeButtons)
        val settings = SettingsFragmentBinding.inflate(inflater, null, false)
        holds(settings.root, settings.banner, settings.privacy, settings.share)
        val warning = WarningDialogBinding.inflate(inflater, null, false)
        holds(warning.root, warning.close, warning.no, warning.yes)
        val mainNew = MainNewFragmentBinding.inflate(inflater, null, false)
        holds(mainNew.root, mainNew.composeView)
    }

    @Test
    fun missingViewIsNamed() {
        val root = WarningDialogBinding.inflate(inflater, null, false).root
        // Removing the title view makes bind fail when it looks up that required id.
        root.removeView(root.findViewById(R.id.title))
        val error = assertThrows(NullPointerException::class.java) { WarningDialogBinding.bind(root) }
        // The message gives the id as package:id/title, so the package part is matched loosely.
        assertTrue(error.message!!.matches(Regex("Missing required view with ID: .+:id/title")))
    }
}
