package res

/** The names of the eight players stored on the first start; each is that player's id too. */
object PlayerColors {
    fun colorName1() = "Red"
    fun colorName2() = "Green"
    fun colorName3() = "Yellow"
    fun colorName4() = "Blue"
    fun colorName5() = "Orange"
    fun colorName6() = "Purple"
    fun colorName7() = "Pink"
    fun colorName8() = "Brown"
}
