/*
 * Filters videos by title after each edit. The typed text and every title have their combining
 * marks stripped, and from four characters on, each category's videos whose title contains the
 * text, ignoring case, are published to the view model's video event. Clearing the field instead
 * hides the no-content label and resets the adapter. Matching uses the view model's cached
 * categories, so searching before they load posts an empty list.
 */
package app.dalvotix.args

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zalnerix.common.entities.api.Video
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment
import kotlinx.android.synthetic.main.fragment_virtual_classes.tv_info_not_content
import java.text.Normalizer

class DalvoTixSearchWatcher(
    private val fragment: DalvoTixFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // strip diacritics so the search ignores accents
        val currentText = Normalizer.normalize(editable.toString(), Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
        // For example, "café" becomes "cafe", which has length 4 and triggers the search. Texts of
        // one to three characters match neither branch, so the previous result stays on screen.
        if (currentText.length >= 4) {
            val viewModel = fragment.dalvoTixViewModel
            val filteredVideos = ArrayList<Video>()
            viewModel.categories?.forEach { category ->
                filteredVideos.addAll(category.videos.filter { video ->
                    val title = video.title?.let {
                        Normalizer.normalize(it, Normalizer.Form.NFD)
                            .replace(Regex("\\p{Mn}+"), "")
                    } ?: ""
                    title.contains(currentText, ignoreCase = true)
                })
            }
            // A new list is posted on every qualifying edit, even when nothing matched.
            viewModel.videosLiveData.value = filteredVideos
        } else if (currentText.isEmpty()) {
            fragment.tv_info_not_content.visibility = View.GONE
            // If the adapter is null, only the label is hidden.
            fragment.adapter?.apply {
                expanded = false
                dalvoTixFilters.clear()
                notifyDataSetChanged()
            }
        }
    }
}
