package com.lanvitor.android.jarvis.webview.connectors;

import android.text.TextUtils;

import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButton;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButtonItem;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarIndexBean;
import com.lanvitor.android.jarvis.webview.navigation.AppBar;
import com.lanvitor.android.jarvis.webview.navigation.parser.ConfigReader;
import com.lanvitor.android.jarvis.webview.navigation.parser.model.NavigationConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes a web page's navigation bar. Every change is merged into the bar's config, which is
 * then rebuilt.
 */
public class NavigationInstruction {

    private static final String LEAD_MODE = "leadMode";

    private final AppBar mAppBar;

    public NavigationInstruction(AppBar appBar) {
        mAppBar = appBar;
    }

    /**
     * @param config keys and values of NavigationConfig; absent keys keep their current values
     */
    public void updateNavigationConfig(Map<String, Object> config) {
        mAppBar.updateConfig(ConfigReader.getInstance().parseConfig(config), true);
    }

    public void setTitle(String title) {
        Map<String, Object> center = new HashMap<>();
        center.put("text", title);
        updateNavigationConfig(Collections.<String, Object>singletonMap("centerMode", center));
    }

    /**
     * Puts each button at its index (from 1) on the button's side, or after the others when it has
     * none, and shows that side.
     */
    public void updateButton(TitleBarButton button) {
        if (button.getBtn() == null) {
            return;
        }
        List<Object> btnList = currentButtons(button.getMode());
        for (TitleBarButtonItem item : button.getBtn()) {
            Map<String, Object> btn = new HashMap<>();
            btn.put("text", item.getText());
            btn.put("icon", item.getIcon());
            btn.put("click", item.getClick());
            int index = index(item.getIndex());
            if (index < 0) {
                index = btnList.size();
            }
            while (btnList.size() <= index) {
                btnList.add(null);
            }
            btnList.set(index, btn);
        }
        Map<String, Object> mode = new HashMap<>();
        mode.put("enable", true);
        mode.put("btn", btnList);
        updateNavigationConfig(Collections.<String, Object>singletonMap(button.getMode(), mode));
    }

    /**
     * Removes the button at the bean's index; the buttons after it keep their places.
     */
    public void deleteButton(TitleBarIndexBean bean) {
        List<Object> btnList = currentButtons(bean.getMode());
        int index = index(bean.getIndex());
        if (index < 0 || index >= btnList.size()) {
            return;
        }
        btnList.set(index, null);
        updateNavigationConfig(Collections.<String, Object>singletonMap(bean.getMode(),
                Collections.<String, Object>singletonMap("btn", btnList)));
    }

    private List<Object> currentButtons(String mode) {
        NavigationConfig config = mAppBar.getConfig();
        List<NavigationConfig.BtnBean> btn;
        if (LEAD_MODE.equals(mode)) {
            btn = config.getLeadMode() == null ? null : config.getLeadMode().getBtn();
        } else {
            btn = config.getTailMode() == null ? null : config.getTailMode().getBtn();
        }
        return btn == null ? new ArrayList<>() : new ArrayList<Object>(btn);
    }

    /**
     * The 0-based position of a 1-based index, or -1 when there is none.
     */
    private static int index(String index) {
        if (TextUtils.isEmpty(index) || !TextUtils.isDigitsOnly(index)) {
            return -1;
        }
        return Integer.parseInt(index) - 1;
    }
}
