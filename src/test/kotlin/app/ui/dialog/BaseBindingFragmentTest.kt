/*
 * Checks that a BaseBindingFragment subclass whose layout is a data-binding layout gets the
 * matching generated binding, and that the binding's root becomes the fragment's view.
 */
package app.ui.dialog

import android.view.View
import game.offline.free.ludo.R
import game.offline.free.ludo.databinding.FragmentResultBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launchApp
import testing.settle

@RunWith(RobolectricTestRunner::class)
class BaseBindingFragmentTest {
    /**
     * A minimal subclass that only names the layout and does nothing with the view.
     */
    class ResultScreen : BaseBindingFragment() {
        override fun getLayoutId() = R.layout.fragment_result
        override fun initViews(view: View) {}
    }

    @Test
    fun aScreenWithABindingLayoutShowsItsBinding() {
        val screen = ResultScreen()
        launchApp().navigator!!.replaceInDefaultContainer(screen)
        // Gives the replace time to complete and the view time to be created before the checks.
        settle(300)
        assertTrue(screen.binding is FragmentResultBinding)
        assertSame(screen.binding.root, screen.requireView())
    }
}
