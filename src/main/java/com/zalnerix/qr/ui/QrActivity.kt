/*
 * Hosts a two-tab QR screen whose pages sit in a ViewPager2 and are linked to a TabLayout by a
 * TabLayoutMediator. Tab index 0 shows ShowQrFragment and index 1 shows the ReadQrFragment held in
 * scanFragment. The second tab's view is shown or hidden according to a center-permission flag
 * read from SettingsRepository. The camera permission result comes back to this activity, which
 * either starts scanning on that same fragment instance or shows the fragment's permission
 * snackbar.
 */
package com.zalnerix.qr.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.FontScaleActivity
import app.qr.scanner.QrCloseClickListener
import app.qr.scanner.QrPageChangeCallback
import app.qr.scanner.QrPermissionClickListener
import app.qr.scanner.QrTabConfigurator
import app.qr.scanner.ReadQrFragment
import app.qr.scanner.ShowQrFragment
import app.qr.tabs.TabsPagerAdapter
import app.repository.SettingsRepository
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.be24fit.R
import org.koin.android.ext.android.get

class QrActivity : FontScaleActivity() {

    /**
     * Kept in a field and not rebuilt, so that the permission callback acts on the same instance
     * the pager displays.
     */
    private val scanFragment = ReadQrFragment()
    /**
     * Lazy because getString needs the activity's resources, which are ready by onCreate. The
     * order sets the tab indexes, and getTabAt(1) below relies on the read tab being second.
     */
    val tabItems: ArrayList<Pair<String, Fragment>> by lazy {
        arrayListOf<Pair<String, Fragment>>(
            Pair(getString(R.string.txt_my_qr), ShowQrFragment()),
            Pair(getString(R.string.txt_read_qr), scanFragment)
        )
    }

    /**
     * Koin resolves the repository on first use. NONE skips locking; the shown code reads it only
     * from onCreate on the main thread.
     */
    private val settingsLazy: Lazy<SettingsRepository> =
        lazy(LazyThreadSafetyMode.NONE) { get<SettingsRepository>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(QrCloseClickListener(this))

        findViewById<ViewPager2>(R.id.viewpager_qr).apply {
            adapter = TabsPagerAdapter(
                fragmentManager = supportFragmentManager,
                lifecycle = lifecycle,
                tabs = tabItems
            )
            // Swiping is disabled, so pages change only through tab clicks or code.
            isUserInputEnabled = false
            registerOnPageChangeCallback(QrPageChangeCallback(this@QrActivity))
        }

        // Attach must come after the adapter is set, because TabLayoutMediator.attach throws if
        // the ViewPager2 has no adapter.
        TabLayoutMediator(
            findViewById(R.id.tabs_qr),
            findViewById(R.id.viewpager_qr),
            QrTabConfigurator(this)
        ).attach()

        // INVISIBLE keeps the tab's layout space, so the first tab does not widen when the read
        // tab is hidden. A missing tab at index 1 skips this step.
        findViewById<TabLayout>(R.id.tabs_qr).getTabAt(1)?.let { tab ->
            val parent: LinearLayout? = tab.view
            parent?.visibility = when {
                settingsLazy.value.getCenterSettingAndPermission().centerPermission.isActiveQRLifeFitness -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 101 is the request code used when asking for the camera permission
        if (requestCode == 101) {
            // grantResults is empty when the request is cancelled, which takes the denied branch.
            // Only the first result is checked.
            if (grantResults.isNotEmpty() && grantResults[defaultResult] == PackageManager.PERMISSION_GRANTED) {
                scanFragment.startScanning()
            } else {
                // If the fragment is not attached, activity is null and no snackbar is shown.
                scanFragment.activity?.let { activity ->
                    scanFragment.customSnackbar.let { snackbar ->
                        snackbar.findViewById<TextView>(R.id.tv_message_snackbar_permission)?.text =
                            scanFragment.getString(R.string.txt_qr_permission_message)
                        snackbar.findViewById<TextView>(R.id.tv_action_snackbar_permision)?.let { snackView ->
                            snackView.text = scanFragment.getString(R.string.txt_ok)
                            // The OK action gets both the fragment and its activity, so its
                            // listener can act on either.
                            snackView.setOnClickListener(QrPermissionClickListener(scanFragment,activity))
                        }
                        // The animation starts before the view becomes visible, so the snackbar
                        // slides up from the bottom and does not pop in.
                        snackbar.startAnimation(
                            AnimationUtils.loadAnimation(
                                snackbar.context,
                                R.anim.anim_bottom_up
                            )
                        )
                        snackbar.visibility = View.VISIBLE
                    }
                }

            }
            return
        }
    }

    companion object {
        /**
         * Index of the grant result checked in onRequestPermissionsResult.
         */
        const val defaultResult = 0
    }
}
