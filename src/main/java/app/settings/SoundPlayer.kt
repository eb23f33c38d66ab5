package app.settings

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import kotlinx.coroutines.launch

/**
 * The [SoundPlayer] class manages sound resources and handles playback of game sounds.
 */
class SoundPlayer {
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    private val loadedSounds = HashMap<Int, Int>()

    init {
        // Load completion is not tracked
        soundPool.setOnLoadCompleteListener { _, _, _ -> }
    }

    fun loadSounds(context: Context, soundIds: List<Int>) {
        soundIds.forEach { loadSound(context, it) }
    }

    private fun loadSound(context: Context, soundId: Int) {
        val priority = 1
        loadedSounds[soundId] = soundPool.load(context, soundId, priority)
    }

    fun play(soundId: Int, loop: Int = 0) {
        ThreadPools.instance.heavyTaskDb.launch {
            // The preference is read on every play, so a change applies to the next sound.
            if (PreferenceKeys.isSoundEnabled()) {
                // Throws unless soundId was passed to loadSounds first. Keys are resource ids and
                // values are pool sample ids.
                val loadSoundId = loadedSounds[soundId]!!
                // loop is the loop count: 0 plays once and -1 loops until stopped.
                soundPool.play(loadSoundId, 1.0f, 1.0f, 1, loop, 1.0f)
            }
        }
    }

    fun release() {
        soundPool.release()
        // A released pool cannot load again, so the next getInstance builds a new player.
        instance = null
    }

    companion object {
        @Volatile
        private var instance: SoundPlayer? = null

        fun getInstance(): SoundPlayer {
            return instance ?: createInstance()
        }

        private fun createInstance(): SoundPlayer {
            synchronized(this@Companion) {
                instance = SoundPlayer()
                return instance!!
            }
        }
    }
}
