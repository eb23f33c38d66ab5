package app.db

/** The areas the app logs for; each name is the log tag. */
enum class LogTags {
    GAME
}
