package com.zalnerix.common.entities.api

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/**
 * A questionnaire form as the server sends it; FormMapper turns it into the screens' model.
 */
class Form(
    val pages: ArrayList<FormMapper.FormPage> = arrayListOf()
)
