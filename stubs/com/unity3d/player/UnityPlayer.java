// Stand-in for the Unity engine's UnityPlayer: no game runs, so each message to a scene object
// is written to the log (tag "Unity"), where a run or a test reads it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + " " + message);
    }
}
