package failure;

/**
 * What FallbackExecutor runs instead when the retry policy allows it.
 */
public interface Fallback {
    void run();
}
