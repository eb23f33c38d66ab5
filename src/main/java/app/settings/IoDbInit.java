/*
 * Builds the scope behind ThreadPools' IO Db lazy over the IO context; cancelling this scope
 * cancels that context's SupervisorJob, which stops coroutines launched with the context directly.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

final class IoDbInit extends kotlin.jvm.internal.Lambda<CoroutineScope> implements kotlin.jvm.functions.Function0<CoroutineScope> {

  public static final IoDbInit instance = new IoDbInit();

  IoDbInit() {
    super(0);
  }

  @Override
  public final CoroutineScope invoke() {
    // Calls the context getter, obtaining the base context first.
    return CoroutineScopeKt.CoroutineScope(ThreadPools.instance.getIoContext());
  }
}
