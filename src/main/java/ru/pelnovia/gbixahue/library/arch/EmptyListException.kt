/*
 * CommonException with the default empty message and no extra data.
 */
package ru.pelnovia.gbixahue.library.arch

class EmptyListException : CommonException()
