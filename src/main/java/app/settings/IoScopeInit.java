/*
 * Builds the IO coroutine context on first read of its lazy: a parentless SupervisorJob plus a
 * dispatcher over the IO executor, whose threads run at normal priority.
 */
package app.settings;

import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

final class IoScopeInit extends kotlin.jvm.internal.Lambda<kotlin.coroutines.CoroutineContext> implements kotlin.jvm.functions.Function0<kotlin.coroutines.CoroutineContext> {

  public static final IoScopeInit instance = new IoScopeInit();

  IoScopeInit() {
    super(0);
  }

  @Override
  public final kotlin.coroutines.CoroutineContext invoke() {
    return SupervisorKt.SupervisorJob(null)
        .plus(ExecutorsKt.from(ThreadPools.instance.getIoExecutor()));
  }
}
