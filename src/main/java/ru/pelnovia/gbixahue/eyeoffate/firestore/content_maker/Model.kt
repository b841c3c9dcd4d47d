package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker

/**
 * Basic interface for any model that is used as a part of tacking content into the Firebase firestore
 */
interface Model
