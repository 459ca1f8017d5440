/*
 * Holds one WebView console message: a severity level, the message text, the source id, the line
 * number and a creation time stored as a string. The nested enum maps platform console level names
 * onto its own labels, and falls back to DEFAULT for anything it does not know.
 */
package com.lanvitor.android.appcenter.hybridplugin.data;

import android.webkit.ConsoleMessage;

public class HybridLogConsole {
    /**
     * Decimal string of the creation time in milliseconds; HybridLogConsoleAdapter parses it back
     * with Long.parseLong, so setTimeStamp must keep it numeric.
     */
    private String timeStamp=""+System.currentTimeMillis();
    private ConsoleLevel level;
    private String mMessage;
    private String mSourceId;
    private String mLineNumber;

    public ConsoleLevel getLevel() {
        return level;
    }

    public void setLevel(ConsoleLevel level) {
        this.level = level;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmSourceId() {
        return mSourceId;
    }

    public void setmSourceId(String mSourceId) {
        this.mSourceId = mSourceId;
    }

    public String getmLineNumber() {
        return mLineNumber;
    }

    public void setmLineNumber(String mLineNumber) {
        this.mLineNumber = mLineNumber;
    }

    public HybridLogConsole(ConsoleLevel level, String message, String sourceId, String lineNumber) {
        this.level = level;
        this.mMessage = message;
        this.mSourceId = sourceId;
        this.mLineNumber = lineNumber;
    }
    public enum ConsoleLevel{
        TIP("TIP"),LOG("LOG"),WARNING("WARNING"),
        /**
         * DEFAULT's label is "Default", not upper case like the other labels.
         */
        ERROR("ERROR"),DEBUG("DEBUG"),DEFAULT("Default");
       private String level;
        ConsoleLevel(String level){
            this.level=level;
        }
        @Override
        public String toString() {
            return level;
        }

        /**
         * Compares against the names of WebView's ConsoleMessage.MessageLevel, for example
         * "WARNING" gives WARNING; any other text, including null, gives DEFAULT.
         */
        public static ConsoleLevel getConsoleLevel(String message){
            if(ConsoleMessage.MessageLevel.TIP.toString().equals(message)){
                return TIP;
            }else if(ConsoleMessage.MessageLevel.LOG.toString().equals(message)){
                return LOG;
            }else if(ConsoleMessage.MessageLevel.WARNING.toString().equals(message)){
                return WARNING;
            }else if(ConsoleMessage.MessageLevel.ERROR.toString().equals(message)){
                return ERROR;
            }else if(ConsoleMessage.MessageLevel.DEBUG.toString().equals(message)){
                return DEBUG;
            }
            return DEFAULT;
        }
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Gives text like "123 [LOG] hi at [lineNUmber 3] in app.js".
        return timeStamp+" [" + level + "] " + mMessage + " at [lineNUmber " + mLineNumber + "] in " + mSourceId;
    }
}
