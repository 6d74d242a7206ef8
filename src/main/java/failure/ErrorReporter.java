package failure;

/**
 * Receives the failure FallbackExecutor does not fall back from.
 */
public interface ErrorReporter {
    void report(RuntimeException e);
}
