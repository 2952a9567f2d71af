package com.vivo.vivogamesdk;

/**
 * Implemented by the game engine (a Unity AndroidJavaProxy) to hear of each change of the
 * device's CPU frequency-limit level while the game is registered with VivoGameSDK.
 */
public interface GameEngineCallBack {
    void notifySystemTemperature(int level);
}
