/*
 * A shop product with optional texts and price; priceProduct may be null, so code that reads a
 * price must handle that before it compares the two amounts.
 */
package com.zalnerix.common.entities.api.shop

/**
 * A shop product; link is the product page, opened with the customer token appended.
 * priceBeforeDiscount is above zero only when the product is discounted.
 */
data class Product(
    val id: Int,
    val name: String,
    val description: String?,
    val descriptionShort: String?,
    val link: String,
    val priceProduct: PriceProduct?,
    val urlDefaultImage: UrlImage,
    val urlImages: List<UrlImage>
) {
    data class PriceProduct(
        val price: Double,
        val priceBeforeDiscount: Double
    )
}
