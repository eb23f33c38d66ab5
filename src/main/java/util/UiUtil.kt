package util

import android.app.Activity
import android.content.Context
import base.util.ViewUtils

object UiUtil {
    fun dpToPx(context: Context, dp: Float): Float = ViewUtils.dpToPx(context, dp)

    /** True while the activity can still show things: not finishing and not destroyed. */
    fun isUsable(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
