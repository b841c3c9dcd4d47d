// Stand-in for Firebase Firestore (not served by Maven Central): a batch of document writes to
// the in-memory store in FirebaseFirestore.kt, applied together on commit().

package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {

    private val writes = LinkedHashMap<String, Map<String, Any>>()
    private var committed = false

    /**
     * Replaces the whole document with [data]: a map of fields, or any other object, whose fields
     * are taken as Gson serialises it. A later set of the same document in this batch wins.
     */
    fun set(documentReference: DocumentReference, data: Any): WriteBatch {
        check(!committed) { "A write batch can no longer be used after commit()" }
        val map = data as? Map<*, *>
            ?: Gson().let { gson -> gson.fromJson(gson.toJsonTree(data), Map::class.java) }
        writes[documentReference.path] = firestore.copyMap(map)
        return this
    }

    /**
     * Writes every document of the batch at once. Listeners added without an executor run on the
     * main thread.
     */
    fun commit(): Task<Void> {
        check(!committed) { "A write batch can no longer be used after commit()" }
        committed = true
        firestore.write(writes)
        return Tasks.forResult<Void>(null)
    }
}
