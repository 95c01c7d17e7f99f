package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.centers.selector.CentersFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonArray
import com.proyecto.be24fit.R
import com.zalnerix.center.ui.MainCenterFragment
import com.zalnerix.common.entities.api.MenuOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import org.koin.core.context.GlobalContext
import org.json.JSONObject
import android.app.NotificationManager
import app.center.adapter.CenterOptionsAdapter
import app.centers.selector.NotificationFragment
import app.prefs.entries.DeviceTokenPreferences
import app.prefs.entries.LoginPreferences
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.MainActivity
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import java.net.HttpURLConnection
import java.net.URL

/**
 * Jobs 12 and 18-21: Home's Centre tab (switch centre, menu and contact, partner app, external
 * pages, payments), reached as a member does: log in, Home, the Centre tab.
 */
@RunWith(RobolectricTestRunner::class)
class CentreJobsTest {

    private val run = ProgramRun()

    companion object {
        /** A smaller phone, on which the Centre tab's menu runs past the screen. */
        const val SMALL_PHONE = "+w360dp-h640dp"
    }

    @After
    fun stop() {
        run.stop()
    }

    /** Logs in by URI (lucia picks the list's second centre) and opens Home's Centre tab. */
    private fun centreTab(uri: String): Activity {
        val home = run.home(uri, centrePosition = if (uri == LoginJobsTest.LUCIA_URI) 1 else null)
        run.tap(home.findViewById<View>(R.id.action_center))
        assertTrue("the centre's menu shows", run.waitUntil { (grid(home)?.adapter?.count ?: 0) > 0 })
        return home
    }

    private fun grid(home: Activity): GridView? = home.findViewById(R.id.gridview_main_center)

    private fun centreName(home: Activity) =
        home.findViewById<TextView>(R.id.tv_name_gym_main_center).text.toString()

    /** Taps the grid's option with that title. */
    private fun tapOption(home: Activity, title: String) {
        val grid = grid(home)!!
        val position = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as MenuOption).title == title }
        run.tapItem(grid, position)
    }

    private fun next(home: Activity): Intent? {
        var intent: Intent? = null
        run.waitUntil { shadowOf(home).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (fragment in fm.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** Job 12: lucia switches from Centro Sur to Centro Este; the tab then shows Este's menu. */
    @Test
    fun job12_switchToAnotherCentre() {
        val home = centreTab(LoginJobsTest.LUCIA_URI)
        assertEquals("Centro Sur", centreName(home))
        run.tap(home.findViewById<View>(R.id.header_assistant_main_center).findViewById<View>(R.id.iv_right_assistant))
        val fm = (home as FragmentActivity).supportFragmentManager
        assertTrue(run.waitUntil { find(fm, CentersFragment::class.java)?.centerAdapter?.itemCount == 3 })
        val dialog = find(fm, CentersFragment::class.java)!!
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.list_selector_my_center)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(2) != null })
        run.tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        run.tap(dialog.requireView().findViewById<View>(R.id.bt_select_my_center))
        assertTrue("the chosen centre's menu shows", run.waitUntil {
            centreName(home) == "Centro Este" && (grid(home)!!.adapter.getItem(0) as MenuOption).title == "Cuotas Este"
        })
    }

    /** Job 12 when the server lists no centre and none is kept yet: a search in the chooser finds none. */
    @Test
    fun job12_aSearchWithNoCentreKeptFindsNone() {
        val home = centreTab(LoginJobsTest.ANA_URI)
        run.member(1001).add("centers", JsonArray())
        run.tap(home.findViewById<View>(R.id.header_assistant_main_center).findViewById<View>(R.id.iv_right_assistant))
        val fm = (home as FragmentActivity).supportFragmentManager
        assertTrue(run.waitUntil { find(fm, CentersFragment::class.java)?.view != null })
        val dialog = find(fm, CentersFragment::class.java)!!
        dialog.requireView().findViewById<EditText>(R.id.et_search_center).setText("Centro")
        run.idle()
        assertEquals(0, dialog.centerAdapter?.itemCount ?: 0)
    }

    /**
     * Job 18: ana's centre shows its highlighted and secondary options (unknown ids left out, the
     * partner app added) and its contacts (links without https left out); the phone row dials.
     */
    @Test
    fun job18_browseTheMenuAndCallTheCentre() {
        val home = centreTab(LoginJobsTest.ANA_URI)
        assertEquals("Centro Norte", centreName(home))
        val highlighted = home.findViewById<LinearLayout>(R.id.items_option_main_center)
        assertEquals(listOf("Reservas", "Clases virtuales"), (0 until highlighted.childCount).map {
            highlighted.getChildAt(it).findViewById<TextView>(R.id.tv_option_main_center).text.toString()
        })
        val adapter = grid(home)!!.adapter
        assertEquals(listOf("Mensajes", "Aforo", "Servicios", "Cuotas", "Reserva externa", "Reserva de pistas", "Cuestionarios", "Partner"),
            (0 until adapter.count).map { (adapter.getItem(it) as MenuOption).title })
        val contacts = home.findViewById<LinearLayout>(R.id.layout_contact_main_center)
        assertTrue(run.waitUntil { contacts.childCount > 0 })
        // phone, location, e-mail, web and Facebook; Instagram's link is plain http
        assertEquals(5, contacts.childCount)
        assertTrue("a heading names them", home.findViewById<TextView>(R.id.tv_contact).let { it.isShown && it.text.isNotBlank() })
        run.tap(contacts.getChildAt(0))
        val dial = next(home)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+34 910 000 001", dial.data.toString())
    }

    /**
     * Job 18 from the diary, on a small phone: a member who may not create a diet taps its card's
     * contact button; the Centre tab scrolls down to its contacts, the last of them in sight.
     */
    @Test
    @Config(qualifiers = SMALL_PHONE)
    fun job18_theDiarysContactButtonShowsTheCentresContacts() {
        run.startBackend()
        run.withoutDiet(1001)
        run.centrePermission(1001).addProperty("canMemberCreateDiet", false)
        val home = run.home()
        val button = { home.findViewById<View>(R.id.btn_generate_diet) }
        assertTrue(run.waitUntil { button()?.findViewById<TextView>(R.id.tv_text_button_icon)?.text?.toString() == home.getString(R.string.btn_txt_contact) })
        run.tap(button())
        assertTrue("the last contact is in sight", run.waitUntil {
            // A phone's frames move the tab's smooth scroll on; the host draws none.
            home.findViewById<ScrollView>(R.id.scroll_center)?.computeScroll()
            val last = home.findViewById<LinearLayout>(R.id.layout_contact_main_center)?.takeIf { it.childCount == 5 }?.getChildAt(4)
            val shown = Rect()
            last != null && last.getGlobalVisibleRect(shown) && shown.height() == last.height
        })
    }

    /** Job 19, on a small phone: the partner app's scheme comes from the server; not installed, its store page opens. */
    @Test
    @Config(qualifiers = SMALL_PHONE)
    fun job19_openThePartnerApp() {
        val home = centreTab(LoginJobsTest.ANA_URI)
        tapOption(home, "Partner")
        assertEquals("market://details?id=com.example.partner", next(home)!!.data.toString())
    }

    /** Job 19's error path: a centre without that partner app shows the server's message. */
    @Test
    fun unknownPartnerAppShowsTheServersMessage() {
        val home = centreTab(LoginJobsTest.LUCIA_URI)
        tapOption(home, "Partner")
        assertTrue(run.waitUntil { ShadowToast.getTextOfLatestToast() == "No partner app partner-app" })
    }

    /** Job 20: the capacity option opens the cached settings' capacity page. */
    @Test
    fun job20_openTheCapacityPage() {
        val home = centreTab(LoginJobsTest.ANA_URI)
        tapOption(home, "Aforo")
        val page = next(home)!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.example.com/capacity", page.data.toString())
    }

    /** Job 20: options 14 and 12 open the cached settings' external booking pages in a Custom Tab. */
    @Test
    fun job20_openTheExternalBookingPages() {
        val home = centreTab(LoginJobsTest.ANA_URI)
        tapOption(home, "Reserva externa")
        val booking = next(home)!!
        assertEquals(Intent.ACTION_VIEW, booking.action)
        assertTrue(booking.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals("https://www.example.com/booking", booking.data.toString())
        tapOption(home, "Reserva de pistas")
        val courts = next(home)!!
        assertTrue(courts.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals("https://www.example.com/booking-courts", courts.data.toString())
    }

    /** Job 21: the fee option opens the payments page built from the session token and the centre. */
    @Test
    fun job21_payAFee() {
        val home = centreTab(LoginJobsTest.ANA_URI)
        tapOption(home, "Cuotas")
        val payments = next(home)!!
        assertEquals("com.zalnerix.common.ui.activities.WebViewActivity", payments.component?.className)
        val url = payments.getStringExtra("URL_CUSTOM")!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/payments/?token=") && url.endsWith("&idCenter=1&redirect=fee"))
    }

    /** Opens Messages from ana's Centre tab: the history activity with its list loaded. */
    private fun messages(home: Activity): Pair<Activity, RecyclerView> {
        tapOption(home, "Mensajes")
        val intent = next(home)!!
        assertEquals(NotificationHistoryActivity::class.java.name, intent.component?.className)
        val messages = Robolectric.buildActivity(NotificationHistoryActivity::class.java, intent).setup().get()
        var list: RecyclerView? = null
        assertTrue(run.waitUntil {
            list = messages.findViewById(R.id.recycler_notifications_history)
            (list?.adapter?.itemCount ?: 0) > 2
        })
        return messages to list!!
    }

    private fun holderAt(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Job 22: the messages come newest first, by day; one opens in full and is marked seen. */
    @Test
    fun job22_readAMessage() {
        val (messages, list) = messages(centreTab(LoginJobsTest.ANA_URI))
        // header, then day, message, day, message, day, message, then the footer
        assertEquals(8, list.adapter!!.itemCount)
        val day = holderAt(list, 1).findViewById<TextView>(R.id.tv_date_notification_history).text.toString()
        assertTrue("the newest message's day, in Madrid: $day", Regex(".+ 03 .+ \\| 2026").matches(day))
        val newest = holderAt(list, 2)
        assertEquals("La piscina cierra el sabado por mantenimiento",
            newest.findViewById<TextView>(R.id.tv_notifications_title).text.toString())
        assertNull("a message's row holds no show-more button", newest.findViewById<View>(R.id.btn_show_more_notifications))
        assertNull("the footer's Add picture keeps its own colours, its word white on its plate",
            holderAt(list, 7).findViewById<FloatingActionButton>(R.id.btn_show_more_notifications).supportImageTintList)
        val back = (holderAt(list, 0).findViewById<android.widget.ImageView>(R.id.iv_left_assistant).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val word = (0 until back.width).map { back.getPixel(it, back.height / 2) }.maxBy { androidx.core.graphics.ColorUtils.calculateLuminance(it) }
        assertTrue("Back's word reads on its plate", androidx.core.graphics.ColorUtils.calculateContrast(word, back.getPixel(0, 0)) >= 4.5)
        run.tap(newest)
        val fm = (messages as FragmentActivity).supportFragmentManager
        assertTrue(run.waitUntil { find(fm, NotificationFragment::class.java)?.view != null })
        val shown = find(fm, NotificationFragment::class.java)!!.requireView()
        assertEquals("La piscina cierra el sabado por mantenimiento",
            shown.findViewById<TextView>(R.id.tv_info_message).text.toString())
        assertTrue("the server has it as read", run.waitUntil { readOnServer(502) })
        run.tap(shown.findViewById<View>(R.id.iv_close))
        assertTrue("the message closes", run.waitUntil { find(fm, NotificationFragment::class.java) == null })
    }

    /** Marking all messages read clears the pending flag the server keeps in the settings. */
    @Test
    fun markingAllReadClearsThePendingFlag() {
        val (_, list) = messages(centreTab(LoginJobsTest.ANA_URI))
        val settings = GlobalContext.get().get<SettingsRepository>()
        assertTrue(settings.getMemberPreferences().notifications.hasPushNotificationPending)
        run.tap(holderAt(list, 0).findViewById<View>(R.id.cardview_item_option))
        assertTrue(run.waitUntil { !settings.getMemberPreferences().notifications.hasPushNotificationPending })
        assertTrue(readOnServer(501) && readOnServer(502))
    }

    /** Whether the stand-in's history lists that message as read, asked with the app's session. */
    private fun readOnServer(idPush: Int): Boolean {
        val token = GlobalContext.get().get<LoginPreferences>().getAccessToken()
        val connection = URL("http://127.0.0.1:${ProgramRun.PORT}/notifications/history?size=50&page=0")
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("token", token)
        val body = connection.inputStream.bufferedReader().readText()
        return Regex("\\{[^{}]*\"idPush\":$idPush[^{}]*}").find(body)!!.value.contains("\"isRead\":true")
    }

    /**
     * Job 23: a Parse push posts a notification on my_channel_id_01 and flags the Centre tab's
     * messages; tapping it opens the app, which goes to Home and shows the message, marked read.
     */
    @Test
    fun job23_receiveAPushMessage() {
        val home = centreTab(LoginJobsTest.ANA_URI)
        val adapter = grid(home)!!.adapter as CenterOptionsAdapter
        adapter.hasNotificationPending.set(false)
        val data = JSONObject()
            .put("alert", JSONObject().put("body", "Nuevo horario de verano desde el lunes").toString())
            .put("data", JSONObject().put("type", "1").put("idPush", 501).toString())
        home.sendBroadcast(Intent("com.parse.push.intent.RECEIVE").setPackage(home.packageName)
            .putExtra("com.parse.Data", data.toString()))
        val manager = shadowOf(home.getSystemService(NotificationManager::class.java))
        assertTrue(run.waitUntil { manager.allNotifications.size == 1 })
        val notification = manager.allNotifications[0]
        assertEquals("my_channel_id_01", notification.channelId)
        assertEquals("the large icon is the app's picture, 24dp", 72,
            notification.getLargeIcon()?.loadDrawable(home)?.intrinsicWidth)
        assertTrue("the centre tab is flagged", run.waitUntil { adapter.hasNotificationPending.get() })
        val tap = shadowOf(notification.contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // the app goes Home (ana's session), and the message opens over it: the last started
        val opened = next(main)!!
        assertEquals(NotificationHistoryActivity::class.java.name, opened.component?.className)
        assertEquals(LoginJobsTest.HOME, shadowOf(main).nextStartedActivity?.component?.className)
        val messages = Robolectric.buildActivity(NotificationHistoryActivity::class.java, opened).setup().get()
        assertTrue("the message shows", run.waitUntil {
            find(messages.supportFragmentManager, NotificationFragment::class.java)?.view
                ?.findViewById<TextView>(R.id.tv_info_message)?.text?.toString() == "Nuevo horario de verano desde el lunes"
        })
        assertTrue("the server has it as read", run.waitUntil { readOnServer(501) })
    }

    /** A push with no alert is skipped: nothing is posted and the app goes on. */
    @Test
    fun aPushWithoutAnAlertIsSkipped() {
        val home = run.home()
        val data = JSONObject().put("data", JSONObject().put("type", "1").put("idPush", 503).toString())
        home.sendBroadcast(Intent("com.parse.push.intent.RECEIVE").setPackage(home.packageName)
            .putExtra("com.parse.Data", data.toString()))
        run.settle()
        assertTrue(shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    /**
     * Job 65: on Home, the Parse installation is saved (the stand-in answers its device token) and
     * the token is sent with ana's session to the push registration.
     */
    @Test
    fun job65_registerTheDeviceForPush() {
        run.home()
        val tokens = GlobalContext.get().get<DeviceTokenPreferences>()
        assertTrue(run.waitUntil {
            tokens.preferences.getString(tokens.tokenValueKey, null) == "device-token-of-this-phone"
        })
        assertTrue("the server has the token for ana", run.waitUntil { pushTokensOnServer("1001").contains("device-token-of-this-phone") })
    }

    /** The push registrations the stand-in keeps for that member, as JSON text. */
    private fun pushTokensOnServer(idUser: String): String =
        run.member(idUser.toInt()).get("pushTokens")?.toString() ?: ""

    /** The diary's agenda card gives its class's hour as hours and minutes, not the pattern text. */
    @Test
    fun agendaCardShowsTheHourOfTheClass() {
        val home = run.home()
        assertTrue(run.waitUntil { home.findViewById<TextView>(R.id.tv_diary_activity_hour)?.text?.isNotEmpty() == true })
        val hour = home.findViewById<TextView>(R.id.tv_diary_activity_hour).text.toString()
        assertTrue(hour, Regex("\\d\\d:\\d\\d").matches(hour))
    }
}
