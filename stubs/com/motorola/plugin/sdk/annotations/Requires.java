// Stand-in for the plug-in SDK's @Requires (com.motorola.plugin.sdk, served by no registry): names
// the SDK interface a plug-in or remote service is written against and its version.
package com.motorola.plugin.sdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Requires {
    Class<?> target();

    int version();
}
