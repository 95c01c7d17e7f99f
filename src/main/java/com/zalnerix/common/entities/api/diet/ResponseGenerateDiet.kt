package com.zalnerix.common.entities.api.diet

/**
 * The answer to a diet generation; only its arrival is checked.
 */
class ResponseGenerateDiet
