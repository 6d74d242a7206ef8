// Stand-in for ByteDance AppLog (RangersAppLog): the app id a simulated (debug) launch was entered with; none here.
package com.bytedance.applog.simulate;

public final class SimulateLaunchActivity {
    public static String entryAppId;

    private SimulateLaunchActivity() {
    }
}
