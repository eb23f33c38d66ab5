package app.settings;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.android.HandlerDispatcherKt;

/**
 * Context whose work runs on the main thread, through the main-looper handler of ThreadPools.
 */
final class UiContextInit extends kotlin.jvm.internal.Lambda<kotlin.coroutines.CoroutineContext> implements kotlin.jvm.functions.Function0<kotlin.coroutines.CoroutineContext> {

  public static final UiContextInit instance = new UiContextInit();

  UiContextInit() {
    super(0);
  }

  @Override
  public final kotlin.coroutines.CoroutineContext invoke() {
    return SupervisorKt.SupervisorJob(null)
        .plus(HandlerDispatcherKt.from(ThreadPools.instance.getMainHandler()));
  }
}
