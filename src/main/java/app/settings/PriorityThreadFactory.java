/*
 * Creates threads, each placed in the group of the thread that built the factory and given a fixed
 * name prefix, priority and daemon flag. A counter numbers the threads, so the first two from
 * factory name TM-IO are PP-TM-IO-pool-1-thread-1 and PP-TM-IO-pool-1-thread-2.
 */
package app.settings;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * A thread factory that creates named threads in the current thread group with a fixed
 * priority and daemon flag.
 */
public final class PriorityThreadFactory implements ThreadFactory {

  private final int priority;
  private final boolean daemon;
  private final AtomicInteger threadNumber = new AtomicInteger(1);
  private final ThreadGroup threadGroup;
  private final AtomicInteger threadCount = new AtomicInteger(1);
  private final String namePrefix;

  public PriorityThreadFactory(String factoryName, int priority, boolean daemon) {
    Intrinsics.checkNotNullParameter(factoryName, "factoryName");
    this.priority = priority;
    this.daemon = daemon;
    ThreadGroup currentGroup = Thread.currentThread().getThreadGroup();
    Intrinsics.checkNotNullExpressionValue(currentGroup, "currentThread().threadGroup");
    threadGroup = currentGroup;
    // threadNumber starts at 1 in every instance and is read only here, so each prefix contains
    // pool-1.
    namePrefix = "PP-" + factoryName + "-pool-" + threadNumber.getAndIncrement() +
        "-thread-";
  }

  // Bits set in mask select defaults: 2 for normal priority, 4 for non-daemon threads.
  public PriorityThreadFactory(
      String factoryName,
      int priority,
      boolean daemon,
      int mask,
      kotlin.jvm.internal.DefaultConstructorMarker marker
  ) {
    // Example: mask 6 gives NORM_PRIORITY and non-daemon whatever was passed; mask 4 keeps the
    // given priority but forces non-daemon.
    this(factoryName, (mask & 2) != 0 ? Thread.NORM_PRIORITY : priority,
        (mask & 4) != 0 ? false : daemon);
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(threadGroup, runnable,
        namePrefix + threadCount.getAndIncrement(),
        /* stacksize = */ 0L);
    // A new thread inherits daemon status and priority from the thread calling newThread, so both
    // are reset when they differ.
    if (thread.isDaemon() != daemon) {
      thread.setDaemon(daemon);
    }
    if (thread.getPriority() != priority) {
      thread.setPriority(priority);
    }
    return thread;
  }
}
