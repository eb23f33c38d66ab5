package app.settings;

import tb.p1_2;
import tb.t2_2;

/**
 * Context tied to the IO executor from ThreadPools.
 */
final class IoScopeInit extends jb.n_2<ab.g_2> implements ib.a_2<ab.g_2> {

  public static final IoScopeInit instance = new IoScopeInit();

  IoScopeInit() {
    super(0);
  }

  @Override
  public final ab.g_2 j() {
    // Needs the ThreadPools static initializer finished before this runs.
    return t2_2.b(null, 1, null)
        .j0(p1_2.a(ThreadPools.instance.getIoExecutor()));
  }
}
