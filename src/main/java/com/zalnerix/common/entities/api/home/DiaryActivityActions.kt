package com.zalnerix.common.entities.api.home

enum class DiaryActivityActions {
    ACTIVITY,
    INDUCTION_TASK,
    SERVICE
}
