package base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the running instance so that code without a Context of
 * its own (data stores, dialogs, the database) can reach the application context.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
