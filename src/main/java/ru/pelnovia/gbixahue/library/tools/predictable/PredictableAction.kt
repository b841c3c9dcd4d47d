/*
 * Pairs a condition with an action. LaunchFactory calls performAction only after performExpression
 * returns true.
 */
package ru.pelnovia.gbixahue.library.tools.predictable

interface PredictableAction: Predicate {
    fun performAction()
}
