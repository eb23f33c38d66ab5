package app.dashboard

import android.os.Bundle
import app.ui.dialog.GenericDialogFragment

/**
 * Shown when every player has finished. Its button goes to the game screen that shows it (the
 * parent's [GenericDialogFragment.ButtonClickListener]) after closing the dialog.
 */
class GameEndedDialogFragment : GenericDialogFragment() {

    override fun dispatchPositiveClick() {
        dismissAllowingStateLoss()
        super.dispatchPositiveClick()
    }

    companion object {
        const val dialogTag = "GameEndedDialogFragment"

        fun newInstance(): GameEndedDialogFragment = GameEndedDialogFragment().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putString("TITLE", "Game over")
                putString("SUB_TITLE", "Every player has finished.")
                putString("POSITIVE_BTN_TEXT", "Back to menu")
            }
        }
    }
}
