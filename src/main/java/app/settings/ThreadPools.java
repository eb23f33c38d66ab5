/*
 * Owns the app's three thread pools and lazily builds coroutine contexts and scopes on top of
 * them, all reached through the singleton instance. Static initialization creates the pools first
 * and then the executor fields. The first call to a context getter runs its init class; the
 * heavy-task, high-priority and IO ones read their executor back through instance. Each Db getter
 * wraps its context in a scope sharing the same SupervisorJob. Each lazy is synchronized, so
 * concurrent first reads build one value.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.LazyKt;

public final class ThreadPools {

  public static final ThreadPools instance = new ThreadPools();
  public static final int threadLimit = 8;

  private static final int cpuCount = Runtime.getRuntime().availableProcessors();
  // Twice the processor count, capped at 6.
  private static final int poolSize = kotlin.ranges.RangesKt.coerceAtMost(cpuCount * 2, 6);
  /**
   * Posts sent through this handler run on the main thread.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  private static final Executor heavyTaskExecutor;
  private static final Executor ioExecutor;
  private static final Executor highPriorityExecutor;
  /**
   * Core size is poolSize*2. With an unbounded queue, extra tasks wait instead of creating threads
   * beyond the core, so the 200 maximum and 100 ms keep-alive do not come into play. Example: 4
   * processors give poolSize 6 and 12 core threads.
   */
  private static ExecutorService heavyTaskPool = new ThreadPoolExecutor(
      poolSize * 2, 200,
      100L, TimeUnit.MILLISECONDS,
      new LinkedBlockingDeque<>(),
      new PriorityThreadFactory("TM-HT", 0, false, 6, null)
  );
  /**
   * Mask 4 keeps MAX_PRIORITY and forces non-daemon threads; core size equals poolSize.
   */
  private static ExecutorService highPriorityPool = new ThreadPoolExecutor(
      poolSize, 200,
      100L, TimeUnit.MILLISECONDS,
      new LinkedBlockingDeque<>(),
      new PriorityThreadFactory("TM-HP", Thread.MAX_PRIORITY, false, 4, null)
  );
  /**
   * Mask 6 overrides the 0 priority with NORM_PRIORITY, so IO threads run at normal priority.
   */
  private static ExecutorService ioPool = new ThreadPoolExecutor(
      poolSize, 200,
      100L, TimeUnit.MILLISECONDS,
      new LinkedBlockingDeque<>(),
      new PriorityThreadFactory("TM-IO", 0, false, 6, null)
  );

  static {
    // Runs after the pool initializers above, since static initializers execute in text order, so
    // each executor field points at a built pool.
    heavyTaskExecutor = heavyTaskPool;
    ioExecutor = ioPool;
    highPriorityExecutor = highPriorityPool;
  }

  /**
   * Each context comes from the matching init class below, which reads the executors through
   * instance.
   */
  private static final kotlin.Lazy heavyTaskContext =
      LazyKt.lazy(HeavyTaskScopeInit.instance);
  private static final kotlin.Lazy highPriorityContext =
      LazyKt.lazy(HighPriorityScopeInit.instance);
  private static final kotlin.Lazy ioContext =
      LazyKt.lazy(IoScopeInit.instance);
  private static final kotlin.Lazy defaultContext =
      LazyKt.lazy(DefaultScopeInit.instance);
  /**
   * The Db scopes wrap the matching context getters, so obtaining one also obtains its base.
   */
  private static final kotlin.Lazy defaultDb =
      LazyKt.lazy(DefaultDbInit.instance);
  private static final kotlin.Lazy heavyTaskDb =
      LazyKt.lazy(HeavyTaskDbInit.instance);
  private static final kotlin.Lazy ioDb =
      LazyKt.lazy(IoDbInit.instance);
  private static final kotlin.Lazy highPriorityDb =
      LazyKt.lazy(HighPriorityDbInit.instance);
  /**
   * Main-thread context and scope, for work that touches views or LiveData values.
   */
  private static final kotlin.Lazy uiContext =
      LazyKt.lazy(UiContextInit.instance);
  private static final kotlin.Lazy mainScope =
      LazyKt.lazy(MainScopeInit.instance);

  private ThreadPools() {
  }

  public Executor getHeavyTaskExecutor() {
    return heavyTaskExecutor;
  }

  public Executor getHighPriorityExecutor() {
    return highPriorityExecutor;
  }

  public Executor getIoExecutor() {
    return ioExecutor;
  }

  public kotlin.coroutines.CoroutineContext getHighPriorityContext() {
    return (kotlin.coroutines.CoroutineContext) highPriorityContext.getValue();
  }

  public kotlin.coroutines.CoroutineContext getHeavyTaskContext() {
    return (kotlin.coroutines.CoroutineContext) heavyTaskContext.getValue();
  }

  public kotlin.coroutines.CoroutineContext getIoContext() {
    return (kotlin.coroutines.CoroutineContext) ioContext.getValue();
  }

  public CoroutineScope getHeavyTaskDb() {
    return (CoroutineScope) heavyTaskDb.getValue();
  }

  public CoroutineScope getHighPriorityDb() {
    return (CoroutineScope) highPriorityDb.getValue();
  }

  public CoroutineScope getIoDb() {
    return (CoroutineScope) ioDb.getValue();
  }

  /**
   * Same object on every call; cancelling it also cancels the SupervisorJob inside
   * getDefaultContext's value.
   */
  public CoroutineScope getDefaultDb() {
    return (CoroutineScope) defaultDb.getValue();
  }

  public kotlin.coroutines.CoroutineContext getDefaultContext() {
    return (kotlin.coroutines.CoroutineContext) defaultContext.getValue();
  }

  public kotlin.coroutines.CoroutineContext getUiContext() {
    return (kotlin.coroutines.CoroutineContext) uiContext.getValue();
  }

  /**
   * MainScopeInit builds this value on the first call; later calls return the same scope.
   */
  public CoroutineScope getMainScope() {
    return (CoroutineScope) mainScope.getValue();
  }

  Handler getMainHandler() {
    return mainHandler;
  }

}
