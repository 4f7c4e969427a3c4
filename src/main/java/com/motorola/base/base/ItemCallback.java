package com.motorola.base.base;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * The diff callbacks of the binding adapters. The item checks default to equals. getCopied gives a
 * new list of the current items; adapters that change items before submitting return copies of
 * them, so the diff can tell the changed items from the old ones.
 */
public interface ItemCallback<I> {
    default boolean areItemsTheSame(I oldItem, I newItem) {
        return Objects.equals(oldItem, newItem);
    }

    default boolean areContentsTheSame(I oldItem, I newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Nullable
    default Object getChangePayload(I oldItem, I newItem) {
        return null;
    }

    List<I> getCopied();
}
