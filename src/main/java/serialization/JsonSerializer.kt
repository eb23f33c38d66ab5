package serialization

import com.google.gson.Gson

/** Writes objects as JSON under their @SerializedName names. */
class JsonSerializer {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)
}
