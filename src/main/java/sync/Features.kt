package sync

import android.content.Context
import com.lordevio.ui.App

object Features {
    /** Whether projects are uploaded to the sync server: a setting, off unless set. */
    fun isProjectSyncEnabled() = App.appContext()
        .getSharedPreferences("features", Context.MODE_PRIVATE)
        .getBoolean("project_sync", false)
}
