package com.zalnerix.common.entities.api.booking

/**
 * The server's answer to assigning a favourite; only its arrival is checked.
 */
class AssignFavoriteActivitiesData
