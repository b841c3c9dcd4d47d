/*
 * Ties background and effect audio to the activity lifecycle by registering both players and a
 * Repeatable that keeps calling play on the background player.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

import android.os.Bundle
import ru.pelnovia.gbixahue.eyeoffate.media.BackgroundPlayer
import ru.pelnovia.gbixahue.eyeoffate.media.FxPlayer

abstract class BaseEyeActivity : BaseAppActivity(){

    private lateinit var backgroundPlayer: BackgroundPlayer
    protected lateinit var fxPlayer: FxPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backgroundPlayer = BackgroundPlayer(this)
        addLifeCycleListener(backgroundPlayer)
        // fxPlayer must be set by the subclass before super.onCreate, or reading this lateinit
        // throws.
        addLifeCycleListener(fxPlayer)
        addLifeCycleListener(repeatableBackgroundPlayer)
    }

    /**
     * Builds a new Repeatable on each read; it is read once, in onCreate, after backgroundPlayer
     * is set, which its action and overrides need.
     */
    private val repeatableBackgroundPlayer: Repeatable
        get() {
            val repeatable = object : Repeatable(30000L, 35000L) {
                override fun activityOnStop() {
                    backgroundPlayer.activityOnStop()
                    super.activityOnStop()
                }

                override fun activityOnDestroy() {
                    backgroundPlayer.activityOnDestroy()
                    super.activityOnDestroy()
                }
            }.setRepeatableAction { backgroundPlayer.play() }
            repeatable.setRunAndSchedule(true)
            return repeatable
        }

}
