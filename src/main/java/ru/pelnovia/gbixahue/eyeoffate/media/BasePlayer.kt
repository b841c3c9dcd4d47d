/*
 * Shares an on/off switch and music-stream volume readings between the two players. The switch is
 * a boolean in a private preferences file, keyed by each subclass's getPreferenceKey(), defaulting
 * to true and read again on every activityResumed(); the volume getters query AudioManager on each
 * access.
 */
package ru.pelnovia.gbixahue.eyeoffate.media

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager

import java.io.IOException

import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.library.android.activity.LifeCycleListener
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom

abstract class BasePlayer(protected val context: Context) : LifeCycleListener {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val sharedPreference: SharedPreferences = context.applicationContext.getSharedPreferences(
        context.stringFrom(R.string.pref_name_media),
        Context.MODE_PRIVATE
    )

    /**
     * Read at construction too, so a play() before the first resume (the main screen plays a
     * track in onCreate) honours the switch.
     */
    protected var playerIsEnabled = sharedPreference.getBoolean(getPreferenceKey(), true)

    protected val maxVolume: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    protected val actualVolume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    override fun activityResumed() {
        playerIsEnabled = sharedPreference.getBoolean(getPreferenceKey(), true)
    }

    /**
     * Called from the base initializer before subclass fields exist, so overrides may rely only on
     * context and resources.
     */
    abstract fun getPreferenceKey(): String

    /**
     * Returns bare file names; a null listing or an IOException yields an empty list.
     */
    protected fun getListOfFilesFromAssetsFolder(context: Context, folderName: String): List<String> {
        return try {
            context.assets.list(folderName)?.asList() ?: mutableListOf()
        } catch (e: IOException) {
            e.printStackTrace()
            mutableListOf<String>()
        }
    }
}
