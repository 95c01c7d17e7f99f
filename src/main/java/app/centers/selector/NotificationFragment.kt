/*
 * Shows one notification as a frameless dialog filled from notificationData. That data must be set
 * before the view is created, or the dialog dismisses itself. While filling the title, subtitle
 * and message, it asks the view model to mark the push as read when needed. The close icon
 * dismisses the dialog, and the data's listener is told whenever the view is destroyed.
 */
package app.centers.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.viewmodel.NotificationPushViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : DialogFragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private var viewCache = mutableMapOf<Int, View>()
    private val viewModel: NotificationPushViewModel by viewModel()

    /**
     * Must be assigned before onViewCreated, since null makes the dialog dismiss immediately.
     */
    var notificationData: NotificationData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_push, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notificationData?.let { notificationData ->
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(DismissClickListener(this))
            view.findViewById<TextView>(R.id.header_title_double_text).text = notificationData.title
            view.findViewById<TextView>(R.id.header_subtitle_double_text).text = notificationData.subtitle
            notificationData.idPush?.let {
                // For example, idPush 12 unread is marked, while a null id, 0, or an already read
                // push triggers no call.
                if (it > 0 && !notificationData.isRead) {
                    viewModel.markAsAReadWithNotificationId(it)
                }
            }

            getCachedView(R.id.tv_info_message).let {
                it as TextView
                it.text = notificationData.message
            }
        } ?: dismiss()
    }

    // Finds a view of the fragment's layout once and keeps it by id
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        // This runs on every view teardown, not only after the close icon is tapped.
        notificationData?.listener?.onDismissed()
        super.onDestroyView()
        viewCache.clear()
    }
}
