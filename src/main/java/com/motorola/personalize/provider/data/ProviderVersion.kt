/*
 * Three version constants, V3 to V5, with no extra data.
 */
package com.motorola.personalize.provider.data

enum class ProviderVersion {
    V3,
    V4,
    V5
}
