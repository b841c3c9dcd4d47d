/*
 * Plays short effect sounds from the fx assets folder through a one-stream SoundPool, picking a
 * random sample that differs from the last one played. All samples load at construction, and
 * play() stays silent until every load callback has arrived, or while the effects preference is
 * off. Each play() stops the previous stream; the pick and start then run in the block passed to
 * post, which records the ids the next play() and activityOnStop() use.
 */
package ru.pelnovia.gbixahue.eyeoffate.media

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool

import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.library.extensions.randomRange
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.post

class FxPlayer(context: Context) : BasePlayer(context) {

    private val DIRECTORY = "fx"

    override fun getPreferenceKey(): String {
        return context.stringFrom(R.string.pref_key_fx)
    }

    private var soundPool: SoundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)

    private val sampleIdList = ArrayList<FxSound>()

    /**
     * -1 means nothing has been played yet.
     */
    private var playingId = -1
    private var playingStreamId = -1

    private var readyToPlay = false

    init {
        load(context)
    }

    fun play() {
        if (!playerIsEnabled) return
        if (!readyToPlay) return

        stopPlaying(playingStreamId)

        post(200) {
            val sound = pickSound(playingId)

            if (sound.id == -1) return@post
            playingId = sound.id

            // Divides the stream level by 35% of its maximum, e.g. 3 of 15 gives 3 / 5.25 ≈ 0.57.
            val volume = actualVolume / (maxVolume * 0.35f)
            playingStreamId = soundPool.play(sound.id, volume, volume, 1, 0, 1f)
        }
    }

    // Picks a random sample whose id differs from the given one
    private fun pickSound(forbiddenId: Int): FxSound {
        // Retries until another id comes up; a single sample is played again.
        val pickedSound = sampleIdList[randomRange(0, sampleIdList.size)]
        return if (pickedSound.id == forbiddenId && sampleIdList.size > 1) {
            pickSound(forbiddenId)
        } else {
            pickedSound
        }
    }

    private fun load(context: Context) {
        val listOfSounds = getListOfFilesFromAssetsFolder(context, DIRECTORY)
        if (listOfSounds.isEmpty()) return

        var readySamples = 0
        // Counts callbacks whatever their status; readyToPlay turns true once their number reaches
        // the file count.
        soundPool.setOnLoadCompleteListener { _, _, _ ->
            readySamples += 1
            readyToPlay = readySamples == listOfSounds.size
        }

        listOfSounds.forEach {
            val afd = context.assets.openFd("$DIRECTORY/$it")
            sampleIdList.add(FxSound(it, soundPool.load(afd, 1)))
            afd.close()
        }
    }

    override fun activityOnStop() {
        stopPlaying(playingStreamId)
    }

    override fun activityOnDestroy() {
        sampleIdList.forEach { soundPool.unload(it.id) }
        soundPool.release()
    }

    private fun stopPlaying(streamId: Int) {
        if (streamId == -1) return
        soundPool.stop(streamId)
        // Cleared so a later stop for the same stream is skipped.
        playingStreamId = -1
    }
}
