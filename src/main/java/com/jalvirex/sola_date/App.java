/*
 * Application subclass that, each time the app process starts, constructs an EmoticonManager and
 * keeps no reference to it.
 */
package com.jalvirex.sola_date;

import android.app.Application;

import com.jalvirex.sola_date.emoticon.EmoticonManager;

public class App extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        new EmoticonManager();
    }
}
