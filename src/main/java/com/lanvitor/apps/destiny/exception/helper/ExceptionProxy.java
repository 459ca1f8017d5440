/*
 * Lazily created singleton that forwards IBugger calls to the one BugtagsUtil it owns; init skips
 * empty maps, and sendException always forwards.
 */
package com.lanvitor.apps.destiny.exception.helper;

import com.lanvitor.apps.destiny.exception.bugUtils.BugtagsUtil;
import com.lanvitor.apps.destiny.exception.interfaces.IBugger;

import java.util.Map;

public class ExceptionProxy implements IBugger {
    private BugtagsUtil mBugtagsUtil;
    private static volatile ExceptionProxy INSTANCE;

    private ExceptionProxy(){
        mBugtagsUtil = new BugtagsUtil();
    }
    public static   ExceptionProxy getInstance(){
        // Double-checked locking: volatile INSTANCE makes the unlocked check see a fully built
        // object, and the locked recheck stops two threads each creating one.
        if (INSTANCE == null){
            synchronized (ExceptionProxy.class){
                if (INSTANCE == null){
                    INSTANCE = new ExceptionProxy();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void init(Map<String, String> arg) {
        if (arg.isEmpty()){
            return;
        }
        mBugtagsUtil.init(arg);
    }

    @Override
    public void sendException(Exception e) {
        mBugtagsUtil.sendException(e);
    }
}
