package ru.pelnovia.gbixahue.library.arch.components.toolbar

/**
 * Describes the toolbar a ToolbarHolder builds its manager for.
 */
interface ToolbarBuilder
