package ru.pelnovia.gbixahue.eyeoffate.ui.free_answers

/**
 * Мета модель списка диалогового окна "MoreAnswersDialog"
 *
 * Тип [rewardChoice] можно посмотреть в enum [RewardChoice]
 */
data class RewardItemMetaModel(
        val titleId: Int,
        val btnTitleId: Int,
        val rewardChoice: RewardChoice
)
