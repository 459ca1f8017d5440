/*
 * Keeps a process-wide map from event name to observers. registerObserver and unregisterObserver
 * change it under the instance lock. postEvent copies the list for a name and then calls each
 * observer on the posting thread, outside the lock.
 */
package com.lanvitor.android.jarvis.webview.core.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named notifications between web pages and native code: an event posted under a name reaches
 * every observer registered under that name.
 */
public final class JarvisEventStation {

    private static final JarvisEventStation INSTANCE = new JarvisEventStation();

    /**
     * A name's list stays in the map after its last observer leaves. Registering one observer
     * twice under a name keeps a single entry.
     */
    private final Map<String, List<Observer>> mObservers = new HashMap<>();

    private JarvisEventStation() {
    }

    public static JarvisEventStation getInstance() {
        return INSTANCE;
    }

    public synchronized void registerObserver(String name, Observer observer) {
        List<Observer> list = mObservers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            mObservers.put(name, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void unregisterObserver(String name, Observer observer) {
        List<Observer> list = mObservers.get(name);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void postEvent(String name, Map<String, Object> data) {
        List<Observer> list;
        synchronized (this) {
            List<Observer> observers = mObservers.get(name);
            // The copy lets an observer register or unregister from inside onEvent without a
            // ConcurrentModificationException. It also keeps the lock free while callbacks run.
            list = observers == null ? new ArrayList<Observer>() : new ArrayList<>(observers);
        }
        for (Observer observer : list) {
            observer.onEvent(name, data);
        }
    }

    public interface Observer {
        void onEvent(String name, Map<String, Object> data);
    }
}
