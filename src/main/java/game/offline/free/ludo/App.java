/*
 * Application subclass that runs the base class's startup, then its own prepare hook.
 */
package game.offline.free.ludo;

import base.BaseApplication;

public final class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        prepare();
    }

    private final void prepare() {
    }

}
