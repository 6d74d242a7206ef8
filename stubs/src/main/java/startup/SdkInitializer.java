// Stand-in for the outside SDK's start-up initializer (startup.SdkInitializer): there is no SDK here; init only records that it ran.
package startup;

import android.app.Application;

public final class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private boolean initialized;

    public static SdkInitializer getInstance() { return INSTANCE; }

    public void init(Application application, Object options) { initialized = true; }

    public boolean isInitialized() { return initialized; }
}
