package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * CoroutineScope over the heavy-task context from ThreadPools.
 */
final class HeavyTaskDbInit extends kotlin.jvm.internal.Lambda<CoroutineScope> implements kotlin.jvm.functions.Function0<CoroutineScope> {

  public static final HeavyTaskDbInit instance = new HeavyTaskDbInit();

  HeavyTaskDbInit() {
    super(0);
  }

  @Override
  public final CoroutineScope invoke() {
    // Calls the context getter, so the base context is obtained first.
    return CoroutineScopeKt.CoroutineScope(ThreadPools.instance.getHeavyTaskContext());
  }
}
