// Stand-in for Firebase Firestore (not served by Maven Central): the documents of one collection
// as read from the in-memory store in FirebaseFirestore.kt.

package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    /** Every document of the collection, ordered by id; empty when there is none. */
    val documents: List<DocumentSnapshot>
)
