/*
 * Shared UI helpers: two ready-made dialogs shown on a given FragmentManager, a routine that turns
 * one annotated part of a string resource into a tinted link opened in a custom tab, and an
 * accent-stripping String extension. The dialog methods only build data objects and show them
 * under fixed tags. linkAnnotation attaches a CustomTabLinkSpan and installs LinkMovementMethod so
 * that the span receives taps.
 */
package app.common.livedata

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dialog.listeners.ResultDialogFragment
import app.dialog.listeners.SimpleConfirmationDialog
import app.dialog.listeners.SimpleDialogConfirmationData
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import java.text.Normalizer

object DialogHelper {

    fun showLeaveWithoutSavingDialog(
        childFragmentManager: FragmentManager,
        context: Context,
        listener: ResultDialogFragment.Dismissable
    ) {
        // Warning-level screen with two text buttons; the caller's Dismissable is passed as
        // listener1, and the dialog is shown under a fixed tag.
        ResultDialogFragment.newInstance(
            ResultData(
                title = context.getString(R.string.txt_warning),
                subtitle = context.getString(R.string.txt_going_to_leave_without_saving),
                text1 = context.getString(R.string.txt_are_you_sure_leave),
                textButton1 = context.getString(R.string.txt_yes_leave),
                textButton2 = context.getString(R.string.txt_no_leave_and_editing),
                level = LevelResultScreen.WARNING,
                type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
                listener1 = listener,
            )
        ).show(childFragmentManager, "LEAVE_WITHOUT_SAVING_DIALOG")
    }

    /** Tells the member that the centre does not let members edit this record. */
    fun showNotEditableExerciseDialog(context: Context, childFragmentManager: FragmentManager) {
        SimpleConfirmationDialog.newInstance(
            SimpleDialogConfirmationData(
                message = context.getString(R.string.txt_not_edit_serie_permission),
                isCancelable = true,
                acceptText = context.getString(R.string.txt_ok)
            )
        ).show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    /**
     * Makes the annotated part of a string resource clickable in a TextView; the clicked url opens in a custom tab
     * @param textView View to which to apply the annotation
     * @param stringResourceId Must be a string resource identifier (e.g. R.string.my_main_string)
     * @param nameAnnotation The "value" in the <annotation> that corresponds to the key
     * @param url The url to navigate to when the link is clicked
     */
    fun linkAnnotation(textView: TextView, stringResourceId: Int, nameAnnotation: String, url: String?) {
        // The cast needs the resource to carry markup such as an annotation tag; a plain string
        // resource comes back as a String and the cast throws ClassCastException.
        val text = textView.context.getText(stringResourceId) as SpannedString
        val spannable = SpannableString(text)
        val spans = text.getSpans(0, text.length, Annotation::class.java)
        val span = CustomTabLinkSpan(textView, url)

        // Only the first annotation whose value equals nameAnnotation is linked; if none matches,
        // the text is still set, just without a link. The link and the tint use the same start and
        // end offsets.
        spans?.find { it.value == nameAnnotation }?.apply {
            spannable.setSpan(span, text.getSpanStart(this), text.getSpanEnd(this), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.context?.let { context ->
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_tint_icon)), text.getSpanStart(this), text.getSpanEnd(this), 0)
            }
        }

        textView.text = spannable
        // Without LinkMovementMethod, taps on the ClickableSpan would never reach onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Keeps the TextView rather than a Context and reads its context only when clicked.
     */
    private class CustomTabLinkSpan(private val textView: TextView, private val url: String?): ClickableSpan() {
        override fun onClick(v: View) {
            val appContext = textView.context ?: return
            try {
                val builder = CustomTabsIntent.Builder().apply {
                    val backgroundColor = ContextCompat.getColor(appContext, R.color.corporate_color)
                    setToolbarColor(backgroundColor)
                }

                val customTabsIntent = builder.build()
                // A null url makes Uri.parse throw, and the catch below turns that into the same
                // toast as a missing browser.
                customTabsIntent.intent.data = Uri.parse(url)

                // Any failure to start the activity, such as no app being able to open the link,
                // is caught and shown as a long toast.
                ContextCompat.startActivity(appContext, customTabsIntent.intent, null)
            } catch (exception: Exception) {
                Toast.makeText(appContext, appContext.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks (category Mn), and the
     * regex then deletes those marks, so "canción" becomes "cancion".
     */
    fun String.removeDiacritics(): String {
        val regex = "\\p{Mn}+".toRegex()

        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)

        return regex.replace(temp, "")
    }
}
