package app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.dialog.FragmentReplacer

/**
 * An activity that shows [layoutResId] and hosts its screens in the container [containerId]; the
 * fragments reach that container through [navigator].
 */
abstract class ActivityHost : AppCompatActivity() {

    abstract val layoutResId: Int
    abstract val containerId: Int

    var navigator: FragmentReplacer? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        navigator = FragmentReplacer(supportFragmentManager, containerId)
    }
}
