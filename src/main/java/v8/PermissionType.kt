/*
 * Maps each permission kind to the runtime permissions to request. From API 33, storage means the
 * separate image and video read permissions, and below that the single external-storage read.
 * Camera asks for the same permission on every level.
 */
package v8

import android.Manifest
import android.os.Build

enum class PermissionType {
    Storage, Camera;

    val permissions: Array<String>
        get() = when (this) {
            Storage -> if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            Camera -> arrayOf(Manifest.permission.CAMERA)
        }
}
