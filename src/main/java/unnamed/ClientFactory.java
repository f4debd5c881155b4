/*
 * Builds a new AdServiceClient on every get call. Each call asks the four injected providers for a
 * context, a settings store, a network client and an analytics sink, and passes them to the client
 * constructor.
 */
package unnamed;

import android.content.Context;

public final class ClientFactory implements ModuleFactory {
    public final Provider<Context> contextProvider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<NetworkClient> networkProvider;
    public final Provider<AnalyticsSink> analyticsProvider;

    public ClientFactory(final Provider<Context> contextProvider, final Provider<SettingsStore> settingsProvider, final Provider<NetworkClient> networkProvider, final Provider<AnalyticsSink> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so the providers are queried in constructor
        // order. Whether the dependencies are shared between clients depends only on what each
        // provider returns.
        return new AdServiceClient(this.contextProvider.get(), this.settingsProvider.get(), this.networkProvider.get(), this.analyticsProvider.get());
    }
}
