package app.settings;

import tb.p1_2;
import tb.t2_2;

/**
 * Context whose work is tied to the high-priority executor.
 */
final class HighPriorityScopeInit extends jb.n_2<ab.g_2> implements ib.a_2<ab.g_2> {

  public static final HighPriorityScopeInit instance = new HighPriorityScopeInit();

  HighPriorityScopeInit() {
    super(0);
  }

  @Override
  public final ab.g_2 j() {
    // Needs the ThreadPools static initializer to have finished, so the executor is set.
    return t2_2.b(null, 1, null)
        .j0(p1_2.a(ThreadPools.instance.getHighPriorityExecutor()));
  }
}
