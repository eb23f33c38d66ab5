package resources

import res.PlayerColors

/** Ids of the four stored players that local games offer first. */
object AppResources {
    val playerName1 = PlayerColors.colorName1()
    val playerName2 = PlayerColors.colorName2()
    val playerName3 = PlayerColors.colorName3()
    val playerName4 = PlayerColors.colorName4()
}
