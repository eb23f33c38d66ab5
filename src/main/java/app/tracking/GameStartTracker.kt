package app.tracking

import app.settings.AnalyticsLogger

/** Reports each new game to analytics. */
object GameStartTracker {
    fun onNewGameStarted() {
        AnalyticsLogger.instance.logEvent("NEW_GAME", AnalyticsLogger.instance.newParams())
    }
}
