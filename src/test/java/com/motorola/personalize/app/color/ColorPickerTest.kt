/*
 * Runs ColorPickerActivity with native graphics, so bitmaps and canvases hold real pixels. It
 * covers both modes that the KEY_FEATURE extra selects: the hue wheel, and a photo passed as the
 * intent's data. Each test starts with an empty custom-colour store and touches the picker view
 * with synthetic down and up events. It then saves through assertSaved, which checks the stored
 * row, the result code and extras, and that the activity is finishing.
 */
package com.motorola.personalize.app.color

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.motorola.personalize.R
import com.motorola.personalize.data.AppDatabaseHelper
import com.motorola.personalize.dynamicolor.MaterialColorsGenerator
import com.motorola.personalize.view.PhotoColorPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** ColorPickerActivity as ColorFragment starts it: the wheel (palette) and the photo (gallery). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColorPickerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabaseHelper.getInstance().dao

    /**
     * Removes every stored custom colour, so assertSaved can expect exactly one row after a save.
     */
    @Before
    fun emptyStore() = dao.queryAll().forEach { dao.deleteColor(it.lightColor) }

    /**
     * setup() takes the activity through resume. The idle afterwards runs any work posted while it
     * started.
     */
    private fun start(feature: String, data: Uri? = null): Activity =
        Robolectric.buildActivity(ColorPickerActivity::class.java,
            Intent(app, ColorPickerActivity::class.java).putExtra(KEY_FEATURE, feature).setData(data))
            .setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * Both timestamps are the same and metaState is 0. The event goes straight to the view and
     * does not pass through the window.
     */
    private fun touch(v: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /** The seed is saved as a custom colour and returned with its shown light (tone 500) and dark (200). */
    private fun assertSaved(a: Activity, seed: Int) {
        a.findViewById<View>(R.id.save_button).performClick()
        // Exactly one row, holding the seed, because the store was emptied before the test.
        assertEquals(listOf(seed), dao.queryAll().map { it.lightColor })
        val tones = MaterialColorsGenerator(app).extractedColors(seed)
        val result = shadowOf(a).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(seed, result.getIntExtra(KEY_PICKED_COLOR, 0))
        assertEquals(tones[android.R.color.system_accent1_500], result.getIntExtra(KEY_PICKED_COLOR_LIGHT, 0))
        assertEquals(tones[android.R.color.system_accent1_200], result.getIntExtra(KEY_PICKED_COLOR_DARK, 0))
        // The stored row's shown light value is the same tone 500 that was returned to the caller.
        assertEquals(tones[android.R.color.system_accent1_500], dao.queryAll()[0].showLight)
        assertTrue(a.isFinishing)
    }

    @Test
    fun wheelPickIsStoredAndReturned() {
        val a = start(VALUE_PALETTE)
        val wheel = a.findViewById<ColorWheelView>(R.id.color_wheel_view)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.color_wheel_layout).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.gallery_picker_layout).visibility)
        // The top of the ring is hue 270.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.width / 2f, 4f)
        touch(wheel, MotionEvent.ACTION_UP, wheel.width / 2f, 4f)
        val violet = Color.HSVToColor(floatArrayOf(270f, 1f, 1f))
        assertEquals(violet, wheel.currentHitColor)
        assertSaved(a, violet)
    }

    @Test
    fun wheelHueFollowsTheTouchAngle() {
        val wheel = start(VALUE_PALETTE).findViewById<ColorWheelView>(R.id.color_wheel_view)
        // c is taken as the centre of a square wheel. Each point lies 4 px inside the edge at the
        // given angle, and y grows downward.
        val c = wheel.width / 2f
        fun hueAt(degrees: Double): Float {
            val x = c + (c - 4f) * Math.cos(Math.toRadians(degrees)).toFloat()
            val y = c + (c - 4f) * Math.sin(Math.toRadians(degrees)).toFloat()
            touch(wheel, MotionEvent.ACTION_DOWN, x, y)
            touch(wheel, MotionEvent.ACTION_UP, x, y)
            return FloatArray(3).also { Color.colorToHSV(wheel.currentHitColor, it) }[0]
        }
        // Angles run clockwise from the right on screen, as the ring's hues do.
        assertEquals(30f, hueAt(30.0), 1.5f)
        // The tolerance allows a small drift between the touch angle and the hue that is read
        // back.
        assertEquals(90f, hueAt(90.0), 1f) // straight below the centre
    }

    @Test
    fun photoPickIsTheColourUnderThePoint() {
        // A 100 by 100 bitmap, red on the left half and blue on the right, saved as lossless PNG
        // in the cache directory and passed in as a file uri.
        val bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        for (x in 0 until 100) for (y in 0 until 100) bmp.setPixel(x, y, if (x < 50) Color.RED else Color.BLUE)
        val file = File(app.cacheDir, "two.png").apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val a = start(VALUE_GALLERY, Uri.fromFile(file))
        val photo = a.findViewById<PhotoColorPickerView>(R.id.photo_palette_view)
        val tip = a.findViewById<View>(R.id.photo_palette_tip)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.gallery_picker_layout).visibility)
        // The point starts at the centre, on the start (left) half.
        assertEquals(Color.RED, photo.selectColor)
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.color_start_top).visibility)
        // The shown swatch has the light tone of the colour under the point.
        fun swatch(id: Int) = (a.findViewById<View>(id).background as ColorDrawable).color
        // Maps a colour to its tone 500, which is the tone the swatch shows.
        val light = { c: Int -> MaterialColorsGenerator(app).extractedColors(c)[android.R.color.system_accent1_500] }
        assertEquals(light(Color.RED), swatch(R.id.color_start_top))
        // A touch at 90% of the width on the vertical middle lands on the blue half. The tip then
        // hides and the swatch moves to the end side.
        touch(photo, MotionEvent.ACTION_DOWN, photo.width * 0.9f, photo.height / 2f)
        touch(photo, MotionEvent.ACTION_UP, photo.width * 0.9f, photo.height / 2f)
        assertEquals(Color.BLUE, photo.selectColor)
        assertEquals(View.GONE, tip.visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.color_end_top).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.color_start_top).visibility)
        assertEquals(light(Color.BLUE), swatch(R.id.color_end_top))
        assertSaved(a, Color.BLUE)
    }
}
