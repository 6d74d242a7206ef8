/*
 * Wraps another Executor: if handing off a command throws a RuntimeException, it asks the retry
 * policy whether to run the fallback or to report the error, does that one thing, and then lets
 * the exception reach the caller.
 */
package app.concurrent;

import failure.ErrorReporter;
import failure.Fallback;
import failure.RetryPolicy;

import java.util.concurrent.Executor;

public final class FallbackExecutor implements Executor {

    public final Executor delegate;
    public final RetryPolicy retryPolicy;
    public final Fallback fallback;
    public final ErrorReporter errorReporter;

    public FallbackExecutor(
            Executor delegate,
            RetryPolicy retryPolicy,
            Fallback fallback,
            ErrorReporter errorReporter) {
        this.delegate = delegate;
        this.retryPolicy = retryPolicy;
        this.fallback = fallback;
        this.errorReporter = errorReporter;
    }

    @Override
    public final void execute(Runnable command) {
        try {
            // Only exceptions thrown during this call are caught. That covers a rejection by the
            // delegate, or a command the delegate runs inline. A command that fails later on
            // another thread never reaches this catch.
            delegate.execute(command);
        } catch (RuntimeException e) {
            // Either run the fallback or report the failure; the exception is rethrown in both cases.
            if (retryPolicy.shouldRetry()) {
                fallback.run();
            } else {
                errorReporter.report(e);
            }
            throw e;
        }
    }
}
