package app.settings;

import tb.b1_2;
import tb.t2_2;

final class DefaultScopeInit extends jb.n_2<ab.g_2> implements ib.a_2<ab.g_2> {

  public static final DefaultScopeInit instance = new DefaultScopeInit();

  DefaultScopeInit() {
    super(0);
  }

  @Override
  public final ab.g_2 j() {
    // The only context not backed by one of the ThreadPools executors.
    return t2_2.b(null, 1, null)
        .j0(b1_2.c());
  }
}
