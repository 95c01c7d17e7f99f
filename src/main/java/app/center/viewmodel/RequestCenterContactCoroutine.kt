/*
 * Loads the selected center's contact details on the IO dispatcher and turns them into six contact
 * entries posted to the view model's LiveData. Whatever the outcome, it then marks contacts as
 * loaded and calls emitReadyIfLoaded.
 */
package app.center.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.ContactDetailsCenter
import com.zalnerix.common.entities.api.TypeContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainCenterViewModel.requestCenterContact() {
    when (val contactResult = withContext(Dispatchers.IO) {
        contactDetailsCenterRepositoryImpl.getContactDetailsCenter()
    }) {
        is Result.Success -> {
            // The success payload must be a ContactDetailsCenter; any other type makes this cast
            // throw ClassCastException.
            val data = contactResult.data as ContactDetailsCenter

            // Entries are posted in a fixed order (call, location, email, website, Facebook,
            // Instagram), each filling only the field for its type; the location entry also
            // carries the center name from the selected-center preferences.
            centerContactsLiveData.postValue(
                arrayListOf(
                    CenterContactData(
                        typeContact = TypeContact.CALL,
                        href = data.phone
                    ),
                    CenterContactData(
                        typeContact = TypeContact.LOCATION,
                        lat = data.geolocation.latitude,
                        lng = data.geolocation.longitude,
                        centerName = contactDetailsCenterRepositoryImpl.selectedCenterPreferences.getCenterName()
                    ),
                    CenterContactData(
                        typeContact = TypeContact.SEND_EMAIL,
                        email = data.email
                    ),
                    CenterContactData(
                        typeContact = TypeContact.WEBSITE,
                        hrefWeb = data.web
                    ),
                    CenterContactData(
                        typeContact = TypeContact.FACEBOOK,
                        hrefFacebook = data.facebook
                    ),
                    CenterContactData(
                        typeContact = TypeContact.INSTAGRAM,
                        hrefInstagram = data.instagram
                    )
                )
            )
        }
        is Result.Failure -> {

        }
    }
    // Set after both branches, so a failed request still counts as loaded; it must be set before
    // emitReadyIfLoaded is called.
    contactsLoaded.set(true)
    emitReadyIfLoaded()
}
