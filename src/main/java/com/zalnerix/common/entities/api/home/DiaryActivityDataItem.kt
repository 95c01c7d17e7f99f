package com.zalnerix.common.entities.api.home

class DiaryActivityDataItem
