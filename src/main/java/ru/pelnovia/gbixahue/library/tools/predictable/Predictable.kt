/*
 * Exposes the Predicate an object is checked through.
 */
package ru.pelnovia.gbixahue.library.tools.predictable

interface Predictable{
    fun getPredicate(): Predicate
}
