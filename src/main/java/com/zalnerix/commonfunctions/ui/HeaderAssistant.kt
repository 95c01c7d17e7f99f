/*
 * Builds a header from item_header_assistant with side icons, an edit frame, a wallet button and a
 * circle-cropped profile photo. These are set from styled attributes read by index and from the
 * SETTINGS_DATA_PREFERENCES store. The constructor sets up the inflated layout before adding it as
 * a child and recycling the attributes. The wallet shows only when stored center and member
 * permission JSON allows it. getUrlProfilePhoto picks the photo URL, and loadProfilePhoto loads it
 * with Glide.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

class HeaderAssistant(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.header_assistant_attrs)
        val inflater = LayoutInflater.from(context)
        val parentView =
            inflater.inflate(R.layout.item_header_assistant, null, true)

        // Attributes 1 and then 2 are drawable ids for the left and right icons. A value of -1
        // leaves the layout's image in place.
        var idRsImage = attributes.getResourceId(1, -1)
        if (idRsImage != -1) {
            parentView.findViewById<ImageView>(R.id.iv_left_assistant)
                .setImageDrawable(context.resources.getDrawable(idRsImage, null))
        }

        idRsImage = attributes.getResourceId(2, -1)
        if (idRsImage != -1) {
            parentView.findViewById<ImageView>(R.id.iv_right_assistant)
                .setImageDrawable(context.resources.getDrawable(idRsImage, null))
        }

        val enabledEdt = attributes.getBoolean(0, false)

        // Attribute 0 both sets the edit icon and shows the edit frame. When it is false, the
        // frame is GONE and takes no space.
        if (attributes.getBoolean(0, false)) {
            setEditImage(parentView)
        }
        parentView.findViewById<FrameLayout>(R.id.frame_edit_assistant)
            .visibility = if (enabledEdt) View.VISIBLE else View.GONE

        // Attribute 4 turns on the wallet permission check. Attribute 3 only matters once the
        // wallet is shown.
        val walletEnabled = attributes.getBoolean(4, false)
        val tintWallet = attributes.getBoolean(3, false)
        if (walletEnabled) {
            var hasPermission = true
            try {
                val sharedPreferenceMemberPermission =
                    context.getSharedPreferences(
                        "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
                    )
                // A missing entry gives "", for which Gson's fromJson returns null.
                val jsonMemberWithSettings =
                    sharedPreferenceMemberPermission.getString(
                        "MEMBER_PERMISSION_SETTINGS", ""
                    ) ?: ""
                val gson = Gson()
                val memberDataSettings =
                    gson.fromJson(jsonMemberWithSettings, MemberPermissionDataSettings::class.java)

                val sharedPreferenceCenterPermission =
                    context.getSharedPreferences(
                        "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
                    )
                val jsonCenterWithSettings =
                    sharedPreferenceCenterPermission.getString(
                        "CENTER_SETTINGS_PERMISSION", ""
                    ) ?: ""
                val gsonCenter = Gson()
                // If the center entry or its centerPermission is missing, reading it throws. The
                // catch then sets hasPermission to false, and the wallet keeps the layout's
                // visibility.
                val centerDataSettings =
                    gsonCenter.fromJson(
                        jsonCenterWithSettings, CenterSettingAndPermissionDataSettings::class.java
                    ).centerPermission

                // Example: loyalty off and premium on at the center, with the member's premium
                // service off, gives false. Member settings are read only when center premium is
                // on, so missing member data hides the wallet only in that case.
                hasPermission = centerDataSettings.isActiveLoyalty ||
                        (centerDataSettings.isActivePremium && memberDataSettings.isActiveServicePremiun)
            } catch (e: Exception) {
                hasPermission = false
            }

            if (hasPermission) {
                parentView.findViewById<View>(R.id.btn_wallet).visibility = View.VISIBLE

                if(tintWallet) {
                    DrawableCompat.setTint(
                        parentView.findViewById<ImageView>(R.id.iv_wallet).drawable,
                        ContextCompat.getColor(context, R.color.corporate_color)
                    )
                    parentView.findViewById<TextView>(R.id.tv_wallet_label).setTextColor(ContextCompat.getColor(context, R.color.corporate_color))
                }
            }
        }

        val urlPhoto = getUrlProfilePhoto()
        loadProfilePhoto(urlPhoto, parentView)
        addView(parentView)
        attributes.recycle()
    }

    /**
     * Prefers URL_AVATAR and falls back to URL_PHOTO, removing every double-quote character from
     * both. A value saved with surrounding quote marks therefore comes back bare. If both are
     * empty, the result is "".
     */
    private fun getUrlProfilePhoto(): String {
        val sharedPreferenceUrlAvatar =
            context.getSharedPreferences(
                "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
            )
        var urlProfile =
            sharedPreferenceUrlAvatar.getString("URL_AVATAR", "")?.replace("\"", "")
        val sharedPreferenceUrlPhoto =
            context.getSharedPreferences(
                "SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE
            )
        val urlPhoto =
            sharedPreferenceUrlPhoto.getString("URL_PHOTO", "")?.replace("\"", "")

        if (urlProfile!!.isEmpty())
            urlProfile = urlPhoto!!

        return urlProfile
    }


    private fun setEditImage(parentView: View) {
        parentView.findViewById<ImageView>(R.id.iv_edit_profile_image_assistant)
            .setImageDrawable(resources.getDrawable(R.drawable.ic_edit, null))
    }

    /**
     * view must contain iv_profile_assistant. The constructor passes the freshly inflated layout.
     */
    fun loadProfilePhoto(url: String, view: View){
        val request: RequestBuilder<Drawable> = Glide.with(this).load(url)
        // Shared circle-crop options, created on first use
        request.apply(RequestOptions.circleCropTransform()).into(view.findViewById<ImageView>(R.id.iv_profile_assistant))
    }

    fun setOnClickEditProfileImageListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.iv_edit_profile_image_assistant).setOnClickListener(listener)
    }

    fun setOnClickLeftListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.iv_left_assistant).setOnClickListener(listener)
    }

    fun setOnClickRightListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.iv_right_assistant).setOnClickListener(listener)
    }

    /**
     * Setting the listener does not show the button, and a hidden wallet receives no clicks.
     */
    fun setOnClickWalletListener(listener: OnClickListener) {
        findViewById<View>(R.id.btn_wallet).setOnClickListener(listener)
    }
}
