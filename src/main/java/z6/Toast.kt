/*
 * Shows a short toast from any fragment; the fragment must be attached, since requireContext
 * throws otherwise.
 */
package z6

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
