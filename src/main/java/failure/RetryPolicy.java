package failure;

/**
 * Decides whether FallbackExecutor runs its fallback after a failed execute.
 */
public interface RetryPolicy {
    boolean shouldRetry();
}
