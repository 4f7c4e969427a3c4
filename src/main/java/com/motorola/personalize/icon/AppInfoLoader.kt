/*
 * Provides a Glide model loader that turns an AppAffordance model into a LoadedAppAffordanceInfo.
 * buildLoadData keys each request by the model object and hands Glide a Fetcher. When Glide calls
 * loadData, the Fetcher computes the info from the model at the context's screen density and
 * delivers it.
 */
package com.motorola.personalize.icon

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.motorola.personalize.app.lockscreen.shortcut.LoadedAppAffordanceInfo
import com.motorola.personalize.app.lockscreen.shortcut.model.AppAffordance

class AppInfoLoader<T : AppAffordance> internal constructor(
    private val context: Context
) : ModelLoader<T, LoadedAppAffordanceInfo> {

    /**
     * The cache key is ObjectKey(model), so cache hits follow the model's equals and hashCode;
     * width, height and options play no part.
     */
    override fun buildLoadData(
        model: T,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<LoadedAppAffordanceInfo> = ModelLoader.LoadData(ObjectKey(model), Fetcher(model))

    override fun handles(model: T): Boolean = true

    inner class Fetcher(
        private val model: T
    ) : DataFetcher<LoadedAppAffordanceInfo> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in LoadedAppAffordanceInfo>) {
            // The result is delivered within this call, so there is no pending work to cancel and
            // nothing to release in cleanup.
            callback.onDataReady(model.getLoadedItemInfo(context, context.resources.displayMetrics.densityDpi))
        }

        override fun cleanup() {

        }

        override fun cancel() {

        }

        override fun getDataClass(): Class<LoadedAppAffordanceInfo> = LoadedAppAffordanceInfo::class.java

        override fun getDataSource(): DataSource = DataSource.MEMORY_CACHE
    }
}
