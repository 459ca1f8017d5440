// Stand-in for the JockeyJS copy (com.jockey): receives the payload of an event that the page sends.
package com.jockey;

import java.util.Map;

public interface JockeyHandler {
    void perform(Map<Object, Object> payload);
}
