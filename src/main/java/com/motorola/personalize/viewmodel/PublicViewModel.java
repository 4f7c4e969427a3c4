package com.motorola.personalize.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the feature view models: holds the application context and runs work, in order, on one
 * worker thread of its own that ends when the model is cleared.
 */
public class PublicViewModel extends AndroidViewModel {

    protected final Context mAppContext;
    private final ExecutorService mWorker;

    public PublicViewModel(@NonNull Application application) {
        super(application);
        mAppContext = application.getApplicationContext();
        mWorker = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, getClass().getSimpleName() + "-worker");
            t.setDaemon(true);
            return t;
        });
    }

    protected void postWorkerThread(Runnable runnable) {
        if (!mWorker.isShutdown()) {
            mWorker.execute(runnable);
        }
    }

    @Override
    protected void onCleared() {
        mWorker.shutdown();
        super.onCleared();
    }
}
