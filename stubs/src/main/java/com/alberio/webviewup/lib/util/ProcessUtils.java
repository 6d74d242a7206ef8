// Stand-in for the WebViewUpgrade library (not served by Maven Central): the instruction set of this process.
package com.alberio.webviewup.lib.util;

import android.os.Build;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** "arm64", "arm", "x86_64" or "x86", from the first ABI the device supports (the JVM's os.arch without one). */
    public static String getCurrentInstruction() {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 && Build.SUPPORTED_ABIS[0] != null
                ? Build.SUPPORTED_ABIS[0] : System.getProperty("os.arch", "");
        abi = abi.toLowerCase();
        if (abi.startsWith("arm64") || abi.startsWith("aarch64")) return "arm64";
        if (abi.startsWith("arm")) return "arm";
        if (abi.contains("x86_64") || abi.contains("amd64")) return "x86_64";
        if (abi.contains("x86") || abi.matches("i[3-6]86")) return "x86";
        return abi;
    }
}
