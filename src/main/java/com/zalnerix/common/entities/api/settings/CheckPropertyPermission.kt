package com.zalnerix.common.entities.api.settings

class CheckPropertyPermission
