package ru.pelnovia.gbixahue.eyeoffate.ui.free_answers

/**
 * Типы выбора за получение дополнительных ответов.
 *
 * [UNLIMITED] Безлимитное кол-во ответов
 * [REWARD_ADS] Дополнительный ответ за просмотр рекламы
 * [REWARD_DAILY] Ежедневное получение дополнительных ответов
 */
enum class RewardChoice {
    /**
     * Each item's value is passed to the click listener to identify which row was chosen.
     */
    UNLIMITED,
    REWARD_ADS,
    REWARD_DAILY
}
