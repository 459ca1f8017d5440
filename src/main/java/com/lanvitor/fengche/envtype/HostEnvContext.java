package com.lanvitor.fengche.envtype;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts set for this run by name (e.g. "msgCenter"); a name without an entry keeps its default.
 */
public class HostEnvContext {

    private static final HostEnvContext INSTANCE = new HostEnvContext();

    private final Map<String, Object> hostMap = new HashMap<>();

    public static HostEnvContext getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getHostMap() {
        return hostMap;
    }
}
