/*
 * Holds the markers that split each read line into columns and end it.
 */
package ru.pelnovia.gbixahue.magicoflove.content.ui.main.content_maker

enum class Delimiter(var marker: String) {
    TABLE("|,"), END("|:")
}
