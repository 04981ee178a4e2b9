/*
 * Broadcasts (what, obj) actions to registered ActionObservers on the main thread. notifyChanged
 * may be called from any thread. It posts a Message to a Handler on the main looper, and
 * handleMessage walks the observer list.
 */
package com.norrifen.machinestalkfms.ui.observer;

import android.database.Observable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ActionObservable extends Observable<ActionObserver> {
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            int what = msg.what;
            Object obj = msg.obj;
            // Locks the same list that android.database.Observable guards in register and
            // unregister, and walks it backwards, so the observer registered last is notified
            // first.
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onActionReceived(what, obj);
                }
            }
        }
    };

    public void notifyChanged(int what, Object user) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = user;
        mHandler.sendMessage(msg);
    }
}
