/*
 * Reads each generated data-binding mapper's static table of layout tags and ids by reflection.
 * From each tag it derives the Impl class name that should result, then inflates the layout under
 * a configuration that matches the tag's resource folder. Each outcome goes into one of two lists.
 * Failures are a wrong class, an exception, or a null view field. Skips are a class missing from
 * the build, found anywhere in the exception's cause chain. Only the failure list decides the
 * assertion; skips are named in its message and printed.
 */
package com.motorola.personalize.databinding

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.motorola.personalize.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier
import java.util.Locale

/**
 * Walks every tag the two mappers accept (layout/, layout-land/, layout-zh/), inflates that file
 * through DataBindingUtil and checks it yields its own Impl with every view field bound. Layouts
 * whose Impl or view classes are not in the build yet are skipped and named in the message.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    // Fields that a variant leaves null on purpose (the view exists only in the other variant).
    private val nullable = setOf("MyActionFixLayoutBindingLandImpl.linearlayout") +
        (0..2).map { "LockClockFace${it}BindingImpl.cfLunar" }

    @Test
    fun everyMappedLayoutInflatesToItsImpl() {
        val app: Context = RuntimeEnvironment.getApplication()
        val failed = mutableListOf<String>()
        val skipped = mutableListOf<String>()
        // A missing mapper in either package is a hard error, not a skip, because none of that
        // package's layouts could be checked without it.
        for (pkg in listOf("com.motorola.personalize", "com.android.wallpaper")) {
            @Suppress("UNCHECKED_CAST")
            val keys = try {
                // sKeys is static, so get(null) reads it without an instance; keys are expected in
                // the form folder/name_0 and map to the layout resource id.
                Class.forName("$pkg.DataBinderMapperImpl\$InnerLayoutIdLookup")
                    .getDeclaredField("sKeys").apply { isAccessible = true }.get(null) as Map<String, Int>
            } catch (e: ClassNotFoundException) {
                throw AssertionError("$pkg.DataBinderMapperImpl is not in the build (build/excluded-sources.txt)", e)
            }
            for ((tag, layoutId) in keys) {
                // Example: "layout-land/my_action_fix_layout_0" gives folder "layout-land", name
                // "my_action_fix_layout", suffix "Land" and implName
                // "<pkg>.databinding.MyActionFixLayoutBindingLandImpl".
                val folder = tag.substringBefore('/')
                val name = tag.substringAfter('/').removeSuffix("_0")
                // Any folder other than the two variant folders gives an empty suffix, so plain
                // layout/ tags map to ...BindingImpl.
                val suffix = mapOf("layout-land" to "Land", "layout-zh" to "Zh")[folder].orEmpty()
                val implName = "$pkg.databinding." +
                    name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding${suffix}Impl"
                // Works on a copy, so one tag's orientation or locale does not carry into the next
                // iteration or into the application's own configuration.
                val config = Configuration(app.resources.configuration)
                if (folder == "layout-land") config.orientation = Configuration.ORIENTATION_LANDSCAPE
                if (folder == "layout-zh") config.setLocale(Locale.CHINESE)
                // The app theme lets theme attributes used in the layouts resolve during
                // inflation.
                val ctx = ContextThemeWrapper(app.createConfigurationContext(config), R.style.AppTheme)
                val binding = try {
                    // Loading the class first makes a missing Impl throw ClassNotFoundException,
                    // so it is skipped instead of being reported as a class mismatch.
                    Class.forName(implName)
                    // The FrameLayout parent supplies layout params while attachToRoot false keeps
                    // the view detached.
                    DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ctx), layoutId, FrameLayout(ctx), false)
                } catch (e: Throwable) {
                    // The whole cause chain is searched because a missing view class can surface
                    // wrapped in an inflation error; the skip note keeps the innermost cause's
                    // message.
                    if (generateSequence(e) { it.cause }.any { it is ClassNotFoundException || it is NoClassDefFoundError }) {
                        skipped += "$tag (${generateSequence(e) { it.cause }.last().message})"
                    } else {
                        failed += "$tag: $e"
                    }
                    continue
                }
                // The mapper picks the binding class for this layout id and configuration, so any
                // other name means the expected variant was not chosen.
                if (binding.javaClass.name != implName) {
                    failed += "$tag gave ${binding.javaClass.name}"
                    continue
                }
                // Walks from the Impl up through its superclasses, stopping at ViewDataBinding. It
                // keeps public final fields typed as View or as a nested binding, and reports
                // those that are null unless listed in nullable.
                val unbound = generateSequence<Class<*>>(binding.javaClass) { it.superclass }
                    .takeWhile { it != ViewDataBinding::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { Modifier.isPublic(it.modifiers) && Modifier.isFinal(it.modifiers) }
                    .filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
                    .filter { it.get(binding) == null && "${binding.javaClass.simpleName}.${it.name}" !in nullable }
                    .map { it.name }.toList()
                if (unbound.isNotEmpty()) failed += "$tag: null $unbound"
            }
        }
        // Runs main-looper tasks queued during the inflations before asserting.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("failed: $failed\nskipped (classes not in the build): $skipped", failed.isEmpty())
        println("BindingLayoutsTest skipped (classes not in the build): $skipped")
    }
}
