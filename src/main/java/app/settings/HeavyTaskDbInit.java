package app.settings;

import tb.CoroutineScope;
import tb.n0_2;

/**
 * CoroutineScope over the heavy-task context from ThreadPools.
 */
final class HeavyTaskDbInit extends jb.n_2<CoroutineScope> implements ib.a_2<CoroutineScope> {

  public static final HeavyTaskDbInit instance = new HeavyTaskDbInit();

  HeavyTaskDbInit() {
    super(0);
  }

  @Override
  public final CoroutineScope j() {
    // Calls the scope getter, so the base context is obtained first.
    return n0_2.a(ThreadPools.instance.getHeavyTaskScope());
  }
}
