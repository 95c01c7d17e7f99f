/*
 * Lists contact actions, each with a numeric value, an optional label string resource and an icon
 * drawable.
 */
package com.zalnerix.common.entities.api

import com.proyecto.be24fit.R

enum class TypeContact(val value: Int, val resourceString: Int? = null, val resourceImage: Int) {
    CALL(1, R.string.txt_call, R.drawable.ic_phone),
    LOCATION(2, R.string.txt_show_location, R.drawable.ic_location),
    DATE_TECNICAL(3, R.string.txt_ask_of_a_date_tecnical, R.drawable.ic_trainer),
    SEND_EMAIL(4, R.string.txt_send_email, R.drawable.ic_email),
    WEBSITE(5, R.string.txt_show_website, R.drawable.ic_web_link),
    /**
     * The values skip 6 between WEBSITE and FACEBOOK.
     */
    FACEBOOK(7, R.string.facebook_name, R.drawable.ic_facebook),
    INSTAGRAM(8, R.string.instagram_name, R.drawable.ic_instagram),
    /**
     * This is the only entry with no label, so resourceString takes its null default.
     */
    EXTERNAL_LINK(101, resourceImage = R.drawable.ic_external_link)
}
