/*
 * Builds ThreadPools' default context once, on first read: a parentless SupervisorJob on the
 * Default dispatcher, so one failing child coroutine does not cancel its siblings.
 */
package app.settings;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

final class DefaultScopeInit extends kotlin.jvm.internal.Lambda<kotlin.coroutines.CoroutineContext> implements kotlin.jvm.functions.Function0<kotlin.coroutines.CoroutineContext> {

  public static final DefaultScopeInit instance = new DefaultScopeInit();

  DefaultScopeInit() {
    super(0);
  }

  @Override
  public final kotlin.coroutines.CoroutineContext invoke() {
    return SupervisorKt.SupervisorJob(null)
        .plus(Dispatchers.getDefault());
  }
}
