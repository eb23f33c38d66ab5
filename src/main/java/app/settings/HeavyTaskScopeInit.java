/*
 * Builds the heavy-task coroutine context once, on first read of its lazy: a parentless
 * SupervisorJob plus a dispatcher that runs coroutines on ThreadPools' heavy-task executor.
 */
package app.settings;

import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

final class HeavyTaskScopeInit extends kotlin.jvm.internal.Lambda<kotlin.coroutines.CoroutineContext> implements kotlin.jvm.functions.Function0<kotlin.coroutines.CoroutineContext> {

  public static final HeavyTaskScopeInit instance = new HeavyTaskScopeInit();

  HeavyTaskScopeInit() {
    super(0);
  }

  @Override
  public final kotlin.coroutines.CoroutineContext invoke() {
    return SupervisorKt.SupervisorJob(null)
        .plus(ExecutorsKt.from(ThreadPools.instance.getHeavyTaskExecutor()));
  }
}
