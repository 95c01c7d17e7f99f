/*
 * Keeps the form's navigation buttons and page header in step with the page ViewPager2 is showing.
 * On each scroll callback it looks up views in the fragment's root view. By position, it hides or
 * shows the left button and sets the right button to either advance a page or save. Save is
 * enabled from the view model's last validation result. The header text comes from the view
 * model's form, not from the completeForm passed to the constructor.
 */
package app.questionnaire.callbacks

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment

class QuestionnairePageChangeListener(
    private val fragment: QuestionnaireFragment,
    private val completeForm: FormMapper.CompleteForm
) : ViewPager2.OnPageChangeCallback() {

    /**
     * This is called repeatedly while a swipe is in progress, so all of this setup is reapplied
     * many times. position is the first visible page.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val rootView = fragment.requireView()
        val viewModel = fragment.questionnaireViewModel

        if (position == 0) {
            rootView.findViewById<Button>(R.id.btn_form_left).visibility = View.GONE

            // In a one-page form the first page is also the last, so the right button saves
            // instead of advancing and the page indicator is hidden.
            if (completeForm.pages.size > 1){
                rootView.findViewById<Button>(R.id.btn_form_right).text = fragment.getString(R.string.btn_txt_next)
                rootView.findViewById<Button>(R.id.btn_form_right).isEnabled = true
                rootView.findViewById<Button>(R.id.btn_form_right)
                    .setOnClickListener(NextPageClickListener(fragment))
            }else{
                rootView.findViewById<Button>(R.id.btn_form_right).text = fragment.getString(R.string.btn_txt_save)
                // If no validation result has been posted yet, it counts as invalid, which keeps
                // save disabled.
                rootView.findViewById<Button>(R.id.btn_form_right).isEnabled =
                    viewModel.validationResult.value ?: false
                rootView.findViewById<Button>(R.id.btn_form_right)
                    .setOnClickListener(fragment.clickListener)
                rootView.findViewById<TabLayout>(R.id.page_indicator_form).visibility = View.GONE
            }
        } else if(position == (completeForm.pages.size -1)){
            rootView.findViewById<Button>(R.id.btn_form_left).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.btn_form_right).text = fragment.getString(R.string.btn_txt_save)
            rootView.findViewById<Button>(R.id.btn_form_right).isEnabled =
                viewModel.validationResult.value ?: false
            rootView.findViewById<Button>(R.id.btn_form_right)
                .setOnClickListener(fragment.clickListener)
        } else {
            rootView.findViewById<Button>(R.id.btn_form_left).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.btn_form_right).text = fragment.getString(R.string.btn_txt_next)
            rootView.findViewById<Button>(R.id.btn_form_right).isEnabled = true
            rootView.findViewById<Button>(R.id.btn_form_right)
                .setOnClickListener(NextPageButtonListener(fragment))
        }
        // A missing form or page leaves namePage null, and that hides the title view.
        val namePage =  viewModel.formLiveData.value?.pages?.get(position)?.namePage

        namePage?.let {
            rootView.findViewById<TextView>(R.id.tv_name_page_form).text = namePage
            rootView.findViewById<TextView>(R.id.tv_name_page_form).visibility = View.VISIBLE
        } ?: kotlin.run {
            rootView.findViewById<TextView>(R.id.tv_name_page_form).visibility = View.GONE
        }

        val descriptionPage =  viewModel.formLiveData.value?.pages?.get(position)?.descriptionPage

        descriptionPage?.let {
            rootView.findViewById<TextView>(R.id.tv_description_page_form).text = descriptionPage
            // An empty description is hidden the same way as a null one.
            rootView.findViewById<TextView>(R.id.tv_description_page_form).visibility =
                    if (descriptionPage.isEmpty()) View.GONE
                    else View.VISIBLE
        } ?: kotlin.run {
            rootView.findViewById<TextView>(R.id.tv_description_page_form).visibility = View.GONE
        }
    }
}
