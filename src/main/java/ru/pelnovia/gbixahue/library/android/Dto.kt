/*
 * Marker type that makes every implementing data object Java Serializable.
 */
package ru.pelnovia.gbixahue.library.android

import java.io.Serializable

interface Dto : Serializable
