/*
 * Callback that ActionObservable invokes on the main thread with each action code and payload.
 */
package com.norrifen.machinestalkfms.ui.observer;

public interface ActionObserver {
    void onActionReceived(int what, Object obj);
}
