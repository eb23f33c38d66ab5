package app.settings;

import tb.CoroutineScope;
import tb.n0_2;

final class DefaultDbInit extends jb.n_2<CoroutineScope> implements ib.a_2<CoroutineScope> {

  public static final DefaultDbInit instance = new DefaultDbInit();

  DefaultDbInit() {
    super(0);
  }

  @Override
  public final CoroutineScope j() {
    // Wraps the default context; obtaining it obtains that context first.
    return n0_2.a(ThreadPools.instance.getDefaultScope());
  }
}
