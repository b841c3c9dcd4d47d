// Stand-in for Firebase Firestore (not served by Maven Central): a reference to one collection
// of the in-memory store in FirebaseFirestore.kt.

package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class CollectionReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val path: String
) {

    /**
     * Reads now the documents whose path is this collection's path plus one segment, ordered by
     * id. Listeners added without an executor run on the main thread.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(
        QuerySnapshot(firestore.readCollection(path).map { DocumentSnapshot(it) })
    )

    /** The document [id] of this collection; [id] may itself be a relative path. */
    fun document(id: String): DocumentReference = firestore.document("$path/${id.trim('/')}")
}
