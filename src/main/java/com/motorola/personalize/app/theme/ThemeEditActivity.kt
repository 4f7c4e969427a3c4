package com.motorola.personalize.app.theme

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.ThemesBaseActivity
import com.android.wallpaper.view.IconPackOptionsAdapter
import com.android.wallpaper.view.ViewUtils
import com.motorola.base.base.BaseBindingFragment
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.databinding.LayoutFunctionBinding
import com.motorola.personalize.databinding.ThemesEditBinding
import com.motorola.personalize.databinding.ThemesEditFragmentBinding
import com.motorola.styles.model.Option
import com.motorola.styles.model.Theme
import com.motorola.styles.model.ThemesRepo
import com.motorola.styles.model.providers.FontOptionsProvider
import com.motorola.styles.model.providers.GridOptionsProvider
import com.motorola.styles.model.providers.IconPackOptionsProvider
import com.motorola.styles.model.providers.ShapeOptionsProvider
import com.motorola.styles.viewmodel.ThemeViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Edits the theme passed in the "theme" extra and returns it under extra_new_theme (RESULT_OK);
 * ThemesFragment applies it. A result 1001 with to_be_deleted_theme asks ThemesFragment to delete
 * the theme.
 */
class ThemeEditActivity : ThemesBaseActivity<ThemesEditBinding>() {
    override fun getLayoutRes(): Int = R.layout.themes_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ThemeEditFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}

/**
 * themes_edit_fragment: the name, one row per option category (wallpaper, font, colour, shape,
 * grid, ringtone, icon pack) whose choices fill themeSettingsRv (iconPacksRv for icon packs), the
 * style preview of the edited theme, Done, and Delete for a saved customised theme.
 */
class ThemeEditFragment : BaseBindingFragment<ThemesEditFragmentBinding>() {

    private lateinit var old: Theme
    private lateinit var theme: Theme
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[ThemeViewModel2::class.java]
    }
    private val optionsAdapter = OptionsAdapter()

    private val pickRingtone =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri: Uri? = result.data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                theme.ringtone = uri?.toString() ?: ""
            }
        }

    override fun getLayoutRes(): Int = R.layout.themes_edit_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        old = requireArguments().getSerializable("theme") as Theme
        theme = Theme(old)
        useBinding {
            name.setText(theme.name)
            themeSettingsRv.layoutManager = LinearLayoutManager(requireContext())
            themeSettingsRv.adapter = optionsAdapter
            iconPacksRv.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            tooltipCloseBtn.setOnClickListener { optionsTooltip.visibility = View.GONE }
            wallpaper.setOnClickListener { showCategory(it) }
            font.setOnClickListener { showCategory(it) }
            color.setOnClickListener { showCategory(it) }
            shape.setOnClickListener { showCategory(it) }
            grid.setOnClickListener { showCategory(it) }
            iconPack.setOnClickListener { showCategory(it) }
            ringtone.setOnClickListener { pickRingtone() }
            done.setOnClickListener { onDone() }
            if (old.isCustomized && !old.isNew) root.findViewById<View>(R.id.delete).run {
                visibility = View.VISIBLE
                setOnClickListener {
                    activity?.run {
                        setResult(1001, Intent().putExtra(TO_BE_DELETED_THEME, old))
                        finish()
                    }
                }
            }
            showCategory(wallpaper)
        }
        updatePreview()
    }

    private fun pickRingtone() {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
            .putExtra(
                RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                theme.ringtone?.takeIf { it.isNotEmpty() }?.let(Uri::parse)
            )
        runCatching { pickRingtone.launch(intent) }
    }

    /** Fills the option list of a category row, its title and the checked option. */
    private fun showCategory(row: View) = useBinding {
        val context = requireContext()
        val isIconPack = row == iconPack
        iconPacksWrapper.visibility = if (isIconPack) View.VISIBLE else View.GONE
        themeSettingsRv.visibility = if (isIconPack) View.GONE else View.VISIBLE
        optionsTitle.setText(
            when (row) {
                font -> R.string.themes_setting_font
                color -> R.string.feature_colors_label
                shape -> R.string.feature_icon_shape_title
                grid -> R.string.feature_grid_title
                iconPack -> R.string.feature_icon_pack_title
                else -> R.string.feature_title_wallpaper
            }
        )
        if (isIconPack) {
            val adapter = IconPackOptionsAdapter(theme)
            iconPacksRv.adapter = adapter
            lifecycleScope.launch {
                val options = withContext(Dispatchers.IO) { IconPackOptionsProvider(context).options }
                adapter.setOptions(options)
                adapter.notifyDataSetChanged()
            }
            return@useBinding
        }
        lifecycleScope.launch {
            val (options, selected) = withContext(Dispatchers.IO) {
                when (row) {
                    font -> FontOptionsProvider(context).options to theme.font
                    color -> colorOptions() to theme.color
                    shape -> ShapeOptionsProvider(context).options to theme.shape
                    grid -> GridOptionsProvider(context).options to theme.grid
                    else -> viewModel.getThemes().map { it.wallpaper ?: "" }.distinct()
                        .mapIndexed { i, value -> Option(getString(R.string.theme_wallpaper, i + 1), value) } to
                            theme.wallpaper
                }
            }
            optionsAdapter.show(options, selected ?: "") { option ->
                when (row) {
                    font -> theme.font = option.value
                    color -> theme.color = option.value
                    shape -> theme.shape = option.value
                    grid -> theme.grid = option.value
                    else -> theme.wallpaper = option.value
                }
                updatePreview()
            }
        }
    }

    /** "Default" (the wallpaper's colour) and the preloaded colours, as colour ints. */
    private fun colorOptions(): List<Option> =
        listOf(Option(ThemesRepo.DEFAULT, ThemesRepo.DEFAULT)) +
            resources.getStringArray(R.array.preloaded_colors).map { item ->
                val parts = item.split(",")
                Option(parts.getOrElse(1) { parts[0] }.trim(), Color.parseColor(parts[0].trim()).toString())
            }

    private fun updatePreview() {
        val preview = binding.stylePreview.findViewById<View>(R.id.detail_preview) ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { viewModel.requireThemeRepo().updateOptions(theme) }
            ViewUtils.bindDetailPreview(preview, theme)
        }
    }

    private fun onDone() {
        theme.name = binding.name.text.toString()
        viewModel.updateTheme(requireContext(), old, theme, onSaved = {
            activity?.run {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NEW_THEME, Theme(this@ThemeEditFragment.theme)))
                finish()
            }
        })
    }

    private class Holder(val binding: LayoutFunctionBinding) : RecyclerView.ViewHolder(binding.root)

    /** The choices of one category, the checked one marked; a tap stores it in the theme. */
    private class OptionsAdapter : RecyclerView.Adapter<Holder>() {
        private var options: List<Option> = emptyList()
        private var selected = ""
        private var onPick: (Option) -> Unit = {}

        fun show(options: List<Option>, selected: String, onPick: (Option) -> Unit) {
            this.options = options
            this.selected = selected
            this.onPick = onPick
            notifyDataSetChanged()
        }

        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutFunctionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val option = options[position]
            holder.binding.featureTitle.text = option.name
            holder.binding.featureIcon.setImageResource(
                if (option.value == selected) R.drawable.ic_radio_selected else R.drawable.ic_radio_normal
            )
            holder.binding.root.setOnClickListener {
                selected = option.value
                onPick(option)
                notifyDataSetChanged()
            }
        }
    }
}
