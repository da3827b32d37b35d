/*
 * Any set value other than "true", in any case, reads as false: "yes" gives false.
 */
package props;

/**
 * Reads Java system properties, giving the caller's default when a property is not set.
 */
public final class SystemProperties {

    public static boolean getBoolean(String name, boolean defaultValue) {
        String value = System.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
