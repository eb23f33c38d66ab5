package common

/** Score-map helpers for the computer player's choice. */
object MapHelper {
    /** Puts [value] under [key], replacing what was there. */
    fun setValue(map: MutableMap<Int, Int>, key: Int, value: Int) {
        map[key] = value
    }

    /** Adds [value] to what is stored under [key] (0 when nothing is). */
    fun addValue(map: MutableMap<Int, Int>, key: Int, value: Int) {
        map[key] = (map[key] ?: 0) + value
    }
}
