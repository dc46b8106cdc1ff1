/*
 * Stand-in for ActiveAndroid (not served by any registry): the Application the manifest names;
 * it opens the database before any screen runs. See stubs/README.md.
 */
package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
