package sync

import com.lordevio.ui.App

object Features {
    /** Whether projects are uploaded to the sync server: a setting, off unless set. */
    fun isProjectSyncEnabled() = App.settings().isProjectSync
}
