/*
 * Exercises the shop, wallet, QR and profile-photo flows from Home under Robolectric, against the
 * local server that start() brings up before each test and stop() takes down after. Helpers build
 * on one another: home() logs in, shop() and wallet() open those sections and wait for their first
 * content, qr() launches QrActivity from Home's recorded intent, and scan() also sets the system
 * property that QRCodeReaderView reads as its scanned text. Server state is read through
 * run.member(1001), a JsonObject the tests also change directly to drive the error paths. Shown
 * views are matched through ProgramRun.describe lines ending in "TextView id text".
 */
package app.start

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.dialogs.ChangePhotoDialogFragment
import app.profile.dialogs.FitDialogActions
import app.profile.photo.EditPhotoContract
import app.qr.scanner.ReadQrFragment
import app.shop.order.OrderByDialog
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.proyecto.be24fit.R
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import com.zalnerix.shop.ui.fragments.MainShopFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Jobs 51-57: the shop (browse, sort, view and buy), the wallet (plans and credits, loyalty), the
 * access QR, a fitness machine's QR, and the profile photo, from ana's Home with the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {

    /**
     * One harness per test instance; start() and stop() bracket every test with it.
     */
    private val run = ProgramRun()

    companion object {
        // The product title view's id name, used to build describe suffixes such as
        // "tv_shop_product_title Agua mineral".
        const val TITLE = "tv_shop_product_title"
    }

    @Before
    fun start() {
        // The backend comes up before any test logs in.
        run.startBackend()
    }

    @After
    fun stop() {
        // Clears the scan text that scan() sets, so one test's QR never reaches the next; this
        // happens before the run is stopped.
        System.clearProperty(QRCodeReaderView.QR_TEXT_PROPERTY)
        run.stop()
    }

    private fun home(): Activity {
        // Logs in with ProgramRun's default member.
        return run.home()
    }

    /** A shown view with that id and text (a TextView may be an AppCompatTextView). */
    private fun shows(activity: Activity, idAndText: String) =
        ProgramRun.describe(activity).any { it.endsWith("TextView $idAndText") }

    /** Home ▸ Shop: the list of products, first page in. */
    private fun shop(): Activity {
        // The shop tab is part of Home; no new activity starts.
        val home = home()
        run.tap(home.findViewById<View>(R.id.action_shop))
        // The cheapest product first shows that the first page arrived with the default
        // price-ascending order.
        assertTrue("the shop lists its cheapest product first", run.waitUntil {
            shows(home, "$TITLE Agua mineral")
        })
        return home
    }

    /** The stand-in's member ana (1001), read through the running stand-in. */
    private fun ana(): JsonObject = run.member(1001)

    /**
     * The product list, looked up again each time so it reflects the current layout.
     */
    private fun products(home: Activity) = home.findViewById<RecyclerView>(R.id.rv_shop_products)

    /** Job 51: the shop shows the highlights and the products by price; sorting by price descending reorders them. */
    @Test
    fun job51_browseAndSortTheShop() {
        val home = shop()
        // The highlights load separately from the product list, so their count is polled.
        assertTrue("the three highlights are shown", run.waitUntil {
            home.findViewById<RecyclerView>(R.id.rv_highlight_products)?.adapter?.itemCount == 3
        })
        // A drawable with a non-zero size shows that the picture was loaded and laid out, not only
        // requested.
        assertTrue("the products' pictures load", run.waitUntil { products(home).findViewById<ImageView>(R.id.iv_shop_product).let { it.drawable != null && it.width > 0 && it.height > 0 } })
        // findViewById returns the first match in the list, so all three tops belong to the same
        // first product.
        val (picture, name, price) = listOf(R.id.iv_shop_product, R.id.tv_shop_product_title, R.id.tv_shop_product_price).map { products(home).findViewById<View>(it).top }
        assertTrue("a product's name stands under its picture, over its price", picture < name && name < price)
        val (left, right) = listOf(R.id.product_left, R.id.product_right).map { products(home).findViewById<View>(it) }
        // Equal tops with the left cell ending at or before the right one start means one row and
        // no overlap.
        assertTrue("a row's two products stand side by side", left.top == right.top && left.right <= right.left)
        // The sort button opens the picker dialog; idling lets the dialog's transaction commit.
        run.tap(home.findViewById<TextView>(R.id.btn_sort_for))
        run.idle()
        // FragmentManager.findFragment walks up from the view to the fragment that owns it.
        val fragment = FragmentManager.findFragment<MainShopFragment>(products(home))
        val dialog = fragment.childFragmentManager.findFragmentByTag("Shop_SORT_FOR_DIALOG") as OrderByDialog
        // A dialog wider than half the activity's window rules out a narrow, wrap-content window.
        assertTrue("the picker draws across the screen", dialog.dialog!!.window!!.decorView.width > home.window.decorView.width / 2)
        assertTrue("the picker opens on price ascending", dialog.requireView().findViewById<CheckBox>(R.id.cb_price_ascending).isChecked)
        // The descending box is ticked and then confirmed with accept; until accept, the list
        // keeps its order.
        run.tap(dialog.requireView().findViewById<CheckBox>(R.id.cb_price_descending))
        run.tap(dialog.requireView().findViewById<TextView>(R.id.btn_accept))
        // Under descending order the dearest product heads the list.
        assertTrue("the dearest product comes first", run.waitUntil { shows(home, "$TITLE Bono de 10 sesiones") })
    }

    /** Job 52: a product opens in its own screen; buying opens the shop's page with the customer token; Back closes it. */
    @Test
    fun job52_viewAProductAndBuyIt() {
        val home = shop()
        // The right-hand cell of the first row is the second product.
        run.tap(products(home).findViewById<View>(R.id.product_right))
        // The tap only records an intent on Home's shadow, and the product screen is built from it
        // below.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ShopProductActivity::class.java.name, started.component?.className)
        val product = Robolectric.buildActivity(ShopProductActivity::class.java, started).setup().get()
        assertTrue("the product's details show", run.waitUntil {
            // Details arrive asynchronously, so the name is polled.
            product.findViewById<TextView>(R.id.tv_name_product)?.text?.toString() == "Barrita de avena"
        })
        val label = product.findViewById<TextView>(R.id.tv_description_label)
        val header = label.parent as ViewGroup
        // The description's label must sit directly before the description among the same parent's
        // children.
        assertTrue("the description's label has words, over the description", label.isShown && label.text.isNotBlank() &&
            header.getChildAt(header.indexOfChild(label) + 1).id == R.id.tv_product_description)
        assertTrue("the related products' label has words", product.findViewById<TextView>(R.id.tv_related_label).let { it.isShown && it.text.isNotBlank() })
        assertTrue("its picture loads", run.waitUntil { product.findViewById<ImageView>(R.id.iv_image_product)?.let { it.drawable != null && it.width > 0 && it.height > 0 } == true })
        // readDown checks that these views go down the screen in the order given.
        assertTrue("the picture, name and price, then the description", ProgramRun.readDown(product.window.decorView,
            R.id.view_pager_images_product, R.id.tv_name_product, R.id.tv_price_product, R.id.tv_product_description))
        // The buying progress indicator stays hidden until buy is tapped.
        assertFalse("nothing loads before buying", product.findViewById<View>(R.id.progress_buy_from_web).isShown)
        run.tap(product.findViewById<View>(R.id.btn_buy_from_web))
        assertTrue("the shop's page opens", run.waitUntil { shadowOf(product).peekNextStartedActivity() != null })
        // The shop's page is opened through a URL_CUSTOM extra rather than the intent's data.
        val url = shadowOf(product).nextStartedActivity.getStringExtra("URL_CUSTOM")!!
        // With a shop account, the URL carries the product id and a tgauth parameter.
        assertTrue(url, url.startsWith("https://shop.example.com/products/502?tgauth="))
        // Back on the product's page closes it.
        run.tap(product.findViewById<View>(R.id.toolbar_component).findViewById(R.id.iv_back))
        // The toolbar's back icon finishes the product activity.
        assertTrue(product.isFinishing)
    }

    /**
     * Waits for the wallet button to show before tapping it, then returns Home, where the wallet
     * appears.
     */
    private fun wallet(): Activity {
        val home = home()
        assertTrue("the wallet button shows", run.waitUntil { home.findViewById<View>(R.id.btn_wallet)?.isShown == true })
        run.tap(home.findViewById<View>(R.id.btn_wallet))
        return home
    }

    /** Job 53: the wallet shows the credits and the plan; managing plans opens the payments page. */
    @Test
    fun job53_seePlansAndCredits() {
        val home = wallet()
        assertTrue("credits and plan are shown", run.waitUntil {
            // The credits and the active plan come from the member's wallet on the server.
            home.findViewById<TextView>(R.id.tv_credits)?.text?.toString() == "12" && shows(home, "tv_plan_active_title Plan Total")
        })
        // The credits label is matched as its own describe line, preceded by "- ".
        assertTrue("the credits are named", shows(home, "- " + home.getString(R.string.txt_credits_label)))
        run.tap(home.findViewById<View>(R.id.btn_manage_plans))
        assertTrue(run.waitUntil { shadowOf(home).peekNextStartedActivity() != null })
        val url = shadowOf(home).nextStartedActivity.getStringExtra("URL_CUSTOM")!!
        // The payments page is served by the local server, with the session token and the centre
        // id in the query.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/payments/?token=") && url.endsWith("&idCenter=1"))
    }

    /** Job 54: the loyalty tab shows the member's points at her centre. */
    @Test
    fun job54_seeLoyaltyPoints() {
        val home = wallet()
        // The loyalty tab is the second of the wallet's two tabs.
        assertTrue(run.waitUntil { home.findViewById<TabLayout>(R.id.tab_layout_wallet)?.tabCount == 2 })
        run.tap(home.findViewById<TabLayout>(R.id.tab_layout_wallet).getTabAt(1)!!.view)
        assertTrue("the points are shown", run.waitUntil {
            home.findViewById<TextView>(R.id.tv_points_loyalty)?.text?.toString() == "1250"
        })
        // contains is used, so the label may add text around the centre's name.
        assertTrue(home.findViewById<TextView>(R.id.tv_center_loyalty).text.contains("Centro Norte"))
    }

    /** Job 54: redeeming asks the server for the loyalty app; not installed, its store page opens. */
    @Test
    fun job54_redeemPointsOpensTheLoyaltyApp() {
        val home = wallet()
        assertTrue(run.waitUntil { home.findViewById<TabLayout>(R.id.tab_layout_wallet)?.tabCount == 2 })
        run.tap(home.findViewById<TabLayout>(R.id.tab_layout_wallet).getTabAt(1)!!.view)
        // Redeem shows only once the loyalty tab's content is in.
        assertTrue(run.waitUntil { home.findViewById<View>(R.id.btn_redeem_points)?.isShown == true })
        run.tap(home.findViewById<View>(R.id.btn_redeem_points))
        assertTrue(run.waitUntil { shadowOf(home).peekNextStartedActivity() != null })
        // The loyalty app is not installed under Robolectric, so a market: URI for its store page
        // is started instead.
        assertEquals("market://details?id=com.example.loyalty", shadowOf(home).nextStartedActivity.data.toString())
    }

    private fun qr(home: Activity): QrActivity {
        // The left header button exists only after Home's header is built.
        assertTrue(run.waitUntil { home.findViewById<View>(R.id.iv_left_assistant) != null })
        run.tap(home.findViewById<View>(R.id.iv_left_assistant))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(QrActivity::class.java.name, started.component?.className)
        // The QR activity is built from Home's recorded intent and resumed by setup().
        return Robolectric.buildActivity(QrActivity::class.java, started).setup().get()
    }

    /** Job 55: the QR screen opens on the member's access code, the image of her settings (lucia's, at the stand-in's address). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job55_showMyAccessQr() {
        // This member logs in with the first centre chosen.
        val qr = qr(run.home(LoginJobsTest.LUCIA_URI, centrePosition = 0))
        // NATIVE graphics mode makes the bitmap real, so a drawn code has a positive intrinsic
        // width.
        assertTrue("the access code is drawn", run.waitUntil {
            val image = qr.findViewById<ImageView>(R.id.iv_show_qr)
            image != null && image.drawable != null && image.drawable.intrinsicWidth > 0
        })
    }

    /** Opens the read tab with the camera allowed and a machine's QR in front of it. */
    private fun scan(home: Activity, text: String): ReadQrFragment {
        // QRCodeReaderView reads this property as the text in front of the camera.
        System.setProperty(QRCodeReaderView.QR_TEXT_PROPERTY, text)
        // The camera permission is granted before the read tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val qr = qr(home)
        val tabs = qr.findViewById<TabLayout>(R.id.tabs_qr)
        // The read tab must be visible before it can be tapped.
        assertEquals(View.VISIBLE, tabs.getTabAt(1)!!.view.visibility)
        run.tap(tabs.getTabAt(1)!!.view)
        // waitUntil's result is not checked here; the lambda stores the fragment, and the !! below
        // fails if it never appeared.
        var fragment: ReadQrFragment? = null
        run.waitUntil {
            fragment = qr.supportFragmentManager.fragments.filterIsInstance<ReadQrFragment>().firstOrNull()
            fragment?.isResumed == true
        }
        return fragment!!
    }

    /** Job 56: reading a machine's QR logs the member in on it. */
    @Test
    fun job56_scanAMachineQrToLogIn() {
        // A QR whose query has an l key names a machine for the member to log in on.
        val fragment = scan(home(), "https://qr.example.com/login?l=LF-TREAD-07&x=1")
        assertTrue("the success dialog shows", run.waitUntil {
            fragment.childFragmentManager.findFragmentByTag("QR SUCCESS DIALOG") != null
        })
        // The server records the machine's key as the first entry of the member's login array.
        assertEquals("LF-TREAD-07", ana().getAsJsonArray("lifefitnessLogins")[0].asString)
    }

    /** Rule: a QR with no machine key gives the error dialog and logs in on nothing. */
    @Test
    fun qrWithoutMachineKeyShowsTheError() {
        val home = home()
        // This QR's URL has no machine key at all.
        val noKey = scan(home, "https://qr.example.com/other")
        assertTrue(run.waitUntil { noKey.childFragmentManager.findFragmentByTag("QR ERROR DIALOG") != null })
        // No login array was created on the member, so nothing was logged in.
        assertTrue(!ana().has("lifefitnessLogins"))
    }

    /**
     * Job 57: the photo editor, opened with the picked image as the profile does, crops it to its
     * middle square, flips it, uploads it and makes it the avatar.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job57_changeTheProfilePhoto() {
        val home = home()
        // A picked image of 80x40: red left half, blue right half; its middle square is half red, half blue.
        val picked = File(home.cacheDir, "picked.png")
        // With an 80x40 image, the middle square is columns 20 to 59: columns 20 to 39 are red and
        // 40 to 59 blue.
        val bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)
        for (x in 0 until 80) for (y in 0 until 40) bitmap.setPixel(x, y, if (x < 40) Color.RED else Color.BLUE)
        // PNG is lossless, so the colours are kept exactly; the quality argument does not affect
        // PNG.
        FileOutputStream(picked).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the manifest's FileProvider, through which the editor saves the cropped photo
        Robolectric.buildContentProvider(androidx.core.content.FileProvider::class.java).create(
            android.content.pm.ProviderInfo().apply {
                // The authority must match the one the editor uses to save the cropped photo;
                // grantUriPermissions allows handing the file to other readers.
                authority = "com.proyecto.be24fit.provider"
                grantUriPermissions = true
            })
        // The intent is built as the profile screen builds it, with the picked file's URI.
        val intent = EditPhotoContract().createIntent(home, Uri.fromFile(picked))
        val editor = Robolectric.buildActivity(com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity::class.java, intent).setup().get()
        assertTrue("the image is shown", run.waitUntil { editor.findViewById<ImageView>(R.id.crop_image_view).drawable != null })
        // The loading indicator stays hidden until save is tapped.
        assertFalse("nothing loads before saving", editor.findViewById<View>(R.id.progressBar_loading).isShown)
        // Flipping horizontally mirrors the square, so columns 0 to 19 become blue and 20 to 39
        // red.
        run.tap(editor.findViewById<View>(R.id.btn_flip_horizontal))
        run.tap(editor.findViewById<View>(R.id.btn_txt_save))
        // The editor finishes once the upload answers.
        assertTrue("the editor closes with the new photo", run.waitUntil { editor.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val url = shadowOf(editor).resultIntent.data.toString()
        // The result URL must equal the avatar URL the server stored for the member.
        assertEquals(url, ana().getAsJsonObject("settings").getAsJsonObject("personalData").get("urlAvatar").asString)
        // Removing the files prefix leaves the key under which the server kept the upload.
        val path = url.removePrefix("http://127.0.0.1:8089/files/")
        // The server keeps each upload as a Base64 string, which is decoded back into bytes.
        val bytes = Base64.decode(ana().getAsJsonObject("uploads").get(path).asString, Base64.DEFAULT)
        val uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertNotNull(uploaded)
        // A 40x40 result shows the crop took the square whose side is the image's smaller side.
        assertEquals(40, uploaded.width)
        assertEquals(40, uploaded.height)
        // flipped: blue on the left, red on the right
        assertTrue(Color.blue(uploaded.getPixel(5, 20)) > 200 && Color.red(uploaded.getPixel(5, 20)) < 60)
        assertTrue(Color.red(uploaded.getPixel(34, 20)) > 200 && Color.blue(uploaded.getPixel(34, 20)) < 60)
    }

    /**
     * Rule: the products come 24 a page, two a row, the next page once the end is near: the 30
     * products end in 15 rows under the header, the dearest in the last one.
     */
    @Test
    fun shopPagesThroughTheWholeCatalogue() {
        // Thirty products at 24 a page give 24 then 6, which is 12 then 3 rows of two.
        val home = shop()
        val list = products(home)
        // 1 + 15 counts the header plus 15 rows, which shows the second page has been appended.
        assertTrue(run.waitUntil { list.adapter!!.itemCount == 1 + 15 })
        assertTrue(run.waitUntil {
            // Scrolling to the last row each poll binds it, so its title can appear in describe.
            list.scrollToPosition(15)
            shows(home, "$TITLE Bono de 10 sesiones")
        })
    }

    /** Rule: without a shop account, buying opens the shop's page with the token to create one. */
    @Test
    fun buyingWithoutAShopAccountSendsTheTokenToCreateIt() {
        val home = shop()
        // The member is changed on the server before the tap, so the product screen reads the
        // missing shop account.
        ana().addProperty("shopAccount", false)
        run.tap(products(home).findViewById<View>(R.id.product_left))
        // The left cell of the first row is the cheapest product.
        val product = Robolectric.buildActivity(ShopProductActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The buy button shows, with its listener, once the product's details are in.
        assertTrue(run.waitUntil { product.findViewById<View>(R.id.btn_buy_from_web)?.isShown == true })
        run.tap(product.findViewById<View>(R.id.btn_buy_from_web))
        assertTrue(run.waitUntil { shadowOf(product).peekNextStartedActivity() != null })
        val url = shadowOf(product).nextStartedActivity.getStringExtra("URL_CUSTOM")!!
        // Without an account, the URL carries tgtoken instead of the tgauth parameter used in
        // job52.
        assertTrue(url, url.startsWith("https://shop.example.com/products/501?tgtoken="))
    }

    /** Rule: a wallet the server cannot give shows "--" credits and no plan. */
    @Test
    fun walletErrorShowsNoCredits() {
        // This test launches Home directly rather than through home(), so the wallet can be
        // removed before it is opened.
        run.launch(LoginJobsTest.ANA_URI)
        assertTrue(run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })
        // Without the wallet entry, the server cannot give the wallet.
        ana().remove("wallet")
        val home = run.shownActivity()
        assertTrue(run.waitUntil { home.findViewById<View>(R.id.btn_wallet)?.isShown == true })
        run.tap(home.findViewById<View>(R.id.btn_wallet))
        // "--" replaces the credits when the wallet request fails.
        assertTrue(run.waitUntil { home.findViewById<TextView>(R.id.tv_credits)?.text?.toString() == "--" })
        // The plan list stays hidden when no wallet came back.
        assertTrue(!home.findViewById<View>(R.id.rv_plan_subscription).isShown)
    }

    /** Rule: on the photo sheet the gallery is the positive choice, the camera the negative one, and close picks neither. */
    @Test
    fun photoSheetChoices() {
        // The sheet is shown through the activity's supportFragmentManager, which needs a
        // FragmentActivity.
        val home = home() as androidx.fragment.app.FragmentActivity
        val chosen = mutableListOf<String>()
        val sheet = ChangePhotoDialogFragment()
        // The listener records each choice in order, so the list shows which buttons fired.
        sheet.listener = object : FitDialogActions {
            override fun onPositiveClick() { chosen.add("gallery") }
            override fun onNegativeClick() { chosen.add("camera") }
        }
        sheet.show(home.supportFragmentManager, "CHANGE_PROFILE_PHOTO_DIALOG")
        // Idling commits the show transaction so the sheet's view exists.
        run.idle()
        run.tap(sheet.requireView().findViewById<View>(R.id.btn_choose_gallery))
        run.tap(sheet.requireView().findViewById<View>(R.id.btn_choose_camera))
        // Close fires neither choice.
        run.tap(sheet.requireView().findViewById<View>(R.id.iv_close_change_photo))
        run.idle()
        // Only two entries are recorded, gallery then camera, so close added nothing.
        assertEquals(listOf("gallery", "camera"), chosen)
        // isAdded false shows the sheet was dismissed.
        assertTrue(!sheet.isAdded)
    }
}
