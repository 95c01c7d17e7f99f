/*
 * Closed set of actions a diary card is given along with its data.
 */
package diary.model

/**
 * What a diary card does with the data it receives: IS_VALID shows it, DELETE removes the card.
 */
enum class DiaryItemAction {
    IS_VALID,
    DELETE,
    AUTO_ASSIGN_ROUTINE,
    LOADING_DATA,
    DATA
}
