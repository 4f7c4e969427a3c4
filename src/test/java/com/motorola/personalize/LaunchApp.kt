/*
 * Starts one app activity on a phone-sized screen and reports what it shows. It installs the host
 * providers and apps, builds an intent from system properties and resolves it to an activity
 * class. It then runs that activity through setup and gives background loads about a second.
 * Finally it saves a screenshot of the window and prints the visible texts.
 */
package com.motorola.personalize

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The app's start (not a test of its jobs): `mvn -q test -Dtest=LaunchApp`.
 * Starts the activity that answers -Dlaunch.action (default com.motorola.personalize.action.HOME, as
 * IntentHelper.genPersonalizeIntent builds it) or -Dlaunch.component, with -Dlaunch.extra.NAME=VALUE
 * string extras, then writes a PNG of its window under target/screenshots and prints the texts shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val ctx: Context = RuntimeEnvironment.getApplication()
        Hosts.install()
        val intent = Intent()
        val component = System.getProperty("launch.component")
        // An explicit component wins over the action.
        if (component.isNullOrEmpty()) {
            intent.action = System.getProperty("launch.action", "com.motorola.personalize.action.HOME")
            // Limiting the intent to this package keeps resolution to this app's own activities.
            intent.setPackage(ctx.packageName)
        } else {
            // A value with a slash is parsed as package/class. Anything else, such as
            // "com.x.Main", becomes that class in this app's package.
            intent.component = ComponentName.unflattenFromString(component)
                ?: ComponentName(ctx.packageName, component)
        }
        // Each property launch.extra.NAME becomes a string extra NAME; for example,
        // -Dlaunch.extra.tab=2 puts "tab" -> "2".
        System.getProperties().stringPropertyNames().filter { it.startsWith("launch.extra.") }
            .forEach { intent.putExtra(it.removePrefix("launch.extra."), System.getProperty(it)) }
        // Without a component, the manifest resolves the action; if nothing answers, the run stops
        // with an error naming the intent.
        val resolved = intent.component
            ?: ctx.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
            ?: error("LaunchApp: no activity in the manifest answers $intent")
        intent.component = resolved
        // The class has to be on the test classpath; a missing one ends in an error naming it
        // instead of a bare exception.
        val cls = try {
            @Suppress("UNCHECKED_CAST")
            Class.forName(resolved.className) as Class<out Activity>
        } catch (e: ClassNotFoundException) {
            error("LaunchApp: could not start ${resolved.className}: the class is not in the build (build/excluded-sources.txt)")
        }
        // setup drives the activity through creation, start and resume before the waiting below.
        Robolectric.buildActivity(cls, intent).setup().use { c ->
            // Lists load on background threads: give them a second, as a person looking would.
            repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }
            val out = Screenshots.save(c.get(), System.getProperty("screenshot.name", "launch"))
            println("LaunchApp: started ${cls.name}, screenshot ${out.absolutePath}")
            println("LaunchApp: texts on screen: " + texts(c.get().window.decorView))
        }
    }

    /**
     * Collects non-blank texts of visible TextViews depth-first in child order. A hidden group
     * hides its whole subtree, and null or blank texts are dropped.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
