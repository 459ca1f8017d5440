/*
 * Hooks the router's protocol parsing so that each protocol it parses is recorded for inspection,
 * and then the parsing is passed on. onCreate installs a wrapping parser. The wrapper turns each
 * protocol into a RouterInfoVO, broadcasts it locally under BROAD_ACTION_ROUTE_INTERCEPTOR with
 * the VO in EXTRA_ROUTE, and puts it at the front of a shared in-memory list. The detail screen
 * reads that list through getInstance().getData(), and clearList() empties it. The stored text
 * gets a scheme prefix only if setScheme has run first. onPluginClick opens the screen.
 */
package com.lanvitor.library.routeplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvitor.android.router.core.QueryString;
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.library.routeplugin.data.RouterInfoVO;
import com.lanvitor.library.routeplugin.ui.RouterDetailActivity;
import com.lanvitor.library.routeplugin.utils.Utils;
import com.lanvitor.watchdog.service.data.PluginInfo;
import com.lanvitor.watchdog.service.helper.Plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RouterPlugin implements Plugin {

    public static final String BROAD_ACTION_ROUTE_INTERCEPTOR = "BROAD_ACTION_ROUTE_INTERCEPTOR";
    public static final String EXTRA_ROUTE = "route_protocol";
    /**
     * Holds the value Router.setProtocolParser returns when the wrapper is installed. When it is
     * non-null, it both re-encodes the protocol for display and does the real parsing. When it is
     * null, Router.DEFAULT_PROTOCOL_PARSER parses instead.
     */
    private Router.ProtocolParser mProtocolParser;

    /**
     * Static, and null until setScheme runs. While it is null, recorded protocols get no scheme
     * prefix.
     */
    private static String mScheme;
    private static RouterPlugin INSTANCE = new RouterPlugin();
    /**
     * Newest-first list of every capture since the last clearList. getData returns this live list,
     * not a copy.
     */
    private List<RouterInfoVO> mData = new ArrayList<>();

    private RouterPlugin() {
    }

    public static RouterPlugin getInstance() {
        return INSTANCE;
    }

    public List<RouterInfoVO> getData() {
        return mData;
    }

    public void clearList() {
        mData.clear();
    }

    private Context mContext;


    public void setScheme() {
        mScheme = Sdk.getHostInfo().getScheme();
    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;

        mProtocolParser = Router.setProtocolParser(new Router.ProtocolParser() {
            @Override
            public RouteIntent[] parse(String protocol) throws Exception {

                String parseProtocol = protocol;

                if (mProtocolParser != null) {
                    // 自定义解析器解析
                    RouteIntent[] intents = mProtocolParser.parse(protocol);
                    // The custom parser's result is rebuilt into text by toString. The record then
                    // shows the method/module?query form of what was parsed, not the raw input
                    // string.
                    parseProtocol = RouterPlugin.this.toString(intents);
                }

                RouterInfoVO vo = new RouterInfoVO();
                vo.protocol = (mScheme == null ? "" : mScheme + "://") + parseProtocol;

                Intent intent = new Intent(BROAD_ACTION_ROUTE_INTERCEPTOR);
                intent.putExtra(EXTRA_ROUTE, vo);
                // Listeners such as an open detail screen get each capture at once, in addition to
                // the list.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                // Inserting at index 0 keeps the list newest first.
                mData.add(0, vo);

                if (mProtocolParser == null) {
                    return Router.DEFAULT_PROTOCOL_PARSER.parse(protocol);
                }

                return mProtocolParser.parse(protocol);
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public PluginInfo getPlugininfo() {
        return new PluginInfo("抓协议", "测试工具", "抓取跳转协议", "pluginDev", null, "https://assets.example/assets/img/plugin/plugin_protocol.png", null);
    }

    @Override
    public void onPluginClick(View view) {
        Intent intent = RouterDetailActivity.newIntent(mContext);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Encodes intents as methodName/module1/module2...?query. All intents must share one method
     * name, and an empty array fails at intents[0]. For example, method "open" with modules "a"
     * and "b", and params {x=1} and {x=1,y=2}, give "open/a/b?" plus the form encoding of
     * {x=1,y=2}.
     */
    public String toString(RouteIntent... intents) throws Exception {
        String methodName = intents[0].getMethodName();

        StringBuilder sb = new StringBuilder(533);
        sb.append(methodName);

        // LinkedHashMap keeps the parameters in first-seen order across all intents.
        Map<String, Object> params = new LinkedHashMap<>();
        for (RouteIntent intent : intents) {
            if (!methodName.equals(intent.getMethodName())) {
                throw new IllegalArgumentException("can't encode to string with multiple method names");
            }
            sb.append('/').append(intent.getModuleName());

            if (intent.hasParams()) {
                Map<String, Object> params2 = intent.isRawParams() ?
                        QueryString.parse(intent.getRawParams(), true) : intent.getParams();
                for (Map.Entry<String, Object> entry : params2.entrySet()) {
                    // A key repeated across intents is allowed only with an equal value (by
                    // Utils.equals). A different value throws.
                    if (params.containsKey(entry.getKey())) {
                        if (!Utils.equals(params.get(entry.getKey()), entry.getValue())) {
                            throw new IllegalArgumentException("conflict param: " + entry.getKey());
                        }
                    } else {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        return sb.toString() + "?" + QueryString.toFormString(params, null);
    }
}
