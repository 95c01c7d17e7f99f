package com.zalnerix.common.entities.api.notifications

class PushNotification
