/*
 * Debug logging helpers over android.util.Log. The d, e, w and i methods check isDebug, while
 * maxLog and printJson log regardless. Info output goes through maxLog, which splits long messages
 * into 4000-character chunks. printJson pretty-prints JSON between separator lines and falls back
 * to the raw text.
 */
package com.lanvitor.apps.roadc.networklib.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {
    /**
     * Public and mutable, so setting it false silences d, e, w and i for the whole process.
     */
    public static boolean isDebug = true;
    public static final String TAG = LogUtils.class.getSimpleName();
    /**
     * printJson logs any message starting with either marker unchanged, without parsing it.
     */
    private static final String START_POST = "--> END POST";
    private static final String END_POST = "<-- END HTTP";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public LogUtils() {
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }

    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }

    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }

    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }

    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }

    }

    public static void i(String msg) {
        if (isDebug) {
            maxLog(TAG, msg);
        }

    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            maxLog(tag, msg);
        }

    }

    /**
     * Splits text into 4000-character pieces so long bodies are not cut by the platform log limit.
     * For a 9000-character message, chunkCount is 2 and the loop logs [0,4000), [4000,8000) and
     * [8000,9000); the last piece runs to the end because max 12000 passes the length.
     */
    public static void maxLog(String tag, String msg) {
        if (msg.length() > 4000) {
            Log.i(tag, "sb.length = " + msg.length());
            int chunkCount = msg.length() / 4000;

            for (int i = 0; i <= chunkCount; ++i) {
                int max = 4000 * (i + 1);
                if (max >= msg.length()) {
                    Log.i(tag, "chunk " + i + " of " + chunkCount + ":" + msg.substring(4000 * i));
                } else {
                    Log.i(tag, "chunk " + i + " of " + chunkCount + ":" + msg.substring(4000 * i, max));
                }
            }
        } else {
            Log.i(tag, msg);
        }

    }

    /**
     * Tries org.json first: text starting with { or [ is re-serialized with a 4-space indent, and
     * any other text is kept as is before the Gson check.
     */
    public static void printJson(String tag, String msg) {
        if (!msg.startsWith(START_POST) && !msg.startsWith(END_POST)) {
            String jsonmsg = msg;
            try {
                if (msg.startsWith("{")) {
                    JSONObject messageJo = new JSONObject(msg);
                    jsonmsg = messageJo.toString(4);
                } else if (msg.startsWith("[")) {
                    JSONArray messageJa = new JSONArray(msg);
                    jsonmsg = messageJa.toString(4);
                }
            } catch (JSONException e) {
                if (isGoodJson(msg)) {
                    printLine(tag, true);
                    String[] lines = new String[0];
                    if (LINE_SEPARATOR != null) {
                        lines = msg.split(LINE_SEPARATOR);
                    }

                    for (String line : lines) {
                        Log.i(tag, "║" + line);
                    }

                    printLine(tag, false);
                    return;
                }
                Log.i(tag, msg);
                return;
            } catch (Throwable t) {
                Log.i(tag, msg);
                throw t;
            }

            // Each line of the formatted text is prefixed with ║ and logged separately, between
            // printLine calls.
            if (isGoodJson(jsonmsg)) {
                printLine(tag, true);
                String[] lines = new String[0];
                if (LINE_SEPARATOR != null) {
                    lines = jsonmsg.split(LINE_SEPARATOR);
                }

                for (String line : lines) {
                    Log.i(tag, "║" + line);
                }

                printLine(tag, false);
            } else {
                Log.i(tag, msg);
            }

        } else {
            Log.i(tag, msg);
        }
    }

    private static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.e(tag, "Http---------------------");
        } else {
            Log.e(tag, "Http---------------------");
        }

    }

    /**
     * Null or empty text is never good JSON; otherwise the result is true exactly when Gson's
     * JsonParser parses the text without a JsonParseException.
     */
    private static boolean isGoodJson(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        } else {
            try {
                JsonParser parser = new JsonParser();
                parser.parse(msg);
                return true;
            } catch (JsonParseException e) {
                return false;
            }
        }
    }
}
