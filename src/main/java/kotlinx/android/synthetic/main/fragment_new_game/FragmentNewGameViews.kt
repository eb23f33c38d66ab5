/*
 * Every property here runs a new findViewById on each read and caches nothing. Each goes through
 * requireView, which throws IllegalStateException when the fragment has no view, either before the
 * view is created or after it is destroyed. Reads are therefore valid only while the fragment's
 * view exists.
 */
package kotlinx.android.synthetic.main.fragment_new_game

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import game.offline.free.ludo.R
import game.offline.free.ludo.views.CenterView
import game.offline.free.ludo.views.StartRectangle

// The views of res/layout/fragment_new_game.xml, looked up in the fragment's view by id.

val Fragment.gameContainerCl: ConstraintLayout get() = requireView().findViewById(R.id.gameContainerCl)
/**
 * The declared type is the cast target of the generic findViewById, so the view at that id in the
 * layout must be of that class.
 */
val Fragment.ludoBoardContainerFl: FrameLayout get() = requireView().findViewById(R.id.ludoBoardContainerFl)
val Fragment.firstPlayerBox: StartRectangle get() = requireView().findViewById(R.id.firstPlayerBox)
val Fragment.secondPlayerBox: StartRectangle get() = requireView().findViewById(R.id.secondPlayerBox)
val Fragment.thirdPlayerBox: StartRectangle get() = requireView().findViewById(R.id.thirdPlayerBox)
val Fragment.fourthPlayerBox: StartRectangle get() = requireView().findViewById(R.id.fourthPlayerBox)
val Fragment.centerView: CenterView get() = requireView().findViewById(R.id.centerView)
/**
 * Each read repeats the lookup, so code that uses a die several times in a row can hold it in a
 * local to avoid searching the view tree again.
 */
val Fragment.firstPlayerDice: ImageView get() = requireView().findViewById(R.id.firstPlayerDice)
val Fragment.secondPlayerDice: ImageView get() = requireView().findViewById(R.id.secondPlayerDice)
val Fragment.thirdPlayerDice: ImageView get() = requireView().findViewById(R.id.thirdPlayerDice)
val Fragment.fourthPlayerDice: ImageView get() = requireView().findViewById(R.id.fourthPlayerDice)
val Fragment.firstPlayerDiceBox: ImageView get() = requireView().findViewById(R.id.firstPlayerDiceBox)
val Fragment.secondPlayerDiceBox: ImageView get() = requireView().findViewById(R.id.secondPlayerDiceBox)
val Fragment.thirdPlayerDiceBox: ImageView get() = requireView().findViewById(R.id.thirdPlayerDiceBox)
val Fragment.fourthPlayerDiceBox: ImageView get() = requireView().findViewById(R.id.fourthPlayerDiceBox)
val Fragment.playerName1: TextView get() = requireView().findViewById(R.id.playerName1)
val Fragment.playerName2: TextView get() = requireView().findViewById(R.id.playerName2)
val Fragment.playerName3: TextView get() = requireView().findViewById(R.id.playerName3)
val Fragment.playerName4: TextView get() = requireView().findViewById(R.id.playerName4)
/**
 * Both ad views are plain lookups too, so reading either from a callback that runs after the
 * fragment's view is destroyed throws in requireView.
 */
val Fragment.bottomAdView: AdView get() = requireView().findViewById(R.id.bottomAdView)
val Fragment.bottomAdViewAlt: AdView get() = requireView().findViewById(R.id.bottomAdViewAlt)
