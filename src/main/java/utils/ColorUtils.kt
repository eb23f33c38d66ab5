package utils

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtils {
    /** The ARGB value of the colour resource [colorRes]. */
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
