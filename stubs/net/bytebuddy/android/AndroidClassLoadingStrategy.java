// Stand-in for net.bytebuddy:byte-buddy-android's AndroidClassLoadingStrategy (not served by any registry here).
// On Android the real strategy turns the generated classes into dex in the given folder; this app runs on a JVM
// (Robolectric), where byte-buddy's own wrapping class loader loads them as they are.
package net.bytebuddy.android;

import java.io.File;
import java.util.Map;

import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;

public abstract class AndroidClassLoadingStrategy implements ClassLoadingStrategy<ClassLoader> {

    /** Loads the classes in a new class loader whose parent is the given one. */
    public static class Wrapping extends AndroidClassLoadingStrategy {
        public Wrapping(File privateDirectory) {
        }

        @Override
        public Map<TypeDescription, Class<?>> load(ClassLoader classLoader, Map<TypeDescription, byte[]> types) {
            return ClassLoadingStrategy.Default.WRAPPER.load(classLoader, types);
        }
    }
}
