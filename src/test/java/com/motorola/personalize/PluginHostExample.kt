package com.motorola.personalize

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.motorola.personalize.plugin.LockScreenPlugin
import com.motorola.personalize.plugin.LockScreenPluginService
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.plugin.sdk.channel.IRemoteChannel
import com.motorola.plugin.sdk.channel.LocalRemoteChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The system lock screen's part (the host program this machine lacks): binds LockScreenPluginService
 * through a channel, creates LockScreenPlugin and puts its view into the activity's window.
 */
class PluginHost(val activity: Activity) {
    val serviceController: ServiceController<LockScreenPluginService> =
        Robolectric.buildService(LockScreenPluginService::class.java).create()
    val service: LockScreenPluginService get() = serviceController.get()
    val component = ComponentName(activity, LockScreenPluginService::class.java)
    val channel = LocalRemoteChannel(activity, Intent().setComponent(component))
    val plugin = LockScreenPlugin()
    val container = FrameLayout(activity)
    /** What the plug-in told the host through LockScreenClockFaceCallback. */
    val attributes = mutableListOf<Bundle>()
    lateinit var view: View

    init {
        shadowOf(activity.application)
            .setComponentNameAndServiceForBindService(component, service.onBind(Intent().setComponent(component)))
        container.setBackgroundColor(Color.BLACK) // the lock screen behind the face
        activity.setContentView(container)
    }

    fun start(extras: Bundle? = null, remoteChannel: IRemoteChannel = channel): PluginHost {
        channel.connect()
        // The plug-in's package is this app: its context wraps the app's (the plug-in sets its theme).
        val pluginContext = ContextThemeWrapper(activity.applicationContext, 0)
        plugin.onCreate(activity, pluginContext, remoteChannel)
        plugin.setCallback { attributes += it }
        plugin.bindExtras(extras)
        view = plugin.onCreateView(LayoutInflater.from(pluginContext), container, null)
        container.addView(view)
        plugin.onViewCreated(view, null)
        return this
    }

    fun stop() {
        plugin.onDestroyView()
        plugin.onDestroy()
        channel.close()
        serviceController.destroy()
    }

    /** Runs the main looper (and waits for the IO threads the service uses) until done() holds. */
    fun idleUntil(limitMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + limitMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "PluginHost: timed out" }
            Thread.sleep(20)
        }
    }
}

/**
 * Example, not a test: `mvn -q test -Dtest=PluginHostExample -Dsurefire.failIfNoSpecifiedTests=false`.
 * Plays the lock screen: renders the face from the stored settings (target/screenshots/plugin_face.png)
 * and its always-on display look (plugin_face_aod.png), then picks clock face 1 and a colour the way
 * the lock-screen customiser stores them and shows the face again (plugin_face_changed.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PluginHostExample {
    @Test
    fun run() {
        Hosts.install()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = PluginHost(activity).start()
        host.idleUntil { host.attributes.isNotEmpty() }
        host.plugin.onTimeTick()
        host.plugin.setCurrentClockFaceStyle(2)
        println("PluginHostExample: ${host.attributes.last()} -> " + Screenshots.save(activity, "plugin_face"))
        host.plugin.setCurrentClockFaceStyle(1)
        println("PluginHostExample: always-on display -> " + Screenshots.save(activity, "plugin_face_aod"))
        host.plugin.setCurrentClockFaceStyle(2)

        LockscreenUtils.getInstance().storeClockFace(activity, 1)
        LockscreenUtils.getInstance().storeFontColor(activity, 0xFFFFC107.toInt())
        host.idleUntil { host.attributes.last().getInt("clock_face_color") == 0xFFFFC107.toInt() }
        println("PluginHostExample: ${host.attributes.last()} -> " + Screenshots.save(activity, "plugin_face_changed"))
    }
}
