package game.offline.free.ludo.models

/**
 * A stored player: a row of the Player table (id, name). Settings rows of a game point at [id];
 * [name] is what the player typed and can be changed.
 */
data class Player(val id: String, var name: String)
