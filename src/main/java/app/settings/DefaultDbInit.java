/*
 * Builds the scope behind ThreadPools' default Db lazy by wrapping the default context, so the
 * scope and the context share one SupervisorJob.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

final class DefaultDbInit extends kotlin.jvm.internal.Lambda<CoroutineScope> implements kotlin.jvm.functions.Function0<CoroutineScope> {

  public static final DefaultDbInit instance = new DefaultDbInit();

  DefaultDbInit() {
    super(0);
  }

  @Override
  public final CoroutineScope invoke() {
    return CoroutineScopeKt.CoroutineScope(ThreadPools.instance.getDefaultContext());
  }
}
