/*
 * Sort options; byPrice is 1 for price orders and 0 for alphabetical ones.
 */
package app.common.livedata

enum class SortOrder(val direction: String, val byPrice: Int) {
    PRICE_ASCENDING("asc", 1),
    PRICE_DESCENDING("desc", 1),
    ALPHABETICAL("asc", 0),
    ALPHABETICAL_INVERSE("desc", 0);
}
