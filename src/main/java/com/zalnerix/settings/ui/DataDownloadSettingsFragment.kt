/*
 * Screen with a single send button for a data download request. The click goes to
 * DataDownloadClickListener, and the result comes back through dataDownloadResultState to
 * DataDownloadResultObserver; both are built with this fragment. The observer is registered with
 * viewLifecycleOwner in onViewCreated and is also removed explicitly in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.common.livedata.DialogTimer
import app.settings.listeners.DataDownloadBackClickListener
import app.settings.listeners.DataDownloadClickListener
import app.settings.listeners.DataDownloadResultObserver
import app.settings.viewmodel.DataDownloadSettingsViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataDownloadSettingsFragment: Fragment() {

    val viewModel: DataDownloadSettingsViewModel by viewModel()

    lateinit var fragmentAdapter: DialogTimer

    companion object{
        const val requestCode = 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener (DataDownloadBackClickListener(this))

        // Created on each new view but not shown here; the listener and observer objects holding
        // this fragment can reach it through this public field.
        fragmentAdapter = DialogTimer(childFragmentManager, 20L)

        viewModel.dataDownloadResultState.observe(viewLifecycleOwner, downloadObserver)


        requireView().findViewById<Button>(R.id.bt_send_data).setOnClickListener(
            DataDownloadClickListener(this)
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_download_settings, container, false)
    }

    /**
     * Created at construction, so the instance removed in onDestroyView is the same one that was
     * registered.
     */
    val downloadObserver = DataDownloadResultObserver(this)

    override fun onDestroyView() {
        viewModel.dataDownloadResultState.removeObserver(downloadObserver)
        super.onDestroyView()
    }
}
