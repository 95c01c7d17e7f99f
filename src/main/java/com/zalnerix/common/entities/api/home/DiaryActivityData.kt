/*
 * A named list of diary entries, one DiaryActivityDataItem each.
 */
package com.zalnerix.common.entities.api.home

class DiaryActivityData : ArrayList<DiaryActivityDataItem>()
