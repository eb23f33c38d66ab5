/*
 * Tests TurnManager's dice with a scripted Random. Once a player is marked stuck and every pawn
 * stands on squares 76 to 79, a draw that is not a six is thrown again. A player with any pawn
 * elsewhere keeps the first draw.
 */
package turn

import app.board.LudoBoard
import game.model.PawnAndBoardPosition
import game.model.PawnPosition
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Random

class TurnManagerTest {
    /** Hands out the given faces in turn. */
    private class Faces(vararg faces: Int) : Random() {
        private val left = ArrayDeque(faces.toList())
        /**
         * Returns face minus one and ignores bound; an emptied list throws.
         */
        override fun nextInt(bound: Int) = left.removeFirst() - 1
    }

    private val board = LudoBoard(0f, 0f, 10f)
    private fun pawns(vararg squares: Int) =
        squares.mapIndexed { i, s -> PawnAndBoardPosition(PawnPosition(1, i, "p", s), board.boardPositions[s]) }

    @Test
    fun aPlayerStuckWithAllPawnsHomeDrawsOnceMoreUnlessTheFirstIsASix() {
        val home = pawns(76, 77, 78, 79)
        val turns = TurnManager(Faces(3, 5, 6, 6, 2, 4))
        assertEquals(3, turns.calculateDiceResult("p", home, board))
        turns.setNoClickablePawns("p", true)
        // Stuck: 5 is not a six, so it draws again and gets 6.
        assertEquals(6, turns.calculateDiceResult("p", home, board))
        // A first six stands.
        assertEquals(6, turns.calculateDiceResult("p", home, board))
        // 2 is redrawn as 4, which uses the whole list.
        assertEquals(4, turns.calculateDiceResult("p", home, board))
    }

    @Test
    fun aStuckPlayerWithAPawnOutKeepsTheFirstDraw() {
        val turns = TurnManager(Faces(2))
        turns.setNoClickablePawns("p", true)
        assertEquals(2, turns.calculateDiceResult("p", pawns(1, 77, 78, 79), board))
    }
}
