/*
 * Declares no members, so implementing it adds no methods.
 */
package ru.pelnovia.gbixahue.library.tools.event

interface InterfaceCollection
