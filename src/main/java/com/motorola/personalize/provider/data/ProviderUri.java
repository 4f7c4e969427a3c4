/*
 * Maps each provider resource to a path string, with unversioned, v4 and v5 variants for families,
 * features and sections; getPath returns the stored path.
 */
package com.motorola.personalize.provider.data;

public enum ProviderUri {
    FAMILIES("/families"),
    FEATURES("/features"),
    FAMILY_SECTIONS("/sections"),
    FAMILIES_V4("/v4/families"),
    FEATURES_V4("/v4/features"),
    FAMILY_SECTIONS_V4("/v4/sections"),
    FAMILIES_V5("/v5/families"),
    FEATURES_V5("/v5/features"),
    FAMILY_SECTIONS_V5("/v5/sections");

    private final String uri;

    ProviderUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return this.uri;
    }
}
