// Stand-in for the project sync server: keeps the uploaded projects in memory.
package sync

import com.lordevio.ui.router.Project

object ProjectSync {
    val uploaded = mutableListOf<Project>()

    fun upload(project: Project) {
        uploaded.add(project)
    }
}
