package com.lordevio.ui.gallery

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lordevio.ui.gallery.base.BaseGalleryFragment
import com.lordevio.ui.gallery.entity.CheckboxMode
import com.lordevio.ui.gallery.entity.MediaItem
import com.lordevio.ui.gallery.entity.MediaType
import com.lordevio.ui.router.Project

/**
 * Lets the user pick media. Intent extras, all optional: "project" (a Project), "mode" (a
 * CheckboxMode), "filter" (a MediaType; none shows both), "min_selected", "max_selected".
 * The result (RESULT_OK) holds the chosen MediaItems under "items".
 */
class GalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = BaseGalleryFragment(
            GalleryFragment(),
            intent.getSerializableExtra("project") as Project?,
            intent.getParcelableExtra<CheckboxMode>("mode"),
            intent.getParcelableExtra<MediaType>("filter"),
            intent.getIntExtra("min_selected", 1),
            intent.getIntExtra("max_selected", Int.MAX_VALUE)
        )
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    fun onItemsSelected(items: List<MediaItem>) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("items", ArrayList(items)))
        finish()
    }

    /** Results of activities that the gallery's model started (the camera) go to its fragment. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
