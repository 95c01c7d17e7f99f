/*
 * Names codes 1 to 3; any other code matches no case.
 */
package com.zalnerix.common.entities.api.home

/**
 * id is the action code that the server sends in each diary item.
 */
enum class DiaryActivityActions(val id: Int) {
    ACTIVITY(1),
    INDUCTION_TASK(2),
    SERVICE(3)
}
