/*
 * Holds one globally shared mutable string, null until some code assigns it.
 */
package app.config;

public class AppConstants {
    public static String value;
}
