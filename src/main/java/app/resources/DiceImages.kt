package app.resources

import game.offline.free.ludo.R

/** The drawable of each dice face. */
object DiceImages {
    private val faces = intArrayOf(
        R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
        R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6
    )

    /** The face for [number] 1..6. */
    fun getDiceImage(number: Int): Int = faces[number - 1]
}
