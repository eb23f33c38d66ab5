package app.settings;

import tb.CoroutineScope;
import tb.n0_2;

/**
 * CoroutineScope over the IO context from ThreadPools.
 */
final class IoDbInit extends jb.n_2<CoroutineScope> implements ib.a_2<CoroutineScope> {

  public static final IoDbInit instance = new IoDbInit();

  IoDbInit() {
    super(0);
  }

  @Override
  public final CoroutineScope j() {
    // Calls the scope getter, obtaining the base context first.
    return n0_2.a(ThreadPools.instance.getIoScope());
  }
}
