/*
 * The three kinds of answers, each kept in its own repository list.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository

enum class AnswerType {
    STANDARD,
    USER,
    PREMIUM,
}
