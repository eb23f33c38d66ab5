package app.resources

object MapUtils {
    /** The key with the highest value, the first one met on a tie; null for an empty map. */
    fun maxKey(map: Map<Int, Int>): Int? = map.maxByOrNull { it.value }?.key
}
