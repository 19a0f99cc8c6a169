/*
 * Runs one of many deferred actions behind a single Factory: the constructor stores a branch
 * number and one argument, and invoke switches on that number, casts the argument to the type that
 * branch expects and returns the branch's result. Branches range from UI work (dismissing a popup
 * state, inflating a splash view, creating a speech engine) to building module wrappers, creating
 * and caching the shared React host, and normalizing a query's sort order. A kind with no case
 * falls to the default branch. In most branches a mismatched kind and argument fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Trace;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.defaults.DefaultComponentsRegistry;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.oney.WebRTCModule.WebRTCModulePackage;
import com.papo.chat.MainActivity;
import com.papo.chat.MainApplication;
import com.papo.chat.R;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.worklets.WorkletsPackage;

import expo.modules.kotlin.jni.JNIDeallocator;
import expo.modules.kotlin.jni.JavaScriptModuleObject;
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;
import expo.modules.papocall.GoogleVoice;
import expo.modules.video.player.VideoPlayer;

import io.github.expo.modules.v2.react.ReactRuntime;
import io.github.expo.modules.v2.types.TypeDescriptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThunkDispatcher implements Factory {
    /**
     * Selects the branch of invoke; it is fixed at construction, so one instance always runs the
     * same action.
     */
    public final int kind;
    /**
     * The single input of the chosen branch; its expected type depends on kind, and branch 15
     * ignores it.
     */
    public final Object arg;

    public ThunkDispatcher(Object obj, int idx) {
        this.kind = idx;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ReactionState state = (ReactionState) arg;
                DismissState phase = state.phase;
                // Once dismissal has started or finished, the callback is not run and the state is
                // left untouched; otherwise onDismiss runs first, then showing is cleared and
                // refresh is called.
                if (phase == DismissState.DISMISSING || phase == DismissState.DISMISSED) {
                    return Unit.INSTANCE;
                }
                state.onDismiss.invoke();
                state.showing = false;
                state.refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerFactory factory = (PlayerFactory) arg;
                return new PlayerHolder(factory, factory.activity);
            }
            case 2:
                return GoogleVoice.notifyVoices((Function1) arg);
            case 3: {
                ActivityHolder holder = (ActivityHolder) arg;
                // Ordinals 0 to 4 map to the same boxed integer, e.g. ordinal 2 gives 2; any other
                // ordinal goes to BranchGuard.noMatch and, if that returns, null.
                switch (holder.getState().ordinal()) {
                    case 0: return 0;
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    default:
                        BranchGuard.noMatch();
                        return null;
                }
            }
            case 4: {
                PlayerRef ref = (PlayerRef) arg;
                // The player is held weakly and may already be gone; release is launched only when
                // the player, its app context and its coroutine job all exist, while ref.clear()
                // runs in every case.
                VideoPlayer player = ref.playerRef.get();
                if (player != null) {
                    ModuleAppContext app = player.getAppContext();
                    if (app != null) {
                        CoroutineJob job = app.coroutineJob;
                        if (job != null) {
                            CoroutineBuilders.launch(job, null, null, new PlayerReleaseTask(player, null, 14), 3);
                        }
                    }
                }
                ref.clear();
                return Unit.INSTANCE;
            }
            case 5: {
                DeclarationHolder holder = (DeclarationHolder) arg;
                // Only a JavaDeclaration can be looked up further; any other declaration, or none,
                // yields null.
                JavaDeclaration declaration = holder.declaration instanceof JavaDeclaration ? (JavaDeclaration) holder.declaration : null;
                if (declaration != null) {
                    return declaration.findJavaDeclaration();
                }
                return null;
            }
            case 6: {
                ModuleAppContext app = ((AppContextOwner) arg).getAppContext();
                return new ModuleViewRegistry(app);
            }
            case 7: {
                ModuleSpec spec = (ModuleSpec) arg;
                // The cast makes the result a boxed Float.
                return (float) spec.getInfo().value;
            }
            case 8: {
                ViewHolderFactory factory = (ViewHolderFactory) arg;
                return new ViewWrapper(factory);
            }
            case 9: {
                ModuleAppContext app = ((ContextOwner) arg).getAppContext();
                Object found = null;
                // Lookup exceptions are swallowed, so a failed lookup and an absent entry both end
                // in the ModuleException below.
                try {
                    found = app.legacyRegistry.modules.get(RegisteredService.class);
                } catch (Exception ignored) { }
                RegisteredService service = (RegisteredService) found;
                if (service == null) {
                    throw new ModuleException(13);
                }
                return service;
            }
            case 10: {
                MainApplication app = (MainApplication) arg;
                Context applicationContext = app.getApplicationContext();
                // The package list is built on every call, even when the cached host is returned
                // and the list goes unused.
                List packages = Arrays.asList(new NativePackage[]{new AppPackage(), new CommunityPackage(1),
                        new CommunityPackage(2), new CommunityPackage(3), new CommunityPackage(4),
                        new ExtraPackage(1), new CommunityPackage(0), new ModulesPackage(), new ThirdPartyPackage(0),
                        new ReanimatedPackage(), new ThirdPartyPackage(2), new ThirdPartyPackage(1),
                        new WebRTCModulePackage(), new ExtraPackage(0), new WorkletsPackage()});
                ArrayList packageList = new ArrayList<>(packages);
                // The React host is created once and shared afterwards.
                if (ReactHostHolder.reactHost == null) {
                    // Handlers come from each package that ExpoPackageList returns; each
                    // provider's handlers for the application context are appended in order.
                    ArrayList handlers = new ArrayList<>();
                    for (HostHandlerProvider provider : ExpoPackageList.getPackages()) {
                        CollectionOps.addAll(handlers, provider.createReactNativeHostHandlers(applicationContext));
                    }
                    // The host delegate holds the context only through a weak reference, together
                    // with the packages, the two entry strings, the handlers and a Hermes
                    // instance.
                    WeakReference contextRef = new WeakReference<>(applicationContext);
                    HybridData hybridData = HermesInstance.initHybrid(false);
                    HermesInstance hermes = new HermesInstance(hybridData);
                    AppHostDelegate delegate = new AppHostDelegate(contextRef, packageList,
                            ".expo/.virtual-metro-entry", "index.android.bundle", handlers, hermes);
                    ComponentFactory componentFactory = new ComponentFactory();
                    // Components are registered with the factory before the host that uses it is
                    // constructed.
                    DefaultComponentsRegistry.register(componentFactory);
                    for (HostHandler handler : (ArrayList<HostHandler>) handlers) {
                        // Every handler key is registered, with flag false, before the host
                        // exists.
                        HostRegistry.register(handler.key, false);
                    }
                    ReactHostImpl host = new ReactHostImpl(applicationContext, delegate, componentFactory);
                    for (HostHandler handler : (ArrayList<HostHandler>) handlers) {
                        // For each handler the registry receives a weak reference to the new host
                        // and the host's binding.
                        HostRegistry.getInstance().attachHost(new WeakReference<>(host));
                        HostRegistry.getInstance().attachBinding(host.binding);
                    }
                    // One listener forwards host instance events to all collected handlers.
                    HostEventListener listener = new HostEventListener(handlers);
                    host.instanceEventListeners.add(listener);
                    // Caching the host here makes later calls skip the whole block and return this
                    // same instance.
                    ReactHostHolder.reactHost = host;
                }
                return ReactHostHolder.reactHost;
            }
            case 11: {
                ExpoModuleOwner owner = (ExpoModuleOwner) arg;
                return owner.getAppContext().createModule(owner);
            }
            case 12: {
                ModuleObjectBuilder builder = (ModuleObjectBuilder) arg;
                // The flag is set before building starts, so it stays true even if building
                // throws.
                builder.jsObjectBuilt = true;
                ExpoModuleOwner owner = builder.owner;
                StringBuilder sb = new StringBuilder("[ExpoModulesCore] ");
                sb.append(builder.getName() + ".jsObject");
                // The section name is the prefix plus the module name and ".jsObject", e.g. a
                // module named Foo gives "[ExpoModulesCore] Foo.jsObject" before formatting.
                String section = TraceNames.format(sb.toString());
                Trace.beginSection(section);
                try {
                    ModuleAppContext appContext = owner.getAppContext();
                    JsRuntime runtime = owner.getRuntime();
                    JNIDeallocator deallocator = runtime.getDeallocator();
                    JSDecoratorsBridgingObject decorator = new JSDecoratorsBridgingObject(deallocator);
                    // The decorator is filled from the builder first and only then applied to the
                    // new module object, which shares the same deallocator.
                    ModuleObjectBuilder.populate(builder, decorator, appContext, runtime);
                    JavaScriptModuleObject obj = new JavaScriptModuleObject(deallocator, builder.getName());
                    obj.decorate(decorator);
                    return obj;
                } finally {
                    // Runs even when building throws, so the trace section is always closed.
                    Trace.endSection();
                }
            }
            case 13: {
                ModuleDefinition def = ((DefinitionHolder) arg).definition;
                return new ModuleWrapper(def);
            }
            case 14: {
                DescriptorHolder holder = (DescriptorHolder) arg;
                return new DescriptorWrapper(holder);
            }
            case 15: {
                return UUID.randomUUID().toString();
            }
            case 16: {
                ReactRuntime runtime = (ReactRuntime) arg;
                return ReactRuntime.Companion.a(runtime);
            }
            case 17: {
                // Makes sure a sort on "__name__" exists and comes before cursor and paging clauses.
                QueryBuilder query = (QueryBuilder) arg;
                // Clauses are copied in order; each sort clause lacking a "__name__" field gets an
                // ascending name field appended, and a default sort is inserted before the first
                // cursor or paging clause if no sort came earlier.
                GrowableList result = QueryCollections.create();
                boolean hasSort = false;
                for (QueryClause clause : query.clauses) {
                    if (!(clause instanceof CursorClause) && !(clause instanceof PagingClause)) {
                        // For example, [filter, sort(age desc), cursor] becomes [filter, sort(age
                        // desc, __name__ asc), cursor], while [filter, paging] becomes [filter,
                        // SortClause.DEFAULT, paging].
                        if (clause instanceof SortClause) {
                            SortClause sort = (SortClause) clause;
                            SortField[] fields = sort.fields;
                            int nameIndex = -1;
                            for (int k = 0; k < fields.length; k++) {
                                FieldRef fieldRef = fields[k].field;
                                DocumentFieldPath path = fieldRef instanceof DocumentFieldPath ? (DocumentFieldPath) fieldRef : null;
                                // Only a DocumentFieldPath can match; any other field reference
                                // compares null with "__name__" and is skipped.
                                if (EqualityHelper.areEqual(path != null ? path.segment : null, "__name__")) {
                                    nameIndex = k;
                                    break;
                                }
                            }
                            if (nameIndex < 0) {
                                List current = Arrays.asList(fields);
                                SortField nameField = new SortField(DocumentFieldPath.NAME_PATH, SortDirection.ASCENDING);
                                SortField[] extended = (SortField[]) CollectionTransforms.plus(current, nameField).toArray(new SortField[0]);
                                // A new clause with the extended fields and the same options goes
                                // to the output; the clause in the input is not modified here.
                                sort = new SortClause(extended, sort.options);
                            }
                            result.add(sort);
                            hasSort = true;
                            continue;
                        }
                        result.add(clause);
                        continue;
                    }
                    if (!hasSort) {
                        // Only the first cursor or paging clause triggers the default sort,
                        // because hasSort then stays true.
                        result.add(SortClause.DEFAULT);
                        hasSort = true;
                    }
                    result.add(clause);
                }
                // A query with no sort and no cursor or paging clause, including an empty one,
                // still ends with the default sort.
                if (!hasSort) {
                    result.add(SortClause.DEFAULT);
                }
                return QueryCollections.build(result);
            }
            case 18: {
                ComponentSource source = (ComponentSource) arg;
                return ComponentSourceFactory.create(source);
            }
            case 19: {
                LifecycleHost screen = (LifecycleScreen) arg;
                // Each call adds another watcher to the screen's lifecycle.
                screen.getLifecycle().addObserver(new LifecycleWatcher(screen, 0));
                return Unit.INSTANCE;
            }
            case 20: {
                ViewStateHolder holder = (ViewStateHolder) arg;
                return new ViewStateWrapper(holder);
            }
            case 21: {
                return arg;
            }
            case 22: {
                SpeechEngineHolder holder = (SpeechEngineHolder) arg;
                ReactApplicationContext reactContext = holder.getAppContext().reactContextHolder.getReactContext();
                InitListener listener = new InitListener(holder);
                // The engine is stored on the holder before it is returned, so the holder keeps
                // the same instance the caller gets; its init listener also refers back to the
                // holder.
                TextToSpeech tts = new TextToSpeech(reactContext, listener);
                holder.textToSpeech = tts;
                return tts;
            }
            case 23: {
                ActivityViewHolder splashHolder = (ActivityViewHolder) arg;
                // Inflated without a parent; the cast requires the holder's activity to be a
                // MainActivity.
                View splashRoot = View.inflate((MainActivity) splashHolder.activity, R.layout.splash_screen_view, null);
                return (ViewGroup) splashRoot;
            }
            case 24: {
                FragmentHolder holder = (FragmentHolder) arg;
                Context viewContext = holder.hostView.getContext();
                // Any break in the chain, whether a non-React view context, no current activity,
                // an activity that is not a SplashActivity, or no controller, leaves nothing
                // dismissed.
                ReactContext reactContext = (viewContext instanceof ReactContext) ? (ReactContext) viewContext : null;
                Activity host = reactContext != null ? reactContext.getCurrentActivity() : null;
                SplashActivity splashActivity = (host instanceof SplashActivity) ? (SplashActivity) host : null;
                if (splashActivity != null) {
                    SplashController controller = splashActivity.getController();
                    if (controller != null) {
                        controller.dismiss();
                    }
                }
                return Unit.INSTANCE;
            }
            case 25:
                // Delegates to another factory and casts its result; exceptions from that call
                // propagate unchanged.
                return (Handler) ((Factory) arg).invoke();
            case 26:
                return (Executor) ((ProviderSupplier) arg).invoke();
            case 27:
                // Branches 27 and 28 pass the descriptor to its own type's method a and return
                // what it gives.
                return TypeDescriptor.Parametrized.a((TypeDescriptor.Parametrized) arg);
            case 28:
                return TypeDescriptor.Simple.a((TypeDescriptor.Simple) arg);
            default:
                // Any kind without a case, including negative ones, returns the argument cast to
                // ModuleInstance.
                return (ModuleInstance) arg;
        }
    }
}
