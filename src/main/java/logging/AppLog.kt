package logging

import android.app.Activity

/**
 * The tag the app logs under: the name of the activity attached last, "Ludo" before that.
 */
object AppLog {
    @Volatile
    private var tag = "Ludo"

    fun attach(activity: Activity) {
        tag = activity.javaClass.simpleName
    }

    fun tag(): String = tag

    /** android.util.Log writes each line at once, so nothing is held back to flush. */
    fun flush() {}
}
