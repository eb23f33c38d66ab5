package logging

import android.util.Log

/** Logs a message under a caller's tag, at debug, info or warning level. */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
