package ru.pelnovia.gbixahue.library.extensions

import kotlin.random.Random

/**
 * A random number from [from] inclusive to [to] exclusive, so randomRange(0, list.size) indexes a
 * list. Throws IllegalArgumentException when [to] is not greater than [from].
 */
fun randomRange(from: Int, to: Int): Int = Random.nextInt(from, to)

/**
 * The string form of the value, or an empty string for null.
 */
fun Any?.stringOf(): String = this?.toString() ?: ""
