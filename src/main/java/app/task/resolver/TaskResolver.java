package app.task.resolver;

/**
 * 任务解析器.
 */
public interface TaskResolver {
    /**
     * 解析值提供者.
     *
     * @param <T> 解析值实际类型.
     */
    interface ValueSupplier<T> {
        /**
         * 获取解析值.
         *
         * @return 解析值.
         */
        T get();
    }

    /**
     * 解析任务获取解析值.
     *
     * @param supplier 解析值提供者.
     * @param <T>      解析值实际类型.
     * @return 解析值.
     */
    <T> T resolve(ValueSupplier<T> supplier);
}
