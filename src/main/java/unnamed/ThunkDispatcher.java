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
import expo.modules.video.FullscreenPlayerActivity;
import expo.modules.video.player.VideoPlayer;

import io.github.expo.modules.v2.react.ReactRuntime;
import io.github.expo.modules.v2.types.TypeDescriptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several small actions, chosen by kind, on arg. Each kind expects its own type for
 * arg, and a mismatch fails with ClassCastException.
 */
public final class ThunkDispatcher implements Factory {
    public final int kind;
    public final Object arg;

    public ThunkDispatcher(Object obj, int idx) {
        this.kind = idx;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        // A kind outside 0..28 falls to the default branch, which returns arg cast to
        // ModuleInstance.
        switch (kind) {
            case 0: {
                ReactionState state = (ReactionState) arg;
                DismissState s = (DismissState) state.phase;
                // Dismissal runs once; while dismissing or after dismissal, a repeat call leaves
                // onDismiss uncalled and the state unchanged.
                if (s == DismissState.DISMISSING || s == DismissState.DISMISSED) {
                    return Unit.INSTANCE;
                }
                ((DismissAction) state.onDismiss).invoke();
                // The showing flag is cleared only after the callback, then the state is
                // refreshed.
                state.showing = false;
                state.refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerFactory pf = (PlayerFactory) arg;
                FullscreenPlayerActivity act = (FullscreenPlayerActivity) pf.activity;
                return new PlayerHolder(pf, act);
            }
            case 2:
                return GoogleVoice.notifyVoices((Function1) arg);
            case 3: {
                ActivityHolder holder2 = (ActivityHolder) arg;
                // Maps ordinals 0..4 to the same number, boxed as Integer; any other ordinal goes
                // to noMatch.
                switch (holder2.getState().ordinal()) {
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
                VideoPlayer player = (VideoPlayer) ref.playerRef.get();
                // Release is launched only if the player is still reachable and has an app context
                // with a coroutine job; otherwise nothing is released here.
                if (player != null) {
                    ModuleAppContext app = player.u0();
                    if (app != null) {
                        CoroutineJob job = app.coroutineJob;
                        if (job != null) {
                            CoroutineBuilders.launch(job, null, null, new PlayerReleaseTask(player, null, 14), 3);
                        }
                    }
                }
                // The reference is cleared on every path, so a second call finds no player.
                ref.clear();
                return Unit.INSTANCE;
            }
            case 5: {
                DeclarationHolder mh = (DeclarationHolder) arg;
                // Declarations that are not JavaDeclaration give null.
                JavaDeclaration jv = mh.declaration instanceof JavaDeclaration ? (JavaDeclaration) mh.declaration : null;
                if (jv != null) {
                    return jv.findJavaDeclaration();
                }
                return null;
            }
            case 6: {
                ModuleAppContext app2 = ((AppContextOwner) arg).getAppContext();
                return new ModuleViewRegistry(app2);
            }
            case 7: {
                ModuleSpec spec = (ModuleSpec) arg;
                // The value is returned as a boxed Float.
                return (float) spec.getInfo().value;
            }
            case 8: {
                ViewHolderFactory vh = (ViewHolderFactory) arg;
                return new ViewWrapper(vh);
            }
            case 9: {
                ModuleAppContext app3 = ((ContextOwner) arg).getAppContext();
                Object found = null;
                // Any lookup exception counts as a missing service.
                try {
                    found = app3.legacyRegistry.modules.get(RegisteredService.class);
                } catch (Exception ignored) { }
                RegisteredService reg = (RegisteredService) found;
                if (reg == null) {
                    // A missing service is reported as ModuleException(13), never as null.
                    throw new ModuleException(13);
                }
                return reg;
            }
            case 10: {
                MainApplication app4 = (MainApplication) arg;
                int unusedFlag = MainApplication.stateFlag;
                Context applicationContext = app4.getApplicationContext();
                // The delegate receives the packages in this order.
                List packages = Arrays.asList(new NativePackage[]{new AppPackage(), new CommunityPackage(1),
                        new CommunityPackage(2), new CommunityPackage(3), new CommunityPackage(4),
                        new ExtraPackage(1), new CommunityPackage(0), new ModulesPackage(), new ThirdPartyPackage(0),
                        new ReanimatedPackage(), new ThirdPartyPackage(2), new ThirdPartyPackage(1),
                        new WebRTCModulePackage(), new ExtraPackage(0), new WorkletsPackage()});
                ArrayList packageList = new ArrayList<>(packages);
                // The React host is created once and shared afterwards.
                if (ReactHostHolder.reactHost == null) {
                    Iterable providers = (Iterable) ExpoPackageList.getPackages();
                    ArrayList handlers = new ArrayList<>();
                    // Handlers from every Expo package are gathered before the host exists, so the
                    // delegate and registry see the full set.
                    for (HostHandlerProvider provider : (Iterable<HostHandlerProvider>) providers) {
                        List providedHandlers = provider.createReactNativeHostHandlers(applicationContext);
                        CollectionOps.addAll(handlers, (Iterable) providedHandlers);
                    }
                    // Held weakly so the host delegate does not keep the application context
                    // reachable.
                    WeakReference contextRef = new WeakReference<>(applicationContext);
                    HybridData hybridData = HermesInstance.initHybrid(false);
                    HermesInstance hermes = new HermesInstance(hybridData);
                    AppHostDelegate delegate = new AppHostDelegate(contextRef, packageList,
                            ".expo/.virtual-metro-entry", "index.android.bundle", handlers, hermes);
                    ComponentFactory componentFactory = new ComponentFactory();
                    DefaultComponentsRegistry.register(componentFactory);
                    // Handlers are registered before the host is constructed.
                    for (HostHandler handler : (ArrayList<HostHandler>) handlers) {
                        HostRegistry.register(handler.key, false);
                    }
                    ReactHostImpl host = new ReactHostImpl(applicationContext, delegate, componentFactory);
                    for (HostHandler handler : (ArrayList<HostHandler>) handlers) {
                        HostRegistry.getInstance().attachHost(new WeakReference<>(host));
                        HostBinding binding = host.f;
                        HostRegistry.getInstance().attachBinding(binding);
                    }
                    HostEventListener listener = new HostEventListener(handlers);
                    host.r.add(listener);
                    // Stored only after the listener is attached; later calls return this
                    // instance.
                    ReactHostHolder.reactHost = host;
                }
                return ReactHostHolder.reactHost;
            }
            case 11: {
                ExpoModuleOwner owner = (ExpoModuleOwner) arg;
                return owner.getAppContext().createModule(owner);
            }
            case 12: {
                ModuleObjectBuilder b2 = (ModuleObjectBuilder) arg;
                // Marked as built before construction starts, even if construction then throws.
                b2.jsObjectBuilt = true;
                ExpoModuleOwner holder3 = b2.owner;
                StringBuilder sb = new StringBuilder("[ExpoModulesCore] ");
                String cn = b2.getName();
                sb.append(cn + ".jsObject");
                // The section name starts as "[ExpoModulesCore] Foo.jsObject" for a module named
                // Foo.
                String section = TraceNames.format(sb.toString());
                Trace.beginSection(section);
                try {
                    ModuleAppContext ac = holder3.getAppContext();
                    JsRuntime runtime = holder3.getRuntime();
                    JNIDeallocator jd = runtime.getDeallocator();
                    JSDecoratorsBridgingObject decorator = new JSDecoratorsBridgingObject(jd);
                    // The decorator is filled before the object exists, then applied in one
                    // decorate call.
                    ModuleObjectBuilder.populate(b2, decorator, ac, runtime);
                    String nm = b2.getName();
                    JavaScriptModuleObject obj = new JavaScriptModuleObject(jd, nm);
                    obj.decorate(decorator);
                    return obj;
                } finally {
                    // Ends the section even when populate or construction throws, keeping begin
                    // and end paired.
                    Trace.endSection();
                }
            }
            case 13: {
                ModuleDefinition def = ((DefinitionHolder) arg).definition;
                return new ModuleWrapper(def);
            }
            case 14: {
                DescriptorHolder h = (DescriptorHolder) arg;
                return new DescriptorWrapper(h);
            }
            case 15: {
                UUID u = UUID.randomUUID();
                // A new random 36-character UUID string on every call.
                return u.toString();
            }
            case 16: {
                ReactRuntime runtime2 = (ReactRuntime) arg;
                return ReactRuntime.Companion.a(runtime2);
            }
            case 17: {
                // Makes sure a sort on "__name__" exists and comes before cursor and paging clauses.
                QueryBuilder qb = (QueryBuilder) arg;
                GrowableList result = QueryCollections.create();
                boolean hasSort = false;
                for (QueryClause clause : (ArrayList<QueryClause>) qb.clauses) {
                    // The first cursor or paging clause forces a sort in front of it. Example:
                    // [where, limit] becomes [where, DEFAULT, limit].
                    if (!(clause instanceof CursorClause) && !(clause instanceof PagingClause)) {
                        if (clause instanceof SortClause) {
                            SortClause sort = (SortClause) clause;
                            SortField[] fields = sort.fields;
                            int nameIndex = -1;
                            for (int k = 0; k < fields.length; k++) {
                                FieldRef fieldRef = fields[k].field;
                                DocumentFieldPath path = fieldRef instanceof DocumentFieldPath ? (DocumentFieldPath) fieldRef : null;
                                if (ObjectChecks.areEqual(path != null ? path.segment : null, "__name__")) {
                                    nameIndex = k;
                                    break;
                                }
                            }
                            // Without a "__name__" field, an ascending one is appended last,
                            // keeping the other fields, their order and the options. Example:
                            // sort(a) becomes sort(a, __name__ asc).
                            if (nameIndex < 0) {
                                Object defaultSort = SortClause.DEFAULT;
                                List current = Arrays.asList(fields);
                                SortField nameField = new SortField(DocumentFieldPath.NAME_PATH, SortDirection.ASCENDING);
                                SortField[] extended = (SortField[]) CollectionTransforms.plus((Collection) current, nameField).toArray(new SortField[0]);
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
                        result.add(SortClause.DEFAULT);
                        hasSort = true;
                    }
                    result.add(clause);
                }
                // With no sort, cursor or paging clause, the default sort goes last; an empty
                // query becomes just [DEFAULT].
                if (!hasSort) {
                    result.add(SortClause.DEFAULT);
                }
                return QueryCollections.build(result);
            }
            case 18: {
                ComponentSource src = (ComponentSource) arg;
                return ComponentSourceFactory.create(src);
            }
            case 19: {
                LifecycleHost lo = (LifecycleScreen) arg;
                // Every call adds a further observer.
                lo.getLifecycle().addObserver(new LifecycleWatcher(lo, 0));
                return Unit.INSTANCE;
            }
            case 20: {
                ViewStateHolder vsh = (ViewStateHolder) arg;
                return new ViewStateWrapper(vsh);
            }
            case 21: {
                return arg;
            }
            case 22: {
                SpeechEngineHolder seh = (SpeechEngineHolder) arg;
                ReactApplicationContext rac = seh.getAppContext().reactContextHolder.getReactContext();
                InitListener listener = new InitListener(seh);
                // Android finishes TextToSpeech setup asynchronously and reports it through the
                // listener.
                TextToSpeech tts = new TextToSpeech(rac, listener);
                seh.textToSpeech = tts;
                return tts;
            }
            case 23: {
                ActivityViewHolder splashHolder = (ActivityViewHolder) arg;
                // Inflated with no parent, so the view is not attached and gets no layout params
                // from a parent.
                View splashRoot = View.inflate((MainActivity) splashHolder.activity, R.layout.splash_screen_view, null);
                return (ViewGroup) splashRoot;
            }
            case 24: {
                FragmentHolder holder4 = (FragmentHolder) arg;
                Context viewContext = holder4.hostView.getContext();
                // Nothing happens unless the view sits in a ReactContext whose current activity is
                // a SplashActivity with a controller.
                ReactContext rctx = (viewContext instanceof ReactContext) ? (ReactContext) viewContext : null;
                Activity host = rctx != null ? rctx.getCurrentActivity() : null;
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
                return (Handler) ((Factory) arg).invoke();
            case 26:
                return (Executor) ((ProviderSupplier) arg).invoke();
            case 27:
                return TypeDescriptor.Parametrized.a((TypeDescriptor.Parametrized) arg);
            case 28:
                return TypeDescriptor.Simple.a((TypeDescriptor.Simple) arg);
            default:
                return (ModuleInstance) arg;
        }
    }
}
