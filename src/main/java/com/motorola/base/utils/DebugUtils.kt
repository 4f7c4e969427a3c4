/*
 * Writes a bitmap as a PNG file into an image folder under the app's internal files directory,
 * logging the target path first.
 */
package com.motorola.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.FileOutputStream

object DebugUtils {

    fun saveBitmap(
        context: Context?,
        name: String,
        im: Bitmap
    ) {
        val dirPath = context?.filesDir?.path.toString() + "/image/"
        Log.d("DebugUtils", "saveBitmap: $dirPath $name")
        val file = File(dirPath)
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs()
        }
        val imageFile = File(dirPath, name)
        try {
            val out = FileOutputStream(imageFile)
            // The quality value 100 has no effect for PNG, which is lossless.
            im.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
