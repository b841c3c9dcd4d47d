/*
 * Plays one randomly chosen track from the theme assets folder through a single reused
 * MediaPlayer, at a volume scaled from the current music-stream level. Each play() first resets
 * the player and does nothing while the music preference, read by BasePlayer, is off; the
 * lifecycle callbacks stop the track on stop and release the player on destroy.
 */
package ru.pelnovia.gbixahue.eyeoffate.media

import android.content.Context
import android.media.MediaPlayer

import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.library.extensions.randomRange
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom

class BackgroundPlayer(context: Context) : BasePlayer(context) {

    private val DIRECTORY = "theme"

    /**
     * File names only, relative to DIRECTORY, read once at construction.
     */
    private val listOfMusic: List<String>
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    override fun getPreferenceKey(): String {
        return context.stringFrom(R.string.pref_key_music)
    }

    init {
        listOfMusic = getListOfFilesFromAssetsFolder(context, DIRECTORY)
    }

    fun play() {
        if (!playerIsEnabled) return

        // Returns the player to its idle state, the only state in which setDataSource is accepted.
        reset()
        try {
            val pickedSong = listOfMusic[randomRange(0, listOfMusic.size)]
            val afd = context.assets.openFd("$DIRECTORY/$pickedSong")
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()

            // Scales the current stream volume's share of its maximum by 0.6; e.g. 10 of 15 gives 0.4f.
            val volume = actualVolume.toFloat() / maxVolume * 0.6f
            mediaPlayer.prepare()
            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.isLooping = false
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun activityOnStop() {
        reset()
    }

    override fun activityOnDestroy() {
        mediaPlayer.release()
    }

    private fun reset() {
        try {
            if (mediaPlayer.isPlaying) mediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer.reset()
    }

}
