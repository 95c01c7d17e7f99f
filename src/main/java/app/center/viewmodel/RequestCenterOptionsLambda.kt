/*
 * Fetches the menu on the IO dispatcher, then applies the result on the caller's context. On
 * success it posts the center name and menu. The loaded flag is then marked in every case.
 */
package app.center.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Carga las opciones del menú del centro y actualiza [MainCenterViewModel.optionsMenuLiveData]. */
suspend fun MainCenterViewModel.requestCenterOptions() {
    val resultGetOptionsMenu = withContext(Dispatchers.IO) { optionsMenuRepositoryImpl.getOptionsMenu() }
    when (resultGetOptionsMenu) {
        is Result.Success -> {
            centerName.value = centerSelectedRepository.getSelectedCenterName()
            optionsMenuLiveData.value = resultGetOptionsMenu.data
        }

        is Result.Failure -> {
        }
    }
    // Set even on Failure, so a failed menu load does not block readyEvent forever.
    optionsMenuLoaded.set(true)
    emitReadyIfLoaded()
}
