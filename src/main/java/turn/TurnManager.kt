package turn

import app.board.LudoBoard
import game.model.PawnAndBoardPosition
import java.util.Random

/**
 * Rolls the dice for the player whose turn it is. It is told, per player, whether that player's
 * last roll left no pawn to move: a player stuck that way with every pawn still at home gets one
 * more draw when the first one is not a six.
 */
class TurnManager(private val random: Random = Random()) {

    private val noClickablePawns = HashMap<String, Boolean>()

    fun calculateDiceResult(
        playerId: String,
        pawns: List<PawnAndBoardPosition>,
        pathData: LudoBoard
    ): Int {
        val roll = random.nextInt(6) + 1
        val allAtHome = pawns.filter { it.pawnPosition.playerId == playerId }
            .all { it.boardPosition.isDeadPosition }
        return if (roll != 6 && allAtHome && noClickablePawns[playerId] == true) {
            random.nextInt(6) + 1
        } else {
            roll
        }
    }

    fun setNoClickablePawns(playerId: String, noClickable: Boolean) {
        noClickablePawns[playerId] = noClickable
    }
}
