/*
 * One contact entry of a centre, built with named arguments because every field except typeContact
 * defaults to null.
 */
package com.zalnerix.common.entities.api

/**
 * Each entry fills only the fields of its contact type; the read-only properties give the Java
 * callers the link of that type.
 */
data class CenterContactData(
    val typeContact: TypeContact,
    val href: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val centerName: String? = null,
    val email: String? = null,
    val hrefWeb: String? = null,
    val hrefFacebook: String? = null,
    val hrefInstagram: String? = null
) {
    /**
     * These getters are not constructor properties, so equals, hashCode, copy and toString ignore
     * them. Each simply returns its backing field, e.g. phoneNumber returns href.
     */
    val phoneNumber: String?
        get() = href
    val name: String?
        get() = centerName
    val urlSite: String?
        get() = hrefWeb
    val facebook: String?
        get() = hrefFacebook
    val instagram: String?
        get() = hrefInstagram
}
