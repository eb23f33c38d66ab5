package app.settings;

import tb.p1_2;
import tb.t2_2;

/**
 * Context whose work is tied to the heavy-task executor.
 */
final class HeavyTaskScopeInit extends jb.n_2<ab.g_2> implements ib.a_2<ab.g_2> {

  public static final HeavyTaskScopeInit instance = new HeavyTaskScopeInit();

  HeavyTaskScopeInit() {
    super(0);
  }

  @Override
  public final ab.g_2 j() {
    // Needs the ThreadPools static initializer to have finished, so the executor is set.
    return t2_2.b(null, 1, null)
        .j0(p1_2.a(ThreadPools.instance.getHeavyTaskExecutor()));
  }
}
