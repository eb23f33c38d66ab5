package app.resources

/** The medal a finished player gets, in finishing order. */
object MedalKind {
    const val WINNER = 1
    const val RUNNER_UP = 2
    const val THIRD = 3
    const val FOURTH = 4
}
