/*
 * Builds the application's object graph as a chain of providers. The constructor creates each
 * provider from the parent component, the modules and providers built on earlier lines. Several
 * registration sets combine entries from the parent component with entries made here. Five
 * providers take the state holder while the state holder's own source takes them back, so a
 * placeholder stands in for it until the end of the constructor, where its real source is set. The
 * getters and the two bundle builders then read values out of the finished graph.
 */
package unnamed;

import android.view.View;

import java.util.Set;

public final class AppComponent extends BaseComponent 
{
    /**
     * Parent component that supplies shared inputs such as context, executor, HTTP client and the
     * parent-side registrations merged here; buildBundle and buildAlternateBundle also read its
     * jsonMapper directly.
     */
    public final ParentComponent component;

    /**
     * Produces the Worker from the merged handler set; read by getWorker and also passed into
     * RepositoryFactory.
     */
    public Provider<Worker> workerProvider;
    /**
     * Produces the TaskController from the full task handler set; used by getService,
     * AccountFactory and both bundle builders.
     */
    public Provider<TaskController> serviceProvider;
    /**
     * Declared as a plain Provider but given a DelegateFactory in the constructor, so providers
     * that need it can be built before its real source exists.
     */
    public Provider<StateHolder> stateHolder;

    /**
     * A single instance passed to HandlerFactory, FilterFactory and TransformerFactory, so all
     * three receive the same MemoHolder.
     */
    public final MemoHolder memoHolder = new MemoHolder();
    /**
     * Built from appModule; it is an input to storage, session, sensor hub, mediator, gateway,
     * preferences, repository, account and network providers, which is why it is created first.
     */
    public Provider<NetworkClient> configProvider;
    /**
     * Raw-typed StorageFactory result, consumed by both HandlerFactory and FilterFactory.
     */
    public Provider storageProvider;
    public Provider<Registration<WorkerTask>> handlerProvider;
    public Provider<Set<Registration<WorkerTask>>> handlerSetProvider;
    public Provider<Dispatcher> dispatcherProvider;
    public Provider<Registration<Listener>> listenerProvider;
    public Provider<Clock> clockProvider;
    public Provider<View> viewProvider;
    public Provider<Session> sessionProvider;
    /**
     * One of five registrations built from sessionProvider; the others are secondObserverProvider,
     * finalHandlerProvider, secondFilterProvider and flushProvider.
     */
    public Provider<Registration<Listener>> resultListenerProvider;
    public Provider<Set<Registration<Listener>>> resultListenersSet;
    public Provider<Registry> stateProvider;
    public Provider<Registration<Observer>> observerProvider;
    public Provider<Registration<Observer>> secondObserverProvider;
    public Provider<Set<Registration<Observer>>> observersSet;
    /**
     * Produces an ObserverHub from observersSet; passed to AccountFactory and to both bundle
     * builders.
     */
    public Provider<ObserverHub> taskProvider;
    /**
     * Produces a SensorHub; the request handler, reader and hook registrations all draw on it.
     */
    public Provider<SensorHub> schedulerProvider;
    public Provider<Registration<Task>> requestHandlerProvider;
    public Provider<Registration<Task>> responseHandlerProvider;
    public Provider<Registration<Interceptor>> interceptorProvider;
    public Provider<Lifecycle> lifecycleProvider;
    public Provider<Registration<Interceptor>> secondInterceptorProvider;
    public Provider<Set<Registration<Interceptor>>> interceptorsSet;
    public Provider<Mediator> mediatorProvider;
    public Provider<Registration<Task>> initialHandlerProvider;
    public Provider<Registration<Task>> finalHandlerProvider;
    public Provider<Set<Registration<Task>>> handlersSet;
    public Provider<Gateway> factoryProvider;
    public Provider<Registration<Decorator>> adapterProvider;
    public Provider<Set<Registration<Decorator>>> adaptersSet;
    public Provider<Formatter> routerProvider;
    public Provider<Registration<Filter>> filterProvider;
    public Provider<Registration<Filter>> secondFilterProvider;
    public Provider<Set<Registration<Filter>>> filtersSet;
    public Provider<Validator> validatorProvider;
    public Provider<Codec> codecProvider;
    public Provider<Registration<Transformer>> transformerProvider;
    public Provider<Set<Registration<Transformer>>> transformersSet;
    public Provider<Parser> parserProvider;
    public Provider<Logger> loggerProvider;
    public Provider<Channel> channelProvider;
    public Provider<Registration<Callbacks.Callback>> callbackProvider;
    public Provider<Set<Registration<Callbacks.Callback>>> callbacksSet;
    public Provider<Reporter> reporterProvider;
    public Provider<Registration<Reader>> readerProvider;
    public Provider<Set<Registration<Reader>>> readersSet;
    public Provider<Writer> writerProvider;
    public Provider<Registration<Batch>> batchProvider;
    public Provider<Registration<Batch>> flushProvider;
    public Provider<Set<Registration<Batch>>> batchesSet;
    public Provider<Pipeline> pipelineProvider;
    public Provider<Registration<Hook>> hookProvider;
    public Provider<Set<Registration<Hook>>> hooksSet;
    public Provider<Sink> sinkProvider;
    public Provider<String> tagProvider;
    public Provider<Preferences> preferenceProvider;
    public Provider<Repository> repositoryProvider;
    public Provider<CookieStore> cookieStoreProvider;
    public Provider<Key> keyProvider;
    public Provider<Token> tokenProvider;
    public Provider<Account> accountProvider;
    public Provider<Device> deviceProvider;
    public Provider<Network> networkProvider;
    public Provider<StorageHelper> storageHelperProvider;
    public Provider<Sensor> sensorProvider;
    public Provider<Uploader> uploaderProvider;
    public Provider<Queue> queueProvider;
    public Provider<Sync> syncProvider;
    public Provider<Alarm> alarmProvider;
    public Provider<Timer> timerProvider;
    public Provider<ClockSource> clockSourceProvider;
    public Provider<Job> jobProvider;
    public Provider<Event> eventProvider;
    public Provider<Scope> scopeProvider;

    // Set builders take the count of single providers first, then the count of collection providers.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AppComponent(ParentComponent component, AppModule appModule, LifecycleModule lifecycleModule,
            StorageModule storageModule, ContextModule contextModule)
    {
        // Stored first so that every later line can read the parent's providers through this
        // field.
        this.component = component;

        // Order matters throughout this constructor: a field passed to a factory is read at that
        // moment, so moving a line above the assignment of a provider it uses would hand that
        // factory null instead of the provider.
        this.configProvider = new NetworkClientModule_SettingsFactory(appModule);

        this.storageProvider =
                LazyScopedProvider.asProvider(new StorageFactory(
                        component.contextProvider,
                        configProvider,
                        component.core.timeSource));
        
        // Shares memoHolder with the filter and transformer registrations below.
        this.handlerProvider = LazyScopedProvider.asProvider(new HandlerFactory(memoHolder, storageProvider));
        
        // builder(1, 2) sizes the builder for one single provider (handlerProvider) and two
        // collection providers (workerSet1, workerSet2); the built set combines all three sources.
        SetFactoryBuilder handlerSetBuilder = SetFactory.builder(1, 2);
        handlerSetBuilder.collectionProviders.add(component.workerSet1);
        handlerSetBuilder.collectionProviders.add(component.workerSet2);
        handlerSetBuilder.individualProviders.add(handlerProvider);
        this.handlerSetProvider = handlerSetBuilder.build();
        
        // getWorker reaches storage through this chain: workerProvider, then handlerSetProvider,
        // then handlerProvider, then storageProvider.
        this.workerProvider = LazyScopedProvider.asProvider(new WorkerFactory(handlerSetProvider));
        
        // This one dispatcher feeds the listener, observer, response handler, interceptor and
        // batch registrations and RepositoryFactory.
        this.dispatcherProvider = LazyScopedProvider.asProvider(Dispatchers.INSTANCE);
        
        this.listenerProvider =
                LazyScopedProvider.asProvider(new ListenerFactory(dispatcherProvider, component.core.executorProvider));

        // Unlike most providers here, clockProvider and viewProvider are bare factories, not
        // passed through LazyScopedProvider.asProvider.
        this.clockProvider = new ClockFactory(appModule);

        this.viewProvider = new ViewFactory(lifecycleModule);
        
        // Session depends on clock, config and view, so those three must be assigned above this
        // line.
        this.sessionProvider = LazyScopedProvider.asProvider(SessionFactory.create(component.appContext,
                Defaults.INSTANCE, component.core.settings, clockProvider, configProvider,
                component.httpClient, viewProvider, component.core.diagnostics,
                component.lifecycleGroup, component.core.identity));
        
        this.resultListenerProvider = new ResultListenerFactory(sessionProvider, Defaults.INSTANCE);

        // Three single providers (listener1, listenerProvider, resultListenerProvider) and two
        // collections; add calls may interleave because each kind goes into its own list.
        SetFactoryBuilder resultListenersBuilder = SetFactory.builder(3, 2);
        resultListenersBuilder.individualProviders.add(component.listener1);
        resultListenersBuilder.collectionProviders.add(component.listenerSet1);
        resultListenersBuilder.collectionProviders.add(component.listenerSet2);
        resultListenersBuilder.individualProviders.add(listenerProvider);
        resultListenersBuilder.individualProviders.add(resultListenerProvider);
        this.resultListenersSet = resultListenersBuilder.build();
        
        // stateProvider is read by codecProvider and by both bundle builders, so this listener set
        // sits on all of those paths.
        this.stateProvider = LazyScopedProvider.asProvider(new StateFactory(resultListenersSet));
        
        this.observerProvider =
                LazyScopedProvider.asProvider(new ObserverFactory(dispatcherProvider, component.core.executorProvider));
        
        this.secondObserverProvider = new SecondObserverFactory(sessionProvider, Defaults.INSTANCE);

        // Worked count: observer1, observer2, observerProvider and secondObserverProvider give 4
        // singles; observerSet1 and observerSet2 give 2 collections, hence builder(4, 2).
        SetFactoryBuilder observersBuilder = SetFactory.builder(4, 2);
        observersBuilder.individualProviders.add(component.observer1);
        observersBuilder.individualProviders.add(component.observer2);
        observersBuilder.collectionProviders.add(component.observerSet1);
        observersBuilder.collectionProviders.add(component.observerSet2);
        observersBuilder.individualProviders.add(observerProvider);
        observersBuilder.individualProviders.add(secondObserverProvider);
        this.observersSet = observersBuilder.build();
        
        this.taskProvider = LazyScopedProvider.asProvider(new ObserverHubFactory(observersSet));
        
        this.schedulerProvider = LazyScopedProvider.asProvider(SensorHubFactory.create(
                component.appContext,
                component.core.pathProvider,
                component.core.fileProvider, clockProvider,
                configProvider));
        
        // This registration and the reader and hook registrations below are built on
        // schedulerProvider.
        this.requestHandlerProvider = LazyScopedProvider.asProvider(new RequestHandlerFactory(
                schedulerProvider, Defaults.INSTANCE));
        
        this.responseHandlerProvider = LazyScopedProvider.asProvider(new ResponseHandlerFactory(dispatcherProvider,
                component.core.executorProvider));
        
        this.interceptorProvider = LazyScopedProvider.asProvider(new InterceptorFactory(dispatcherProvider,
                component.core.executorProvider));
        
        // Used here by the second interceptor and again at the end of the constructor by
        // ServiceRegistry.
        this.lifecycleProvider = LazyScopedProvider.asProvider(LifecycleFactory.INSTANCE);
        
        this.secondInterceptorProvider =
                new SecondInterceptorFactory(lifecycleProvider, Defaults.INSTANCE);

        // Two singles (interceptorProvider, secondInterceptorProvider) and one collection
        // (interceptorSet1).
        SetFactoryBuilder interceptorsBuilder = SetFactory.builder(2, 1);
        interceptorsBuilder.collectionProviders.add(component.interceptorSet1);
        interceptorsBuilder.individualProviders.add(interceptorProvider);
        interceptorsBuilder.individualProviders.add(secondInterceptorProvider);
        this.interceptorsSet = interceptorsBuilder.build();
        
        // The mediator needs the finished interceptor set, and initialHandlerProvider in turn
        // needs the mediator.
        this.mediatorProvider = LazyScopedProvider.asProvider(new MediatorFactory(
                interceptorsSet, configProvider));
        
        this.initialHandlerProvider = new InitialHandlerFactory(mediatorProvider, Defaults.INSTANCE);
        
        this.finalHandlerProvider = new FinalHandlerFactory(sessionProvider, Defaults.INSTANCE);

        // Six singles (task1, task2, request, response, initial and final handlers) and two
        // collections (taskSet1, taskSet2), hence builder(6, 2).
        SetFactoryBuilder handlersBuilder = SetFactory.builder(6, 2);
        handlersBuilder.individualProviders.add(component.task1);
        handlersBuilder.individualProviders.add(component.task2);
        handlersBuilder.collectionProviders.add(component.taskSet1);
        handlersBuilder.collectionProviders.add(component.taskSet2);
        handlersBuilder.individualProviders.add(requestHandlerProvider);
        handlersBuilder.individualProviders.add(responseHandlerProvider);
        handlersBuilder.individualProviders.add(initialHandlerProvider);
        handlersBuilder.individualProviders.add(finalHandlerProvider);
        this.handlersSet = handlersBuilder.build();
        
        this.serviceProvider = LazyScopedProvider.asProvider(new TaskControllerFactory(handlersSet));

        this.factoryProvider =
                LazyScopedProvider.asProvider(new GatewayFactory(configProvider, component.httpClient));
        
        this.adapterProvider = new DecoratorFactory(factoryProvider, Defaults.INSTANCE);

        // One collection (decoratorSet) plus one single (adapterProvider), which wraps
        // factoryProvider.
        SetFactoryBuilder adaptersBuilder = SetFactory.builder(1, 1);
        adaptersBuilder.collectionProviders.add(component.decoratorSet);
        adaptersBuilder.individualProviders.add(adapterProvider);
        this.adaptersSet = adaptersBuilder.build();
        
        this.routerProvider = LazyScopedProvider.asProvider(new FormatterFactory(adaptersSet));
        
        this.filterProvider = LazyScopedProvider.asProvider(new FilterFactory(memoHolder, storageProvider));
        
        this.secondFilterProvider = new SecondFilterFactory(sessionProvider, Defaults.INSTANCE);

        // Worked count: filter1 to filter4 plus filterProvider and secondFilterProvider make 6
        // singles; filterSet1 to filterSet3 make 3 collections, hence builder(6, 3).
        SetFactoryBuilder filtersBuilder = SetFactory.builder(6, 3);
        filtersBuilder.individualProviders.add(component.filter1);
        filtersBuilder.individualProviders.add(component.filter2);
        filtersBuilder.individualProviders.add(component.filter3);
        filtersBuilder.collectionProviders.add(component.filterSet1);
        filtersBuilder.collectionProviders.add(component.filterSet2);
        filtersBuilder.collectionProviders.add(component.filterSet3);
        filtersBuilder.individualProviders.add(component.filter4);
        filtersBuilder.individualProviders.add(filterProvider);
        filtersBuilder.individualProviders.add(secondFilterProvider);
        this.filtersSet = filtersBuilder.build();
        
        this.validatorProvider = LazyScopedProvider.asProvider(new ValidatorFactory(filtersSet));
        
        // Depends on stateProvider, so resolving the codec also reaches the result-listener set.
        this.codecProvider = LazyScopedProvider.asProvider(new CodecFactory(stateProvider));
        
        this.transformerProvider = new TransformerFactory(memoHolder, codecProvider);

        SetFactoryBuilder transformersBuilder = SetFactory.builder(1, 1);
        transformersBuilder.collectionProviders.add(component.transformerSet);
        transformersBuilder.individualProviders.add(transformerProvider);
        this.transformersSet = transformersBuilder.build();
        
        this.parserProvider = LazyScopedProvider.asProvider(new ParserFactory(transformersSet));
        
        // Built from lifecycleModule; channel, uploader, sync, ServiceRegistry and the five
        // state-holder dependants all take it.
        this.loggerProvider = new LoggerFactory(lifecycleModule);
        
        this.channelProvider = new ChannelFactory(loggerProvider);
        
        // storageModule supplies this callback as well as the cookie store, key, token, device,
        // storage helper and sensor providers below.
        this.callbackProvider = new CallbackFactory(storageModule, channelProvider,
                component.core.executorProvider);

        SetFactoryBuilder callbacksBuilder = SetFactory.builder(1, 1);
        callbacksBuilder.collectionProviders.add(component.callbackSet1);
        callbacksBuilder.individualProviders.add(callbackProvider);
        this.callbacksSet = callbacksBuilder.build();
        
        this.reporterProvider = LazyScopedProvider.asProvider(new ReporterFactory(callbacksSet));
        
        this.readerProvider = LazyScopedProvider.asProvider(new ReaderFactory(schedulerProvider, Defaults.INSTANCE));

        // builder(1, 0): the reader set holds only readerProvider and takes no collection from the
        // parent.
        SetFactoryBuilder readersBuilder = SetFactory.builder(1, 0);
        readersBuilder.individualProviders.add(readerProvider);
        this.readersSet = readersBuilder.build();
        
        this.writerProvider = LazyScopedProvider.asProvider(new WriterFactory(readersSet));
        
        this.batchProvider =
                LazyScopedProvider.asProvider(new BatchFactory(dispatcherProvider, component.core.executorProvider));
        
        this.flushProvider = new FlushFactory(sessionProvider, Defaults.INSTANCE);

        SetFactoryBuilder batchesBuilder = SetFactory.builder(2, 1);
        batchesBuilder.collectionProviders.add(component.batchSet1);
        batchesBuilder.individualProviders.add(batchProvider);
        batchesBuilder.individualProviders.add(flushProvider);
        this.batchesSet = batchesBuilder.build();
        
        // Left as a bare factory; sinkProvider combines it with the hook set.
        this.pipelineProvider = new PipelineFactory(batchesSet);
        
        this.hookProvider = LazyScopedProvider.asProvider(new HookFactory(schedulerProvider, Defaults.INSTANCE));

        SetFactoryBuilder hooksBuilder = SetFactory.builder(1, 0);
        hooksBuilder.individualProviders.add(hookProvider);
        this.hooksSet = hooksBuilder.build();
        
        this.sinkProvider = LazyScopedProvider.asProvider(new SinkFactory(pipelineProvider, hooksSet, Defaults.INSTANCE));
        
        this.tagProvider = new TagFactory(appModule);
        
        this.preferenceProvider = new PreferencesFactory(configProvider, tagProvider);

        // Assigned directly from RepositoryFactory.create, with no LazyScopedProvider wrapper;
        // ServiceRegistry takes it at the end.
        this.repositoryProvider = RepositoryFactory.create(
                clockProvider, configProvider,
                workerProvider,
                validatorProvider,
                component.clientFactory,
                preferenceProvider,
                dispatcherProvider);

        this.cookieStoreProvider = new CookieStoreFactory(storageModule);

        this.keyProvider = new KeyFactory(storageModule);

        this.tokenProvider = new TokenFactory(storageModule);

        // AccountFactory needs the cookie store, key, token, serviceProvider and taskProvider, so
        // the task handler and observer sets must already be built.
        this.accountProvider = LazyScopedProvider.asProvider(new AccountFactory(
                cookieStoreProvider,
                keyProvider,
                tokenProvider,
                serviceProvider,
                taskProvider,
                component.contextProvider,
                configProvider,
                component.core.analyticsSink,
                component.cacheProvider));

        // Device depends on the account provider, so it must follow it.
        this.deviceProvider = new DeviceFactory(storageModule, accountProvider);
        
        this.networkProvider = LazyScopedProvider.asProvider(new NetworkFactory(configProvider));
        
        this.storageHelperProvider = new StorageHelperFactory(storageModule);
        
        this.sensorProvider = new SensorFactory(storageModule);

        this.uploaderProvider = new UploaderFactory(loggerProvider);

        this.queueProvider = LazyScopedProvider.asProvider(new QueueFactory(uploaderProvider));

        // Sync is passed to EventFactory and to ServiceRegistry, so it must exist before both.
        this.syncProvider = SyncFactory.create(
                component.permissions,
                component.cacheProvider,
                networkProvider,
                loggerProvider,
                storageHelperProvider,
                sensorProvider,
                component.core.executorProvider,
                Defaults.INSTANCE,
                queueProvider);

        // Placeholder for the state holder; its real provider is set once everything depending on it exists.
        this.stateHolder = new DelegateFactory<>();

        // Alarm, timer, clock source, job and event providers all take stateHolder, while
        // ServiceRegistry, the real source of stateHolder, takes them; the placeholder lets this
        // cycle be built.
        this.alarmProvider = LazyScopedProvider.asProvider(new AlarmFactory(tagProvider, stateHolder, loggerProvider));
        
        this.timerProvider = LazyScopedProvider.asProvider(new TimerFactory(tagProvider, stateHolder, loggerProvider));
        
        this.clockSourceProvider =
                LazyScopedProvider.asProvider(new ClockSourceFactory(tagProvider, stateHolder, loggerProvider));
        
        this.jobProvider = LazyScopedProvider.asProvider(new JobFactory(stateHolder, loggerProvider));
        
        this.eventProvider = LazyScopedProvider.asProvider(new EventFactory(
                component.appContext, loggerProvider, syncProvider, stateHolder));
        
        // A bare factory over lifecycleModule; ServiceRegistry is its only consumer in this
        // constructor.
        this.scopeProvider =
                new ScopeFactory(lifecycleModule, component.appContext, component.cacheProvider);

        {
            // Runs last because ServiceRegistry needs every provider listed below; once the
            // delegate is set, stateHolder resolves through ServiceRegistry for getStateHolder and
            // for the five providers that captured the placeholder.
            DelegateFactory.setDelegate(
                    stateHolder,
                    LazyScopedProvider.asProvider(ServiceRegistry.create(
                            repositoryProvider,
                            component.core.executorProvider,
                            loggerProvider,
                            deviceProvider,
                            syncProvider,
                            networkProvider,
                            component.tagStore,
                            alarmProvider,
                            timerProvider,
                            clockSourceProvider,
                            jobProvider,
                            eventProvider,
                            scopeProvider,
                            component.core.diagnostics,
                            component.core.analyticsSink,
                            component.appContext,
                            queueProvider,
                            lifecycleProvider)));
        }
    }

    @Override
    public final Worker getWorker() {
        // Resolves through handlerSetProvider, which combines the parent worker sets with the
        // local handler.
        return workerProvider.get();
    }

    @Override
    public final TaskController getService() {
        // Resolves through handlersSet, which holds six single handlers and two parent
        // collections.
        return serviceProvider.get();
    }

    @Override
    public final StateHolder getStateHolder() {
        // Goes through the DelegateFactory, whose source was set at the end of the constructor.
        return stateHolder.get();
    }

    @Override
    public final Bundle buildBundle() {
        // Java evaluates arguments left to right, so the providers are queried in this order;
        // jsonMapper comes from the parent component, not from a field here.
        return new Bundle(
                taskProvider.get(),
                serviceProvider.get(),
                stateProvider.get(),
                validatorProvider.get(),
                component.jsonMapper.get(),
                parserProvider.get(),
                reporterProvider.get(),
                writerProvider.get(),
                sinkProvider.get());
    }

    @Override
    public final AlternateBundle buildAlternateBundle() {
        // Takes the same nine values in the same order as buildBundle; only the result type
        // differs.
        return new AlternateBundle(
                taskProvider.get(),
                serviceProvider.get(),
                stateProvider.get(),
                validatorProvider.get(),
                component.jsonMapper.get(),
                parserProvider.get(),
                reporterProvider.get(),
                writerProvider.get(),
                sinkProvider.get());
    }

}
