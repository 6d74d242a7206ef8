// Stand-in for China Telecom's one-tap login SDK (CtAuth): there is no carrier here, so it never opens an auth page; closing one is a no-op.
package cn.com.chinatelecom.account.sdk;

public final class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /** Closes the carrier's auth page if one is open; this stand-in never opens one. */
    public void finishAuthActivity() {
    }
}
