/*
 * One ad: its image, text, button and links, and whether it can be closed.
 */
package com.zalnerix.common.entities.api

data class AdsData(
    val id: Int,
    val url: String,
    val image: String?,
    val text: String?,
    val textBtn: String?,
    val urlBtnAndroid: String?,
    val urlAndroid: String?,
    val urlAction: String?,
    val isClosable: Boolean
)
