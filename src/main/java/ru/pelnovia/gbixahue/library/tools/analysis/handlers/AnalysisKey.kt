package ru.pelnovia.gbixahue.library.tools.analysis.handlers

/**
 * A key of the parameters an analysis system is built with.
 */
interface AnalysisKey
