package base.util

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment

object ViewUtils {
    /** [dp] in pixels on the screen of [context]; 0 without a context. */
    fun dpToPx(context: Context?, dp: Float): Float = context?.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, it.resources.displayMetrics)
    } ?: 0f

    /** True while the fragment is added, not being removed, and its activity is not finishing. */
    fun isFragmentActive(fragment: Fragment): Boolean =
        fragment.isAdded && !fragment.isRemoving && fragment.activity?.isFinishing == false
}
