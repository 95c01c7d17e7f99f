package com.zalnerix.common.entities.uimodel.commons

import app.dialog.listeners.InfoDialog

/**
 * Content of the info dialog; listener runs when its button is pressed.
 */
data class InfoDataModel(
    var title: String? = null,
    var subtitle: String? = null,
    var message: String? = null,
    var textButton: String? = null,
    var listener: InfoDialog.OnFinishListener? = null
)
