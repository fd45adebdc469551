/*
 * Static switches that other code reads. As static booleans they stay false until some code
 * assigns them.
 */
package app.listeners;

/** Build flags. All are off in this build. useTtsService picks the speech service package. */
public final class DeviceFlags {
    public static boolean enabled;
    public static boolean useTtsService;
    public static boolean altPermissionMessage;
}
