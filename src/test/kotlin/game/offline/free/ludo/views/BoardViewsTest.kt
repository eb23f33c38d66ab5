package game.offline.free.ludo.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BoardViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Lays [view] out at [width] x [height] and draws it onto a transparent 100 x 150 bitmap. */
    private fun draw(view: View, width: Int, height: Int): Bitmap {
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    fun theCentreDrawsOnlyItsCurrentSize() {
        val centre = CenterView(context, null)
        assertEquals(Color.RED, draw(centre, 100, 100).getPixel(75, 50))
        // Shrunk to 50 x 50, nothing is left where its right triangle was.
        assertEquals(Color.TRANSPARENT, draw(centre, 50, 50).getPixel(75, 50))
    }

    @Test
    fun aPawnHasABlackBaseRingAndDrawsOnlyItsCurrentSize() {
        val pawn = PawnView(context)
        val big = draw(pawn, 100, 150)
        // The base ring's lowest point: centre (50, 100), radius 40, 2 px wide.
        assertEquals(Color.BLACK, big.getPixel(50, 139))
        assertEquals(Color.TRANSPARENT, draw(pawn, 50, 75).getPixel(60, 60))
    }
}
