/*
 * A fragment that lists the sound types from RingtoneOptionsProvider, followed by a sound settings
 * row. Tapping a type stores that type in pickingType, which is also saved in the instance state,
 * and then launches the system ringtone picker. When the picker returns OK, the picked URI becomes
 * the default sound for that type and the list is rebuilt. The settings row opens the system sound
 * settings. The same screen is also the fallback when the picker cannot be launched.
 */
package com.motorola.personalize.app.sound

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.app.BaseFeatureFragment
import com.motorola.personalize.databinding.FragmentSoundBinding
import com.motorola.personalize.databinding.LayoutFunctionBinding
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.styles.model.Option
import com.motorola.styles.model.providers.RingtoneOptionsProvider

/**
 * Bundle key used both for saving pickingType and as an extra on the picker intent.
 */
const val KEY_RINGTONE_TYPE = "ringtone_type"

/**
 * The sound types of RingtoneOptionsProvider, each opening the system's ringtone picker for its
 * type and showing the title of the sound now set; the last row opens the sound settings.
 */
class SoundFragment : BaseFeatureFragment<FragmentSoundBinding>() {

    companion object {
        private const val TAG = "SoundFragment"
    }

    private val adapter = FunctionAdapter()

    /** The type the picker was opened for, kept across the round trip. */
    private var pickingType = -1

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires
     * before the fragment starts. Cancelled results change nothing.
     */
    private val pickRingtone =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && pickingType >= 0) {
                // The picker returns a null URI for its silent entry, and that null is written as
                // it is.
                val uri: Uri? = result.data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                RingtoneManager.setActualDefaultRingtoneUri(requireContext(), pickingType, uri)
                // Reloads so the row shows the title of the newly set sound.
                loadSounds()
            }
        }

    override fun getLayoutRes(): Int = R.layout.fragment_sound

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the pending type after recreation, so a result that arrives afterwards is still
        // written to the right type; with no saved state it is -1.
        pickingType = savedInstanceState?.getInt(KEY_RINGTONE_TYPE, -1) ?: -1
        useBinding {
            functionList.layoutManager = LinearLayoutManager(requireContext())
            functionList.adapter = adapter
        }
        loadSounds()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_RINGTONE_TYPE, pickingType)
    }

    private fun loadSounds() {
        // Builds the options again on every call, so the titles follow the current defaults. The
        // whole list is replaced, so the full refresh is used.
        adapter.items = RingtoneOptionsProvider(requireContext()).options
        adapter.notifyDataSetChanged()
    }

    /**
     * A null option stands for the trailing sound settings row.
     */
    private fun onSoundClick(option: Option?) {
        if (option == null) {
            startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
            return
        }
        // option.value holds the type as text; a value that is not numeric throws
        // NumberFormatException here.
        val type = option.value.toInt()
        // Set before launching, because the result handler reads this field to know which type to
        // write.
        pickingType = type
        // Passing the current URI lets the picker mark the sound now set; the silent entry is
        // offered as well.
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
            .putExtra(
                RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                RingtoneManager.getActualDefaultRingtoneUri(requireContext(), type)
            )
            .putExtra(KEY_RINGTONE_TYPE, type)
        // If launching fails, for example because no activity handles the picker, the sound
        // settings open instead.
        try {
            pickRingtone.launch(intent)
        } catch (e: Exception) {
            Log.w(TAG, "No ringtone picker, open the sound settings", e)
            startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
        }
    }

    /**
     * Any type other than notification or alarm is labelled as a ringtone.
     */
    private fun typeLabel(type: Int) = getString(
        when (type) {
            RingtoneManager.TYPE_NOTIFICATION -> R.string.sound_notification
            RingtoneManager.TYPE_ALARM -> R.string.sound_alarm
            else -> R.string.sound_ringtone
        }
    )

    override fun adjustInsets() {
        useBinding {
            toolbarContainer.toolbarLayout.applyViewPaddingInsetListener(left = true, right = true)
            functionList.applyViewPaddingInsetListener(bottom = true)
        }
    }

    override fun setupToolbar(color: Int) {
        useBinding {
            val title = context?.getString(R.string.feature_sounds_title)
            toolbarContainer.backIcon.setOnClickListener { onHandleActivityOnBackPressed() }
            toolbarContainer.toolbarLayout.background = ColorDrawable(color)
            toolbarContainer.toolbarTitle.text = title
            toolbarContainer.toolbarTitle.contentDescription = title
        }
    }

    private class Holder(val binding: LayoutFunctionBinding) : RecyclerView.ViewHolder(binding.root)

    /** One layout_function row per sound type, then the sound settings row. */
    private inner class FunctionAdapter : RecyclerView.Adapter<Holder>() {
        var items: List<Option> = emptyList()

        /**
         * Adds one row past the options for settings; with 3 options the count is 4, and position
         * 3 maps to null.
         */
        override fun getItemCount() = items.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutFunctionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Past the end of items, getOrNull gives null, and both the label and the click
            // handler treat null as the settings row.
            val option = items.getOrNull(position)
            holder.binding.featureIcon.visibility = View.GONE
            holder.binding.featureTitle.text = if (option == null) {
                getString(R.string.sound_settings)
            } else {
                // An empty name is shown as the sound_none string. The row shows the type label, a
                // line break, then the title.
                val title = option.name.ifEmpty { getString(R.string.sound_none) }
                "${typeLabel(option.value.toInt())}\n$title"
            }
            holder.binding.root.setOnClickListener { onSoundClick(option) }
        }
    }
}
