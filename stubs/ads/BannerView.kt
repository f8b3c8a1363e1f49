// Stand-in for the ad SDK's banner: a plain placeholder that says "Ad".
package ads

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class BannerView(context: Context) : AppCompatTextView(context) {
    init {
        text = "Ad"
        gravity = Gravity.CENTER
        minHeight = (50 * resources.displayMetrics.density).toInt()
        setBackgroundColor(0xff455a64.toInt())
        setTextColor(0xffffffff.toInt())
    }
}
