package v8

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for the permissions of a [PermissionType] and runs onGranted once all are granted; a
 * denial runs nothing.
 */
object PermissionRequester {

    /** Runs onGranted at once when the permissions are held, else asks for them. */
    fun ensure(fragment: Fragment, type: PermissionType, onGranted: () -> Unit) {
        val context = fragment.requireContext()
        if (type.permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
        } else {
            request(fragment, type, onGranted)
        }
    }

    fun request(fragment: Fragment, type: PermissionType, onGranted: () -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "permission_${type.name}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            if (result.isNotEmpty() && result.values.all { it } && fragment.isAdded) onGranted()
        }
        launcher.launch(type.permissions)
    }
}
