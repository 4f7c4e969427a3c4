/*
 * Lists icon pack options as selectable cards and writes the picked option's value into a shared
 * Theme. On its first call only, setOptions fills the list and sets the selection from the theme's
 * current icon pack. A click moves the selection, updates the theme and asks the RecyclerView to
 * rebind the old and new cards. onBindViewHolder shows each option's name and preview and strokes
 * only the selected card. Later setOptions calls keep the old index without matching it against
 * the new list.
 */
package com.android.wallpaper.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.icons.IconPack;
import com.android.wallpaper.R;
import com.google.android.material.card.MaterialCardView;
import com.motorola.styles.LogConfig;
import com.motorola.styles.model.ColorOption;
import com.motorola.styles.model.IconPackOption;
import com.motorola.styles.model.Theme;

import java.util.ArrayList;
import java.util.List;

public class IconPackOptionsAdapter extends RecyclerView.Adapter {

    private final List<IconPackOption> mIconPackOptions = new ArrayList<>();
    /**
     * -1 means no selection has been derived yet; the first setOptions call replaces it.
     */
    private int mSelectedIndex = -1;

    private Theme mTheme;

    public IconPackOptionsAdapter(Theme theme) {
        Log.d("Styles", "IconPackOptionsAdapter new: " + theme);
        mTheme = theme;
    }

    /**
     * Returns the first position whose value equals the given one. It falls back to 0, the first
     * option, when the value is empty or no option matches.
     */
    private int indexOfIconPack(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        for (int i = 0; i < mIconPackOptions.size(); i++) {
            IconPackOption option = mIconPackOptions.get(i);
            if (value.equals(option.getValue())) {
                return i;
            }
        }
        return 0;
    }

    class IconPackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public IconPackViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int lastIndex = mSelectedIndex;
            // The position as currently laid out serves directly as the index into
            // mIconPackOptions.
            mSelectedIndex = getLayoutPosition();

            if (LogConfig.DBG)
                Log.d("Styles", "IconPackOptionsAdapter - onClick: " + v + " | " + mSelectedIndex);

            IconPackOption option = mIconPackOptions.get(mSelectedIndex);
            mTheme.setIconPack(option.getValue());

            // The old card is skipped when it is the same as the new one, so a repeated click does
            // not notify the same item twice. The option object is passed as the change payload.
            if (mSelectedIndex != lastIndex) {
                notifyItemChanged(lastIndex, mIconPackOptions.get(lastIndex));
            }

            // The new card is always rebound, even on a repeated click.
            notifyItemChanged(mSelectedIndex, option);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.themes_icon_pack_card, parent, false);
        return new IconPackOptionsAdapter.IconPackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View v = holder.itemView;
        Context context = v.getContext();
        Resources resources = context.getResources();
        TextView name = v.findViewById(R.id.name);

        IconPackOption option = mIconPackOptions.get(position);

        name.setText(getIconPackName(context, option));

        ImageView preview = v.findViewById(R.id.icon_pack_preview);
        ViewUtils.setIconPackPreview(context, option, preview);

        // Selection drives both the view's selected state and the card stroke. Unselected cards
        // get stroke color 0, which is fully transparent.
        boolean selected = mSelectedIndex == position;
        v.setSelected(selected);

        int color;
        // Dark mode uses the lighter 200 accent tone, otherwise the 500 tone.
        if (ColorOption.isDarkModeEnabled()) {
            color = resources.getColor(android.R.color.system_accent1_200, context.getTheme());
        } else {
            color = resources.getColor(android.R.color.system_accent1_500, context.getTheme());
        }

        ((MaterialCardView) v).setStrokeColor(selected ? color : 0);
    }

    private String getIconPackName(Context context, IconPackOption option) {
        // The default pack shows a localized title instead of its own option name.
        if (isDefaultIconPack(option.getIconPack())) {
            return context.getString(R.string.themes_icon_pack_default_title);
        }
        return option.getName();
    }

    public static boolean isDefaultIconPack(IconPack iconPack) {
        // Compared by reference, so only the DEFAULT_ICON_PACK instance itself counts as default.
        return iconPack == IconPack.DEFAULT_ICON_PACK;
    }

    @Override
    public int getItemCount() {
        return mIconPackOptions.size();
    }

    public void setOptions(List<IconPackOption> options) {
        // The lock covers only the list swap and the first selection; nothing else here
        // synchronizes on the list. No change notification is sent from this method.
        synchronized (mIconPackOptions) {
            mIconPackOptions.clear();
            mIconPackOptions.addAll(options);

            // Only the first call derives the selection from the theme; later calls keep the old
            // index even when the list changed.
            if (mSelectedIndex == -1) {
                mSelectedIndex = indexOfIconPack(mTheme.getIconPack());
            }
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }
}
