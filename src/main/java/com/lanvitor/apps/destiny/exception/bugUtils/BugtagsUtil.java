/*
 * Implements IBugger on the Bugtags library: init copies each map entry into Bugtags user data,
 * and sendException passes the exception straight to Bugtags.
 */
package com.lanvitor.apps.destiny.exception.bugUtils;

import com.bugtags.library.Bugtags;
import com.lanvitor.apps.destiny.exception.interfaces.IBugger;

import java.util.Iterator;
import java.util.Map;

public class BugtagsUtil implements IBugger{
    @Override
    public void init(Map<String, String> arg) {
        Iterator<String> iterator = arg.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            Bugtags.setUserData(key,arg.get(key));
        }
    }

    @Override
    public void sendException(Exception e) {
        Bugtags.sendException(e);
    }
}
