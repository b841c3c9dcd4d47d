package ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker

/**
 * Basic interface for any model that can be included in the big whole, called "Google - table"
 * File to read it from have to be put to the Downloads folder.
 * Template to create --> [FNAME_CARD_TEMPLATE]
 */
interface GoogleTableModels : Model
