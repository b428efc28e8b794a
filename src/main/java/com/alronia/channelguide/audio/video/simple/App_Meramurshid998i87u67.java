/*
 * Application subclass that only runs the base startup and hands out a fixed log tag through a
 * static getter.
 */
package com.alronia.channelguide.audio.video.simple;

import android.app.Application;

public class App_Meramurshid998i87u67 extends Application {
    private static final String TAG = " Collection";
    public static int GENERAL_TRACKER =0;







    public void onCreate() {


        super.onCreate();
    }

    public static String getTag() {
        return TAG;
    }



}
