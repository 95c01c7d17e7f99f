/*
 * Sorts strings in reverse natural order, so "b" comes before "a".
 */
package app.notifications.viewmodel

class DescendingDateComparator: Comparator<String> {
    override fun compare(date1: String, date2: String): Int {
        return compareValues(date2, date1)
    }
}
