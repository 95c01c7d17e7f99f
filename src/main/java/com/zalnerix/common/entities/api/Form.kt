package com.zalnerix.common.entities.api

/**
 * A questionnaire form as the server sends it; FormMapper turns it into the screens' model.
 */
class Form
