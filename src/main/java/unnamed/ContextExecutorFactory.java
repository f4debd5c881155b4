/*
 * Holds three providers and, on every get, builds a new ContextExecutor from their current values
 * in the order context, settings, executor. Nothing is cached, so two calls return two distinct
 * instances.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextExecutorFactory implements ModuleFactory {
    public final Provider<Context> contextProvider;
    public final Provider<Settings> settingsProvider;
    public final Provider<Executor> executorProvider;

    public ContextExecutorFactory(
            Provider<Context> contextProvider,
            Provider<Settings> settingsProvider,
            Provider<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new ContextExecutor(
                contextProvider.get(),
                settingsProvider.get(),
                executorProvider.get());
    }

}
