/*
 * Orders PushNotification items by dateSent in reverse natural order, with the highest-sorting
 * value first; equal values compare as equal.
 */
package app.notifications.viewmodel

import com.zalnerix.common.entities.api.notifications.PushNotification

class PushNotificationDateComparator: Comparator<PushNotification> {
    override fun compare(date1: PushNotification, date2: PushNotification): Int {
        return compareValues(date2.dateSent, date1.dateSent)
    }
}
