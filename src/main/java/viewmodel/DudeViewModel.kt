/*
 * Holds the result of an ad lookup for the screens that observe it. The factory builds the view
 * model from the application it was given.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import loader.AdLoader2
import repository.AdResult

/** Loads the app's own ads for the ad screens. */
class DudeViewModel(application: Application) : AndroidViewModel(application) {
    val dudesResult = MutableLiveData<AdResult?>()

    fun loadDudes() {
        // The lookup runs on the calling thread, and setValue needs the main thread.
        dudesResult.value = AdLoader2.dudes(getApplication())
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        /**
         * Unchecked: whatever class is asked for, a DudeViewModel is returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DudeViewModel(application) as T
    }
}
