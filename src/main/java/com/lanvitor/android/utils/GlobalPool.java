/*
 * Keeps shared objects in named groups. group(name) creates a Group the first time a name is asked
 * for and returns that same Group afterwards. Each Group holds at most one instance per Class key.
 */
package com.lanvitor.android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared instances (Gson, OkHttpClient, Retrofit ...) by type, in named groups. The Application
 * fills it at start.
 */
public class GlobalPool {

    private static final String DEFAULT = "default";
    private static final Map<String, Group> GROUPS = new HashMap<>();

    public static Group defaultGroup() {
        return group(DEFAULT);
    }

    /**
     * Synchronized so that two threads asking for a new name at once share one Group.
     */
    public static synchronized Group group(String name) {
        Group group = GROUPS.get(name);
        if (group == null) {
            group = new Group();
            GROUPS.put(name, group);
        }
        return group;
    }

    public static class Group {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        public synchronized <T> void put(Class<T> type, T instance) {
            instances.put(type, instance);
        }

        /**
         * Returns null when nothing was put under type. A later put under the same class replaces
         * the earlier one.
         */
        public synchronized <T> T get(Class<T> type) {
            return type.cast(instances.get(type));
        }
    }
}
