/*
 * A no-argument function object: super(0) declares its arity, and each invoke builds a new scope
 * on ThreadPools' UI context, so callers that need one shared scope must keep the result.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * CoroutineScope over the main-thread context from ThreadPools.
 */
final class MainScopeInit extends kotlin.jvm.internal.Lambda<CoroutineScope> implements kotlin.jvm.functions.Function0<CoroutineScope> {

  public static final MainScopeInit instance = new MainScopeInit();

  MainScopeInit() {
    super(0);
  }

  @Override
  public final CoroutineScope invoke() {
    return CoroutineScopeKt.CoroutineScope(ThreadPools.instance.getUiContext());
  }
}
