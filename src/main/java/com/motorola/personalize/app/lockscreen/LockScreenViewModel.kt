package com.motorola.personalize.app.lockscreen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.personalize.app.lockscreen.shortcut.ShortcutsUtils
import com.motorola.personalize.app.lockscreen.shortcut.model.Affordance
import com.motorola.personalize.app.lockscreen.shortcut.model.Selection
import com.motorola.personalize.app.lockscreen.widget.WidgetUtils
import com.motorola.personalize.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [androidx.lifecycle.ViewModel] for the lockscreen
 */
class LockScreenViewModel : ViewModel() {
    /**
     * Notify we finished loading the affordance
     */
    private val _affordanceLoaded = MutableLiveData<Boolean>()

    /**
     * Notify we finished loading the affordance
     */
    val loaded: LiveData<Boolean>
        get() = _affordanceLoaded

    /**
     * Notify we finished loading the widget list
     */
    private val _widgetListLoaded = MutableLiveData<Boolean>()

    /**
     * Notify we finished loading the widget list
     */
    val widgetListLoaded: LiveData<Boolean>
        get() = _widgetListLoaded

    /**
     * Repository for Shortcut/Selection logic
     */
    val repository = ShortcutsUtils()

    /**
     * Prepare for affordance loading and call load for all available affordance
     */
    fun prepareAffordance(context: Context) {
        // Runs on the calling thread, so preparation has finished before the background query
        // starts.
        repository.prepare(context)
        viewModelScope.launch(Dispatchers.Default) {
            // Loaded is posted only after queryAll returns. It is never reset to false, so
            // observers only ever see true. postValue is used because this runs off the main
            // thread.
            repository.queryAll(context)

            // update the loaded value
            _affordanceLoaded.postValue(true)
        }
    }

    /**
     * Refresh widget list
     */
    fun refreshWidgetList(context: Context) {
        // The widget list is refreshed on a background thread. Its completion is posted the same
        // way as the affordance load, and the flag is never reset.
        viewModelScope.launch(Dispatchers.Default) {
            // refresh widget info
            WidgetUtils.refreshWidgetList(context)

            // update the loaded value
            _widgetListLoaded.postValue(true)
        }
    }

    /**
     * Wrapper for [ShortcutsUtils.getSelection]
     */
    fun getSelection(isStart: Boolean): Selection {
        return repository.getSelection(isStart)
    }

    /**
     * Wrapper for [ShortcutsUtils.releaseAll]
     */
    override fun onCleared() {
        super.onCleared()
        // Runs when the ViewModel is destroyed. viewModelScope work is cancelled at this point
        // too, so a pending load may never post its loaded flag.
        repository.releaseAll()
    }

    /**
     * Wrapper for [ShortcutsUtils.getAffordance]
     */
    fun getAffordance(context: Context, affordanceId: String?): Affordance? =
        repository.getAffordance(context, affordanceId)

    /**
     * Wrapper for [ShortcutsUtils.setCurrentSlot]
     */
    fun setCurrentSlot(isStart: Boolean) = repository.setCurrentSlot(isStart)

    /**
     * Wrapper for [ShortcutsUtils.getCurrentSlotType]
     */
    fun getCurrentSlotType(): Boolean = repository.getCurrentSlotType()

    /**
     * Wrapper for [ShortcutsUtils.updateSelection] that also stores the result via [SPUtils]
     */
    fun updateSelection(context: Context, affordance: Affordance) =
        SPUtils.setUserSetLockScreenSelection(context, repository.updateSelection(context, affordance))
}
