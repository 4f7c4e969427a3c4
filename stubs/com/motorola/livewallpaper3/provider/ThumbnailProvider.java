package com.motorola.livewallpaper3.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stands in for the live-wallpaper app's thumbnail provider (authorities
 * com.motorola.livewallpaper3.provider and com.motorola.livewallpaper3.provider.customize, paths
 * customizedlwpthumbnail and videolwpthumbnail), which MotoLiveWallpaperProvider reads. It keeps
 * one image file per authority and path in its own store: opening a thumbnail with mode "w"
 * stores it, mode "r" serves it. It is not in the manifest; tests register it with Robolectric.
 */
public class ThumbnailProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        String name = uri.getLastPathSegment();
        if (name == null || uri.getAuthority() == null || name.contains("..")) {
            throw new FileNotFoundException("No thumbnail at " + uri);
        }
        return new File(new File(new File(getContext().getFilesDir(), "lwp_thumbnails"),
                uri.getAuthority()), name);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileFor(uri);
        if (mode.contains("w")) {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
        } else if (!file.exists()) {
            throw new FileNotFoundException("No thumbnail stored at " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
