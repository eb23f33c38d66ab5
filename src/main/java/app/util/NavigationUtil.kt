package app.util

import android.app.Activity
import androidx.activity.ComponentActivity

object NavigationUtil {
    /** Goes back as the system back button would. */
    fun navigateBack(activity: Activity) {
        if (activity is ComponentActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            activity.onBackPressed()
        }
    }
}
