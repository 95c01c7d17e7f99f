/*
 * Sign-up step 2 of 3: asks for a birth date through a DatePickerDialog, and this fragment is the
 * dialog's OnDateSetListener. onDateSet rebuilds the chosen day as a "yyyy-MM-dd'T'HH:mm:ss"
 * string and shows it in the field as month-first or day-first, depending on
 * centerToken.isImperialMetric. It keeps the string in selectedDate only when the computed age is
 * at least 5. updateNextButton enables the next button exactly when selectedDate is non-empty, so
 * every change to selectedDate is followed by a call to it.
 */
package com.zalnerix.login.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R
import app.login.ui.BirthdayBackClickListener
import app.login.ui.BirthdayNextClickListener
import app.login.ui.BirthdayPickerClickListener
import app.login.ui.DataRequestInfoClickListener
import app.login.ui.StepsDateBirthdayFragmentArgs
import app.login.viewmodel.SignUpTermsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StepsDateBirthdayFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    lateinit var navController: NavController
    val viewModel: StepsDateBirthdayFragmentArgs by navArgs()
    @JvmField var selectedDate: String? = null
    private val viewModelKey: SignUpTermsViewModel by viewModel()

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_steps_date_birthday, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_steps_sign_up, 2, 3)

        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_date_of_birthday_question)

        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_birthdate)
            .setOnClickListener(BirthdayPickerClickListener(this))

        requireView().findViewById<Button>(R.id.btn_sign_up_birthdate_next)
            .setOnClickListener(BirthdayNextClickListener(this))

        view.findViewById<View>(R.id.iv_back)
            .setOnClickListener(BirthdayBackClickListener(this))

        requireView().findViewById<TextView>(R.id.tv_why_need_data).setOnClickListener(
            DataRequestInfoClickListener(this)
        )

        // selectedDate is a field, so after the view is recreated an earlier accepted date enables
        // the button again.
        updateNextButton()
    }

    fun updateNextButton() {
        val nextButton = requireView().findViewById<Button>(R.id.btn_sign_up_birthdate_next)
        nextButton.isEnabled = !selectedDate.isNullOrEmpty()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.getInstance holds the current time of day; only year, month and day are
        // replaced below.
        val calendar = Calendar.getInstance()

        calendar.set(Calendar.YEAR, year)
        // DatePicker months are 0-based, matching Calendar.MONTH, so no offset is needed.
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val date = calendar.time
        // Formatting and parsing back with the same pattern gives the same instant with
        // milliseconds dropped.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val dateString = sdf.format(date)
        dateString?.let {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val date1: Date? = sdf.parse(dateString)
            val currentDate = Date()

            // Age in whole years, approximated with 365-day years
            val age =
                date1?.let { (currentDate.time - it.time) / 1000 / 60 / 60 / 24 / 365 }?.toInt()
                    ?: 0

            // Display only: "MM/dd/yyyy" when isImperialMetric is true, otherwise "dd/MM/yyyy".
            // Both formatters use the default locale, and the string stored in selectedDate keeps
            // the full ISO-like pattern.
            requireView().findViewById<TextInputEditText>(R.id.et_sign_up_birthdate).setText(
                SimpleDateFormat(
                    if (viewModel.centerToken.isImperialMetric) "MM/dd/yyyy" else "dd/MM/yyyy"
                ).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateString))
            )

            // A rejected date clears any earlier accepted selectedDate, so the next
            // button is disabled.
            if (age < 5) {
                requireView().findViewById<TextInputLayout>(R.id.et_sign_up_birthdate_layout)
                    .error =
                    getString(R.string.txt_date_of_birthday_question_right)
                selectedDate = null
                updateNextButton()
            } else {
                requireView().findViewById<TextInputLayout>(R.id.et_sign_up_birthdate_layout)
                    .error = null
                selectedDate = dateString
                updateNextButton()
            }


        }
    }
}
