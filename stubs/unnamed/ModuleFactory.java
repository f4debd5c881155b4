// Stand-ins for the ad SDK's module factory and the client and executor types ClientFactory and
// ContextExecutorFactory build (the ad service itself is not rebuilt).
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

interface ModuleFactory {
    Object get();
}

class SettingsStore {}

class AnalyticsSink {}

class Settings {}

class AdServiceClient {
    AdServiceClient(Context context, SettingsStore settings, NetworkClient network, AnalyticsSink analytics) {}
}

class ContextExecutor {
    ContextExecutor(Context context, Settings settings, Executor executor) {}
}
