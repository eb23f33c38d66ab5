/*
 * Checks the generated data-binding mapper. Each listed layout inflates to its own binding class,
 * the binding can be found again from its root, and the root's layout tag is cleared once bound.
 * It also checks what getDataBinder does when a root's tag does not match the layout asked for.
 */
package game.offline.free.ludo

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.dialog.databinding.GenericDialogBinding
import game.offline.free.ludo.databinding.FragmentChooseBotsBinding
import game.offline.free.ludo.databinding.FragmentDatePickerBinding
import game.offline.free.ludo.databinding.FragmentResultBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Inflates the layout without a parent, so the binding's root is the layout's own root view.
     */
    private fun inflate(layout: Int) =
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, null, false)

    @Test
    fun eachLayoutInflatesToItsBinding() {
        val result = inflate(R.layout.fragment_result)
        assertEquals(FragmentResultBinding::class.java, result.javaClass)
        assertSame(result, DataBindingUtil.getBinding<ViewDataBinding>(result.root))
        // Binding removes the layout tag that it read from the root.
        assertNull(result.root.tag)
        assertEquals(FragmentChooseBotsBinding::class.java, inflate(R.layout.fragment_choose_bots).javaClass)
        assertEquals(FragmentDatePickerBinding::class.java, inflate(R.layout.fragment_date_picker).javaClass)
        assertEquals(GenericDialogBinding::class.java, inflate(R.layout.generic_dialog).javaClass)
    }

    @Test
    fun aRootWithoutItsLayoutTagIsRejected() {
        val mapper = DataBinderMapperImpl()
        assertThrows(IllegalArgumentException::class.java) {
            // The tag names a different layout than fragment_result, so the mapper throws
            // IllegalArgumentException.
            mapper.getDataBinder(null, FrameLayout(context).apply { tag = "layout/fragment_choose_bots_0" }, R.layout.fragment_result)
        }
        // A root with no tag at all fails with a RuntimeException.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, FrameLayout(context), R.layout.fragment_result) }
        // For fragment_new_game the mapper returns null for an unrelated tag instead of throwing.
        assertNull(mapper.getDataBinder(null, FrameLayout(context).apply { tag = "x" }, R.layout.fragment_new_game))
    }
}
