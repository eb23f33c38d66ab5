package reporting

import app.db.LogTags
import logging.Logger

/** Hands out a logger bound to one [LogTags] area. */
object LoggerFactory {
    fun getLogger(tag: LogTags): TaggedLogger = TaggedLogger(tag.name)

    class TaggedLogger(private val tag: String) {
        fun warn(message: String) = Logger.warn(tag, message)
    }
}
