package app.resources

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import app.board.LudoBoard
import app.setup.GameViewModel
import game.offline.free.ludo.R
import utils.ColorUtils

/**
 * Draws the board under the pawns: the 52 track squares, the four coloured home stretches, the
 * coloured start squares and the marked safe squares, on the cells [LudoBoard] computes.
 */
object BoardRenderer {
    private const val CELLS = 15

    /** Sizes the board container to 15 × 15 cells and puts the track drawing beneath its boxes. */
    fun apply(context: Context, cellSize: Float, container: FrameLayout) {
        val side = (cellSize * CELLS).toInt()
        container.layoutParams = container.layoutParams.apply {
            width = side
            height = side
        }
        container.addView(TrackView(context, cellSize), 0, FrameLayout.LayoutParams(side, side))
    }

    /**
     * Moves the board container onto the origin of the game's board, so its boxes and track lie
     * exactly under the pawns: square 0 is the first cell of the board's seventh row. x and y are
     * kept as translations from the laid-out place, so they are set once the size from [apply] is
     * laid out.
     */
    fun applyBottom(context: Context, cellSize: Float, gameViewModel: GameViewModel, container: ViewGroup) {
        val firstSquare = gameViewModel.getPathData().getBoardPositions()[0]
        val board = container.findViewById<View>(R.id.ludoBoardContainerFl)
        board.doOnLayout {
            board.x = firstSquare.x
            board.y = firstSquare.y - 6 * cellSize
        }
    }

    @SuppressLint("ViewConstructor")
    private class TrackView(context: Context, private val cellSize: Float) : View(context) {
        private val squares = LudoBoard(0f, 0f, cellSize).getBoardPositions()
        private val playerColors = intArrayOf(
            R.color.first_player_color, R.color.second_player_color,
            R.color.third_player_color, R.color.fourth_player_color
        ).map { ColorUtils.getColor(context, it) }
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = ColorUtils.getColor(context, R.color.black)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // 0..51 are the track, 52..75 the home stretches, six squares per player.
            for (square in squares.subList(0, 76)) {
                val id = square.boardPrimaryId
                fill.color = when {
                    id >= 52 -> playerColors[(id - 52) / 6]
                    id % 13 == 1 -> playerColors[id / 13]
                    else -> ColorUtils.getColor(context, R.color.white)
                }
                val left = square.x
                val top = square.y
                canvas.drawRect(left, top, left + cellSize, top + cellSize, fill)
                canvas.drawRect(left, top, left + cellSize, top + cellSize, outline)
                if (square.isSafePosition && id % 13 != 1) {
                    fill.color = ColorUtils.getColor(context, R.color.grey)
                    canvas.drawCircle(left + cellSize / 2, top + cellSize / 2, cellSize / 4, fill)
                }
            }
        }
    }
}
