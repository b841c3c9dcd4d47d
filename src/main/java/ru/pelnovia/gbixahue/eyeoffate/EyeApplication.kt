/*
 * Application entry point that creates the shared repositories and registers startup actions with
 * the launch factory. The companion holds the app instance, the answers repository and the premium
 * controller as process-wide singletons. They are filled in onCreate, so other code must not read
 * them before that runs. configureLaunchFactory splits the actions: two go to the work-thread list
 * and the sound action goes to the main-thread list.
 */
package ru.pelnovia.gbixahue.eyeoffate

import ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions.ActivateSoundAction
import ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions.LaunchAnalysisSystems
import ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions.MiscLaunches
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerRepository
import ru.pelnovia.gbixahue.eyeoffate.repository.PremiumStateController
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswersDb
import ru.pelnovia.gbixahue.library.android.BaseApplication
import ru.pelnovia.gbixahue.library.tools.predictable.LaunchFactory

class EyeApplication : BaseApplication() {

    companion object {
        lateinit var instance: EyeApplication
        lateinit var answersRepository: AnswerRepository
        lateinit var premiumStateController: PremiumStateController
    }

    override fun configureLaunchFactory(launchFactory: LaunchFactory) {
        launchFactory.workThreadPredictable.add(MiscLaunches(this))
        launchFactory.workThreadPredictable.add(LaunchAnalysisSystems(this))
        launchFactory.mainThreadPredictable.add(ActivateSoundAction(this))
    }

    override fun onCreate() {
        super.onCreate()
        // Reading any companion field before this point throws
        // UninitializedPropertyAccessException.
        instance =this
        // Built before the repository because AnswerRepository takes it as a constructor argument.
        premiumStateController = PremiumStateController(prefRepo)
        answersRepository = AnswerRepository(AnswersDb.getInstance(this), prefRepo, premiumStateController)
    }

    override fun getLogName()="EyeOfFate"

    override fun isDebug()=false
}
