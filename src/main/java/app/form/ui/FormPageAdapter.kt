/*
 * Shows a CompleteForm one page per item, where each page view holds its own vertical RecyclerView
 * of questions. Each bind builds a fresh QuestionListAdapter from that page's questions. The
 * form's own isCompleted flag and this adapter's pageNumber are passed down, so every page of one
 * adapter gets the same page number.
 */
package app.form.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.CompleteForm

internal class FormPageAdapter(
    private val form: CompleteForm,
    private val completed: Boolean = false,
    private val pageNumber: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FormPageViewHolder; any
        // other holder type would throw ClassCastException.
        with(holder as FormPageViewHolder) {
            with(this.itemView) {
                val recyclerView: RecyclerView = findViewById(R.id.recycler_view_form)
                val page = form.pages[position]
                val isThisFormCompleted = form.isCompleted

                // The layout manager and adapter are replaced on every bind, so a recycled page
                // view never keeps the questions of the page it showed before.
                recyclerView.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = QuestionListAdapter(
                    page.questions,
                    isThisFormCompleted,
                    pageNumber
                )
            }
        }
    }

    override fun getItemCount() = form.pages.size

    /**
     * Inflated with the parent for layout params but attachToRoot false, since RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = FormPageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.fragment_form_page, parent, false)
    )
}
