// Stand-in for the outside SDK's result handler that AppBootstrap forwards results to: there is no SDK here, so it only logs them.
package handler;

public final class ResultHandler {
    private ResultHandler() {
    }

    public static void handle(String name, boolean flag) {
        System.out.println("[sdk stand-in] result " + name + " " + flag);
    }
}
