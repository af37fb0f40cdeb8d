package com.ixridex.surahyaseenlocalized.listeners;

/**
 * Told by PhoneCallReceiver of every phone state change, so that playback can be paused.
 */
public interface PhoneStateListener {

    /**
     * Called for each phone state change, not only when a call comes in.
     */
    void callReceived();
}
