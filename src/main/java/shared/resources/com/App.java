/*
 * Saves the Application that Android creates in a static field, so getAppContext can return it
 * from anywhere; it returns null before creation.
 */
package shared.resources.com;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    private static App instance;

    public App() {
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

}
