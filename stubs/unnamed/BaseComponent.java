// Stand-ins for the ad SDK's dependency graph around AppComponent: the base component, the parent
// component and modules, the set/delegate factories, and one factory per binding giving a new
// instance of its (empty) product. Factories take their dependencies but do not need them.
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

abstract class BaseComponent {
    abstract Worker getWorker();

    abstract TaskController getService();

    abstract StateHolder getStateHolder();

    abstract Bundle buildBundle();

    abstract AlternateBundle buildAlternateBundle();
}

// Every binding AppComponent reads from its parent; sets start empty, single contributions new.
class ParentComponent {
    static final Provider<?> NONE = () -> null, SET = Collections::emptySet, ONE = Registration::new;
    final Core core = new Core();
    Provider<?> contextProvider = NONE, appContext = NONE, httpClient = NONE, lifecycleGroup = NONE,
            clientFactory = NONE, cacheProvider = NONE, permissions = NONE, tagStore = NONE, jsonMapper = NONE;
    Provider<?> listener1 = ONE, observer1 = ONE, observer2 = ONE, task1 = ONE, task2 = ONE,
            filter1 = ONE, filter2 = ONE, filter3 = ONE, filter4 = ONE;
    Provider<?> workerSet1 = SET, workerSet2 = SET, listenerSet1 = SET, listenerSet2 = SET,
            observerSet1 = SET, observerSet2 = SET, interceptorSet1 = SET, taskSet1 = SET, taskSet2 = SET,
            decoratorSet = SET, filterSet1 = SET, filterSet2 = SET, filterSet3 = SET, transformerSet = SET,
            callbackSet1 = SET, batchSet1 = SET;

    static class Core {
        Provider<?> timeSource = NONE, executorProvider = NONE, settings = NONE, diagnostics = NONE,
                identity = NONE, pathProvider = NONE, fileProvider = NONE, analyticsSink = NONE;
    }
}

class AppModule {}

class LifecycleModule {
    Context context;
}

class StorageModule {}

class ContextModule {}

class MemoHolder {}

enum Defaults { INSTANCE }

class Bundle {
    final Object[] values;

    Bundle(Object... values) {
        this.values = values;
    }
}

class AlternateBundle {
    final Object[] values;

    AlternateBundle(Object... values) {
        this.values = values;
    }
}

class SetFactory {
    static SetFactoryBuilder builder(int individualCount, int collectionCount) {
        return new SetFactoryBuilder(individualCount, collectionCount);
    }
}

class SetFactoryBuilder {
    final List<Provider<?>> individualProviders, collectionProviders;

    SetFactoryBuilder(int individualCount, int collectionCount) {
        individualProviders = new ArrayList<>(individualCount);
        collectionProviders = new ArrayList<>(collectionCount);
    }

    // Each get() gives a new set of every individual value and every value of each collection.
    @SuppressWarnings("unchecked")
    <T> Provider<Set<T>> build() {
        return () -> {
            Set<Object> set = new LinkedHashSet<>();
            for (Provider<?> p : individualProviders) set.add(p.get());
            for (Provider<?> p : collectionProviders) set.addAll((Collection<?>) p.get());
            return (Set<T>) set;
        };
    }
}

// A placeholder provider whose real provider is set later, to close a dependency cycle.
class DelegateFactory<T> implements Provider<T> {
    Provider<T> delegate;

    public T get() {
        return delegate.get();
    }

    static <T> void setDelegate(Provider<T> delegateFactory, Provider<T> delegate) {
        ((DelegateFactory<T>) delegateFactory).delegate = delegate;
    }
}


// Base of the binding factories: each get() gives a new product; the dependencies are not needed.
abstract class BindingFactory<T> implements Provider<T> {
    final Supplier<T> product;

    BindingFactory(Supplier<T> product) {
        this.product = product;
    }

    public T get() {
        return product.get();
    }
}

enum Dispatchers implements Provider<Dispatcher> { INSTANCE; public Dispatcher get() { return new Dispatcher(); } }
enum LifecycleFactory implements Provider<Lifecycle> { INSTANCE; public Lifecycle get() { return new Lifecycle(); } }
class ViewFactory extends BindingFactory<View> { ViewFactory(LifecycleModule m) { super(() -> new View(m.context)); } }
class TagFactory extends BindingFactory<String> { TagFactory(Object... d) { super(() -> new String("ads")); } }

class SessionFactory extends BindingFactory<Session> { SessionFactory() { super(Session::new); } static SessionFactory create(Object... d) { return new SessionFactory(); } }
class SensorHubFactory extends BindingFactory<SensorHub> { SensorHubFactory() { super(SensorHub::new); } static SensorHubFactory create(Object... d) { return new SensorHubFactory(); } }
class RepositoryFactory extends BindingFactory<Repository> { RepositoryFactory() { super(Repository::new); } static RepositoryFactory create(Object... d) { return new RepositoryFactory(); } }
class SyncFactory extends BindingFactory<Sync> { SyncFactory() { super(Sync::new); } static SyncFactory create(Object... d) { return new SyncFactory(); } }
class ServiceRegistry extends BindingFactory<StateHolder> { ServiceRegistry() { super(StateHolder::new); } static ServiceRegistry create(Object... d) { return new ServiceRegistry(); } }
class NetworkClientModule_SettingsFactory extends BindingFactory<NetworkClient> { NetworkClientModule_SettingsFactory(Object... d) { super(NetworkClient::new); } }
class StorageFactory extends BindingFactory<Storage> { StorageFactory(Object... d) { super(Storage::new); } }
class WorkerFactory extends BindingFactory<Worker> { WorkerFactory(Object... d) { super(Worker::new); } }
class ClockFactory extends BindingFactory<Clock> { ClockFactory(Object... d) { super(Clock::new); } }
class StateFactory extends BindingFactory<Registry> { StateFactory(Object... d) { super(Registry::new); } }
class ObserverHubFactory extends BindingFactory<ObserverHub> { ObserverHubFactory(Object... d) { super(ObserverHub::new); } }
class MediatorFactory extends BindingFactory<Mediator> { MediatorFactory(Object... d) { super(Mediator::new); } }
class TaskControllerFactory extends BindingFactory<TaskController> { TaskControllerFactory(Object... d) { super(TaskController::new); } }
class GatewayFactory extends BindingFactory<Gateway> { GatewayFactory(Object... d) { super(Gateway::new); } }
class FormatterFactory extends BindingFactory<Formatter> { FormatterFactory(Object... d) { super(Formatter::new); } }
class ValidatorFactory extends BindingFactory<Validator> { ValidatorFactory(Object... d) { super(Validator::new); } }
class CodecFactory extends BindingFactory<Codec> { CodecFactory(Object... d) { super(Codec::new); } }
class ParserFactory extends BindingFactory<Parser> { ParserFactory(Object... d) { super(Parser::new); } }
class LoggerFactory extends BindingFactory<Logger> { LoggerFactory(Object... d) { super(Logger::new); } }
class ChannelFactory extends BindingFactory<Channel> { ChannelFactory(Object... d) { super(Channel::new); } }
class ReporterFactory extends BindingFactory<Reporter> { ReporterFactory(Object... d) { super(Reporter::new); } }
class WriterFactory extends BindingFactory<Writer> { WriterFactory(Object... d) { super(Writer::new); } }
class PipelineFactory extends BindingFactory<Pipeline> { PipelineFactory(Object... d) { super(Pipeline::new); } }
class SinkFactory extends BindingFactory<Sink> { SinkFactory(Object... d) { super(Sink::new); } }
class PreferencesFactory extends BindingFactory<Preferences> { PreferencesFactory(Object... d) { super(Preferences::new); } }
class CookieStoreFactory extends BindingFactory<CookieStore> { CookieStoreFactory(Object... d) { super(CookieStore::new); } }
class KeyFactory extends BindingFactory<Key> { KeyFactory(Object... d) { super(Key::new); } }
class TokenFactory extends BindingFactory<Token> { TokenFactory(Object... d) { super(Token::new); } }
class AccountFactory extends BindingFactory<Account> { AccountFactory(Object... d) { super(Account::new); } }
class DeviceFactory extends BindingFactory<Device> { DeviceFactory(Object... d) { super(Device::new); } }
class NetworkFactory extends BindingFactory<Network> { NetworkFactory(Object... d) { super(Network::new); } }
class StorageHelperFactory extends BindingFactory<StorageHelper> { StorageHelperFactory(Object... d) { super(StorageHelper::new); } }
class SensorFactory extends BindingFactory<Sensor> { SensorFactory(Object... d) { super(Sensor::new); } }
class UploaderFactory extends BindingFactory<Uploader> { UploaderFactory(Object... d) { super(Uploader::new); } }
class QueueFactory extends BindingFactory<Queue> { QueueFactory(Object... d) { super(Queue::new); } }
class AlarmFactory extends BindingFactory<Alarm> { AlarmFactory(Object... d) { super(Alarm::new); } }
class TimerFactory extends BindingFactory<Timer> { TimerFactory(Object... d) { super(Timer::new); } }
class ClockSourceFactory extends BindingFactory<ClockSource> { ClockSourceFactory(Object... d) { super(ClockSource::new); } }
class JobFactory extends BindingFactory<Job> { JobFactory(Object... d) { super(Job::new); } }
class EventFactory extends BindingFactory<Event> { EventFactory(Object... d) { super(Event::new); } }
class ScopeFactory extends BindingFactory<Scope> { ScopeFactory(Object... d) { super(Scope::new); } }
class HandlerFactory extends BindingFactory<Registration<WorkerTask>> { HandlerFactory(Object... d) { super(Registration::new); } }
class ListenerFactory extends BindingFactory<Registration<Listener>> { ListenerFactory(Object... d) { super(Registration::new); } }
class ResultListenerFactory extends BindingFactory<Registration<Listener>> { ResultListenerFactory(Object... d) { super(Registration::new); } }
class ObserverFactory extends BindingFactory<Registration<Observer>> { ObserverFactory(Object... d) { super(Registration::new); } }
class SecondObserverFactory extends BindingFactory<Registration<Observer>> { SecondObserverFactory(Object... d) { super(Registration::new); } }
class RequestHandlerFactory extends BindingFactory<Registration<Task>> { RequestHandlerFactory(Object... d) { super(Registration::new); } }
class ResponseHandlerFactory extends BindingFactory<Registration<Task>> { ResponseHandlerFactory(Object... d) { super(Registration::new); } }
class InitialHandlerFactory extends BindingFactory<Registration<Task>> { InitialHandlerFactory(Object... d) { super(Registration::new); } }
class FinalHandlerFactory extends BindingFactory<Registration<Task>> { FinalHandlerFactory(Object... d) { super(Registration::new); } }
class InterceptorFactory extends BindingFactory<Registration<Interceptor>> { InterceptorFactory(Object... d) { super(Registration::new); } }
class SecondInterceptorFactory extends BindingFactory<Registration<Interceptor>> { SecondInterceptorFactory(Object... d) { super(Registration::new); } }
class DecoratorFactory extends BindingFactory<Registration<Decorator>> { DecoratorFactory(Object... d) { super(Registration::new); } }
class FilterFactory extends BindingFactory<Registration<Filter>> { FilterFactory(Object... d) { super(Registration::new); } }
class SecondFilterFactory extends BindingFactory<Registration<Filter>> { SecondFilterFactory(Object... d) { super(Registration::new); } }
class TransformerFactory extends BindingFactory<Registration<Transformer>> { TransformerFactory(Object... d) { super(Registration::new); } }
class CallbackFactory extends BindingFactory<Registration<Callbacks.Callback>> { CallbackFactory(Object... d) { super(Registration::new); } }
class ReaderFactory extends BindingFactory<Registration<Reader>> { ReaderFactory(Object... d) { super(Registration::new); } }
class BatchFactory extends BindingFactory<Registration<Batch>> { BatchFactory(Object... d) { super(Registration::new); } }
class FlushFactory extends BindingFactory<Registration<Batch>> { FlushFactory(Object... d) { super(Registration::new); } }
class HookFactory extends BindingFactory<Registration<Hook>> { HookFactory(Object... d) { super(Registration::new); } }

// Products: the graph only needs distinct objects.
class Registration<T> {}
class Callbacks { static class Callback {} }
class Worker {} class TaskController {} class StateHolder {} class Dispatcher {} class Clock {} class Session {}
class Registry {} class ObserverHub {} class SensorHub {} class Lifecycle {} class Mediator {} class Gateway {}
class Formatter {} class Validator {} class Codec {} class Parser {} class Logger {} class Channel {}
class Reporter {} class Writer {} class Pipeline {} class Sink {} class Preferences {} class Repository {}
class CookieStore {} class Key {} class Token {} class Account {} class Device {} class Network {}
class StorageHelper {} class Sensor {} class Uploader {} class Queue {} class Sync {} class Alarm {}
class Timer {} class ClockSource {} class Job {} class Event {} class Scope {} class Storage {}
class WorkerTask {} class Listener {} class Observer {} class Task {} class Interceptor {} class Decorator {}
class Filter {} class Transformer {} class Reader {} class Batch {} class Hook {}
