package com.motorola.styles.model.providers;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.motorola.styles.model.Option;

/**
 * The sound types (ringtone, notification, alarm): each option's value is the
 * RingtoneManager type, its name the title of the sound now set for it.
 */
public class RingtoneOptionsProvider extends StyleOptionsProvider<Option> {
    public static final int[] TYPES = {RingtoneManager.TYPE_RINGTONE,
            RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};

    public RingtoneOptionsProvider(Context context) {
        super(context);
    }

    public static String getDefaultRingtoneValue(Context context) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        return uri == null ? "" : uri.toString();
    }

    /** The title of the sound set for a type, or "" for none. */
    public static String getTitle(Context context, int type) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        if (uri == null) return "";
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        return ringtone == null ? uri.toString() : ringtone.getTitle(context);
    }

    @Override
    protected void loadOptions(Bundle data) {
        for (int type : TYPES) {
            mOptions.add(new Option(getTitle(mContext, type), String.valueOf(type)));
        }
    }

    @Override
    public Option getAppliedOption() {
        return null;
    }
}
