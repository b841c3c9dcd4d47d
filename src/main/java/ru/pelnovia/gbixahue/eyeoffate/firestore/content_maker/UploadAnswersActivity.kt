/*
 * Screen that moves answer models into Firestore in two steps. The load button has
 * AnswersModelFactory build models and stores them in prefRepo under P_ANSWER_MODELS. The upload
 * button restores that list and writes every entry to DB_PATH_ANSWERS in one batch, so uploading
 * needs an earlier load. Every outcome is shown as a toast and logged.
 */
package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.internal.LinkedTreeMap
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.cards.AnswersModelFactory
import ru.pelnovia.gbixahue.library.android.log.Log
import ru.pelnovia.gbixahue.library.extensions.components.toast
import ru.pelnovia.gbixahue.library.extensions.stringOf
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postWork

class UploadAnswersActivity : AppCompatActivity() {

    private val prefRepo = EyeApplication.instance.prefRepo

    val db = FirebaseFirestore.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_upload_answers)
        initViews()
    }

    private fun initViews() {
        findViewById<Button>(R.id.btn_load_answers).setOnClickListener { readAndSave(P_ANSWER_MODELS, AnswersModelFactory()) }
        findViewById<Button>(R.id.btn_upload_answers).setOnClickListener { saveToFireStore(P_ANSWER_MODELS, DB_PATH_ANSWERS) }
    }

    /**
     * The factory gets null as input; any exception it throws is reported rather than propagated.
     */
    private fun readAndSave(prefKey: String, factory: ModelFactory<Any?, *>) {
        try {
            prefRepo.save(prefKey, factory.create(null))
            handleNotification("Reading and saving completed for: $prefKey")
        } catch (e: Exception) {
            handleNotification("Something wrong: $e")
        }
    }

    private fun saveToFireStore(prefKey: String, dbKey: String) {
        // An empty default comes back when nothing is stored, which ends the upload early.
        val models = prefRepo.restore(prefKey, mutableListOf<Any>())

        if (models.isEmpty()) {
            handleNotification("Nothing to upload. Model store: $prefKey is Empty.")
            return
        }

        val size = models.size

        postWork {
            val coll = db.collection(dbKey)
            val batch = db.batch()

            for (i in 0 until size) {
                // Each entry must be a LinkedTreeMap with an "id"; that value names the document,
                // so entries sharing an id overwrite one another.
                val map = models[i] as LinkedTreeMap<String, Any>
                batch.set(coll.document(map["id"].stringOf()), map)
            }

            // The batch applies all writes together, so a failure leaves none of them stored.
            batch.commit()
                .addOnSuccessListener { handleNotification("Uploading to the Firebase completed") }
                .addOnFailureListener { handleNotification("Error: $it") }
        }
    }

    fun handleNotification(message: String) {
        toast(message)
        Log.d(this, message)
    }
}
