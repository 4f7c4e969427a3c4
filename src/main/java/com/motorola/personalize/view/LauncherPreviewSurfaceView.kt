/*
 * Draws the home wallpaper, center-cropped, onto a SurfaceView from a background thread. Attaching
 * registers this view for surface callbacks. surfaceCreated makes a RenderThread, which asks
 * WallpaperLoader for the home wallpaper and starts itself once the bitmap arrives. The thread
 * loops until stopRendering, locking and posting the canvas only until one draw with a non-null
 * bitmap succeeds. surfaceDestroyed stops the thread and waits for it to finish.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.loader.WallpaperLoader

class LauncherPreviewSurfaceView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : SurfaceView(context, attr), SurfaceHolder.Callback {

    private var renderThread: RenderThread? = null

    inner class RenderThread(private val holder: SurfaceHolder) : Thread() {

        /**
         * Written by stopRendering from the surface callback and read by the render loop, which is
         * why it is volatile.
         */
        @Volatile
        var running = true
        var wallpaper: Bitmap? = null

        private val paint: Paint by lazy {
            Paint()
        }

        /**
         * Once true, later passes of the loop skip locking the canvas, so the wallpaper is drawn
         * once per thread.
         */
        private var isWallpaperRendered = false

        override fun run() {
            while (running) {
                synchronized(holder) {
                    if (!isWallpaperRendered) {
                        val canvas = holder.lockCanvas()
                        if (canvas != null) {
                            rendering(canvas)
                            holder.unlockCanvasAndPost(canvas)
                        } else {
                            if (Logger.DEBUG) {
                                Log.d(TAG, "Surface canvas is null, skip rendering...")
                            }
                        }
                    }
                }
            }
        }

        fun startRendering() {
            WallpaperLoader.getInstance().loadHomeWallpaper {
                wallpaper = it
                // If stopRendering ran before the bitmap arrived, the thread is never started;
                // join() on it then returns at once.
                if (!running) return@loadHomeWallpaper
                start()
            }
        }

        fun stopRendering() {
            running = false
        }

        private fun rendering(canvas: Canvas) {
            if (wallpaper != null) {
                val w = wallpaper!!.width
                val h = wallpaper!!.height
                val mx = measuredWidth
                val my = measuredHeight
                // Center-crop the wallpaper into the view
                var translateX = 0f
                var translateY = 0f
                val hOfWp: Float
                // Compares aspect ratios without division. For example, a 1080x2400 wallpaper in a
                // 500x1000 view gives 1,080,000 vs 1,200,000, so the else branch scales by
                // 500/1080 ≈ 0.463 and shifts up by about 55 px, cropping the top and bottom.
                if (w * my > mx * h) {
                    hOfWp = my / h.toFloat()
                    translateX = 0.5f * (mx - w * hOfWp)
                } else {
                    hOfWp = mx / w.toFloat()
                    translateY = 0.5f * (my - h * hOfWp)
                }

                val matrix = Matrix()
                matrix.setScale(hOfWp, hOfWp)
                matrix.postTranslate(translateX + 0.5f, translateY + 0.5f)
                canvas.drawBitmap(wallpaper!!, matrix, paint)
                isWallpaperRendered = true
            } else {
                // Leaving the flag false makes the next pass lock and post the canvas again.
                isWallpaperRendered = false
                Log.e(TAG, "surfaceCreated: wallpaper bitmap is null")
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        renderThread = RenderThread(holder)
        renderThread?.startRendering()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The loop ends after its current pass, and the thread is joined before returning.
        renderThread?.stopRendering()
        renderThread?.join()
        renderThread = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        holder.addCallback(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        holder.removeCallback(this)
    }

    companion object {
        private const val TAG = "LauncherPreviewSurfaceView"
    }
}
