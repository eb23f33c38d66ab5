/*
 * Builds the high-priority coroutine context on first read of its lazy, pairing a parentless
 * SupervisorJob with a dispatcher over the high-priority executor, whose threads run at maximum
 * priority.
 */
package app.settings;

import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

final class HighPriorityScopeInit extends kotlin.jvm.internal.Lambda<kotlin.coroutines.CoroutineContext> implements kotlin.jvm.functions.Function0<kotlin.coroutines.CoroutineContext> {

  public static final HighPriorityScopeInit instance = new HighPriorityScopeInit();

  HighPriorityScopeInit() {
    super(0);
  }

  @Override
  public final kotlin.coroutines.CoroutineContext invoke() {
    return SupervisorKt.SupervisorJob(null)
        .plus(ExecutorsKt.from(ThreadPools.instance.getHighPriorityExecutor()));
  }
}
