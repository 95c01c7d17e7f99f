/*
 * Shows each questionnaire of a StateQuestionnaire as a RecyclerView row. onCreateViewHolder
 * inflates item_questionnaire into a QuestionnaireViewHolder. onBindViewHolder fills that row with
 * the item's name, a completed or pending icon and a status label, chosen by whether completedOn
 * is set, and attaches a click listener built from the adapter and the row position.
 */
package app.form.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire

class QuestionnaireAdapter(
  val listQuestionnaires: StateQuestionnaire,
  val navController: NavController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  // Gets the number of questionnaires in the list
  override fun getItemCount() = listQuestionnaires.size

  // Binds each questionnaire in the ArrayList to a view
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder is where RecyclerView gets its holders, and it
    // always returns a QuestionnaireViewHolder.
    val questionnaireHolder = holder as QuestionnaireViewHolder
    // A new listener is set on every bind, so a recycled row gets the position it now shows
    // instead of its earlier one.
    questionnaireHolder.itemView.setOnClickListener(QuestionnaireItemClickListener(this, position))
    val questionnaireItem = listQuestionnaires.get(position)
    questionnaireHolder.itemView.findViewById<TextView>(R.id.tv_questionnaire_name).text = questionnaireItem.name
    val answerIcon = questionnaireHolder.itemView.findViewById<ImageView>(R.id.iv_questionnaire_answered)
    // A null or empty completedOn counts as not answered, so completedOn "" shows ic_round and
    // txt_answer. Both branches set the icon and the status text, because a recycled row would
    // otherwise keep the previous item's state.
    if (!questionnaireItem.completedOn.isNullOrEmpty()) {
      answerIcon.setImageResource(R.drawable.ic_check_circle)
      DrawableCompat.setTint(
        answerIcon.drawable,
        ContextCompat.getColor(questionnaireHolder.itemView.context, R.color.status_green)
      )
      questionnaireHolder.itemView.findViewById<TextView>(R.id.tv_questionnaire_status).text =
        questionnaireHolder.itemView.context.getString(R.string.txt_show_answers)
    } else {
      answerIcon.setImageResource(R.drawable.ic_round)
      questionnaireHolder.itemView.findViewById<TextView>(R.id.tv_questionnaire_status).text =
        questionnaireHolder.itemView.context.getString(R.string.txt_answer)
    }
  }

  // Creates a 'ViewHolder' that contains the necessary views for each questionnaire
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView adds the row itself; parent is passed so that
    // layout params resolve.
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_questionnaire, parent, false)
    return QuestionnaireViewHolder(itemView)
  }
}
