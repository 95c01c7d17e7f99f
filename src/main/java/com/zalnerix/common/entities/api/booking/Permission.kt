package com.zalnerix.common.entities.api.booking

/**
 * The member's booking permission for the calendar; the adapter passes it on unread.
 */
class Permission
