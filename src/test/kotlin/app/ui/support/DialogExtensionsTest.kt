/*
 * Checks that showDialog called with only a container shows a GenericDialogFragment under the
 * builder's dialog tag. The dialog has the default title and button texts, no subtitle, and
 * buttons whose labels fit on one line.
 */
package app.ui.support

import android.view.View
import app.ui.dialog.GenericDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.launchApp
import testing.settle

@RunWith(RobolectricTestRunner::class)
class DialogExtensionsTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showDialogShowsTheDefaultTexts() {
        val activity = launchApp()
        // Only the container is passed, so every text comes from the defaults.
        DialogExtensionsKt.showDialog(FragmentContainer(activity.supportFragmentManager))
        settle(300)
        val dialog = activity.supportFragmentManager.findFragmentByTag(FragmentBuilderFactory.DIALOG_TAG) as GenericDialogFragment
        val binding = dialog.genericDialogBinding
        assertEquals(listOf("Alert", "OK", "Cancel"),
            listOf(binding.titleText, binding.positiveButton, binding.negativeButton).map { it.text.toString() })
        assertEquals(View.GONE, binding.subTitleText.visibility)
        assertEquals(true, dialog.dialog?.isShowing)
        // Native graphics lays the text out for real, so the line and ellipsis counts show whether
        // each label fits.
        for (button in listOf(binding.positiveButton, binding.negativeButton)) {
            assertEquals(1, button.lineCount)
            assertEquals(0, button.layout.getEllipsisCount(0))
        }
    }
}
