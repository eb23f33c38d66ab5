/*
 * Checks LudoBoard's move rules. getReachablePositions lists every square a pawn passes for a dice
 * value and a player, and getDestination gives the last of them, or null when the move is not
 * allowed. The tests cover leaving home, wrapping the shared track, turning into each player's
 * home stretch, and exact finishes.
 */
package app.board

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LudoBoardTest {
    private val board = LudoBoard(0f, 0f, 10f)
    /**
     * from is used as an index into boardPositions, so the ids in these tests match the squares
     * only while index and boardPrimaryId agree.
     */
    private fun walk(from: Int, dice: Int, player: Int) =
        board.getReachablePositions(board.boardPositions[from], dice, player).map { it.boardPrimaryId }
    private fun end(from: Int, dice: Int, player: Int) = board.getDestination(board.boardPositions[from], dice, player)

    @Test
    fun aPawnLeavesHomeOnlyOnASixOntoItsStartSquare() {
        for (player in 1..4) for (home in board.getDeadPositions(player)) {
            // The start squares are 13 apart, one per player in order.
            val start = listOf(1, 14, 27, 40)[player - 1]
            // A six from home is a single step onto the start square, not a six-square walk.
            assertEquals(listOf(start), walk(home.boardPrimaryId, 6, player))
            assertEquals(start, end(home.boardPrimaryId, 6, player)!!.boardPrimaryId)
            assertEquals(emptyList<Int>(), walk(home.boardPrimaryId, 5, player))
            assertNull(end(home.boardPrimaryId, 5, player))
        }
    }

    @Test
    fun theTrackWrapsForOthersAndTurnsIntoEachPlayersOwnHomeStretch() {
        // Player 2 wraps from 51 to 0, while player 1 turns from 51 into 52; player 2 turns after
        // 12 into 58, player 3 after 25 into 64, player 4 after 38 into 70.
        assertEquals(listOf(51, 0, 1), walk(50, 3, 2))
        assertEquals(listOf(51, 52, 53), walk(50, 3, 1))
        assertEquals(listOf(11, 12, 58, 59), walk(10, 4, 2))
        assertEquals(listOf(12, 13), walk(11, 2, 1))
        assertEquals(listOf(25, 64), walk(24, 2, 3))
        assertEquals(listOf(38, 70), walk(37, 2, 4))
        assertEquals(59, end(10, 4, 2)!!.boardPrimaryId)
    }

    @Test
    fun theHomeStretchEndsExactlyOnTheDestinationWithoutOvershoot() {
        // 55 + 2 lands on 57, player 1's destination; a 3 would overshoot, so the whole move is
        // refused rather than cut short.
        assertEquals(listOf(56, 57), walk(55, 2, 1))
        assertTrue(end(55, 2, 1)!!.isDestination)
        assertEquals(emptyList<Int>(), walk(55, 3, 1))
        assertNull(end(55, 3, 1))
        // The destination squares 57, 63, 69 and 75 belong to players 1 to 4; a finished pawn
        // can't move.
        for ((player, destination) in listOf(57, 63, 69, 75).withIndex()) {
            assertEquals(emptyList<Int>(), walk(destination, 1, player + 1))
            assertNull(end(destination, 1, player + 1))
        }
    }
}
