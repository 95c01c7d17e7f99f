/*
 * Builds, without showing, a two-button warning dialog saying the user already has a plan. The
 * caller must show the returned fragment through its own FragmentManager.
 */
package app.calendar.model

import android.content.Context
import app.dialog.listeners.ResultDialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

object PlanDialogFactory {

    fun createAlreadyHavePlanDialog(
        context: Context,
        listener: ResultDialogFragment.Dismissable
    ): ResultDialogFragment {
        val resultData = ResultData().apply {
            title = context.getString(R.string.txt_warning)
            subtitle = context.getString(R.string.txt_already_have_a_plan)
            text1 = context.getString(R.string.txt_already_have_a_plan_msg)
            textButton1 = context.getString(R.string.btn_txt_yes)
            textButton2 = context.getString(R.string.btn_txt_no)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            level = LevelResultScreen.WARNING
            // The Dismissable is the dialog's only listener, stored in listener1 as in the
            // exercise delete dialog.
            this.listener1 = listener
        }
        return ResultDialogFragment.newInstance(resultData)
    }
}
