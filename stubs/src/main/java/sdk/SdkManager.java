// Stand-in for the outside SDK's entry point (sdk.SdkManager): there is no SDK here; it keeps the configuration it is given and starts nothing.
package sdk;

import android.app.Application;

public final class SdkManager {
    private static boolean debugMode;
    private static SdkConfig config;

    private SdkManager() {
    }

    public static void setDebugMode(boolean debug) { debugMode = debug; }

    public static Object getInitOptions() { return debugMode; }

    public static void init(Application application, SdkConfig conf) { config = conf; }

    public static SdkConfig getConfig() { return config; }
}
