package app.resources

/** Names used for local players when no name field is there to read. */
object DefaultNames {
    fun player1Name() = "Player 1"
    fun player2Name() = "Player 2"
    fun player3Name() = "Player 3"
    fun player4Name() = "Player 4"

    /** Start of the id of a player added to fill up the chosen count. */
    fun newPlayerPrefix() = "player"
}
