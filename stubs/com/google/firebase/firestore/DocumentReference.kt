// Stand-in for Firebase Firestore (not served by Maven Central): a reference to one document of
// the in-memory store in FirebaseFirestore.kt.

package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    internal val path: String
) {

    /**
     * Reads the document now. The snapshot's data is null when no such document is stored.
     * Listeners added without an executor run on the main thread.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(firestore.read(path)))
}
