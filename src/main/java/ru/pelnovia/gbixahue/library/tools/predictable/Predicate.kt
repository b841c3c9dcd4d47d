/*
 * Evaluates a condition; LaunchFactory runs an action only when it returns true.
 */
package ru.pelnovia.gbixahue.library.tools.predictable

interface Predicate {
    fun performExpression(): Boolean
}
