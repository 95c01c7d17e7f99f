package com.zalnerix.common.entities.uimodel.commons

import app.dialog.listeners.ResultDialogFragment

/**
 * Content of the result dialog: the texts and buttons its type shows, the level that colours it
 * and the callbacks of its buttons. Everything is optional and var, so a caller can build it
 * empty and fill in what it needs.
 */
data class ResultData(
    var title: String? = null,
    var subtitle: String? = null,
    var text1: String? = null,
    var text2: String? = null,
    var text3: String? = null,
    var textButton1: String? = null,
    var textButton2: String? = null,
    var textButton3: String? = null,
    var satisfaction1: Satisfaction? = null,
    var satisfaction2: Satisfaction? = null,
    var satisfaction3: Satisfaction? = null,
    var cancelable: Boolean = true,
    var type: TypeResultScreen = TypeResultScreen.DOUBLE_TEXT,
    var level: LevelResultScreen = LevelResultScreen.SUCCESS,
    var listener1: ResultDialogFragment.Dismissable? = null,
    var listener2: ResultDialogFragment.Dismissable? = null,
    var closeAction: ResultDialogFragment.Dismissable? = null,
    var listenerOption: ResultDialogFragment.IndexCallback? = null,
    var satisfactionListener: ResultDialogFragment.SatisfactionCallback? = null,
    var addBookingCalendarListener: ResultDialogFragment.ClickCallback? = null
)
