/*
 * Keeps an in-memory log of hybrid calls as a stack of page calls, each holding a list of its
 * sub-calls, plus a capped first-in-first-out queue of console messages, all in one lazily created
 * singleton. Every stored call gets an integer stack id from a running counter. mCallMap maps that
 * id to the call, and mSourceCallIdMap maps source and front-end call id to a list of stack ids,
 * because the same call id can recur. getStackId resolves or creates these ids for push, callback
 * lookup and pop, and pop clears both maps before it removes the page call. Each change notifies
 * weakly held observers with the kind of data that changed, and no method is synchronized.
 */
package com.lanvitor.android.appcenter.hybridplugin;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogCall;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogConsole;
import com.lanvitor.android.appcenter.hybridplugin.listener.IHybridDataObserver;
import com.lanvitor.android.appcenter.hybridplugin.utils.HybridLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Hybrid 页面调用日志
 */

public class HybridLogStack {

    /**
     * Used as the starting cap for both the call map and the console queue.
     */
    private final int DEFAULT_MAX_CALL_NUM = 1000;
    private final String TAG = "HybridLogStack";

    /**
     * 存储容器发起的Call
     */
    private Stack<HybridLogCall> mCallStack;     // Hybrid 页面调用信息,以栈形式存储
    private Map<Integer, HybridLogCall> mCallMap;       // Hybrid 调用信息,以 Key(stackId) : Value(Call) 存储
    /**
     * Several stack ids collect under one call id when the same call id is pushed again, for
     * example by a later page of the same source.
     */
    private Map<HybridLogCall.HybridSource, Map<String, ArrayList<Integer>>> mSourceCallIdMap; // 根据 source : callId -> stackId 映射
    private LinkedList<HybridLogConsole> mConsoleLogQueue;//hybrid console日志队列，先进先出

    // 默认最大条数
    private int mMaxCallNum = DEFAULT_MAX_CALL_NUM;
    private int mMaxConsoleLogNum = DEFAULT_MAX_CALL_NUM;

    // 调用量
    private int mHybridCallId = 0;

    // 数据监听
    private List<WeakReference<IHybridDataObserver>> mDataObservers;

    private HybridLogStack() {
        mCallStack = new Stack<>();
        mCallMap = new ArrayMap<>();
        mSourceCallIdMap = new ArrayMap<>();
        mConsoleLogQueue = new LinkedList<>();
    }

    /**
     * No range check: a cap of 0 makes cleanAction wipe the call log on any push that finds at
     * least one entry stored.
     */
    public void setMaxCallNum(int maxCallNum) {
        mMaxCallNum = maxCallNum;
    }

    /**
     * A cap of 0 or less makes enqueueConsoleLog clear the queue on every add, so it never holds
     * more than one message.
     */
    public void setMaxConsoleLogNum(int maxConsoleLogNum) {
        mMaxConsoleLogNum = maxConsoleLogNum;
    }

    /**
     * 添加调用
     *
     * @return 入栈结果
     */
    public boolean pushHybridCall(HybridLogCall call, boolean isPageCall) {
        if (call == null) {
            return false;
        }

        // containerCall stays null for page calls, and cleanAction runs before the new entry is
        // added, so with the default cap a map holding 1001 entries is wiped and the new call
        // starts a fresh log.
        HybridLogCall containerCall = null;

        // 日志超过最大数量就主动清理
        cleanAction();

        //主动方式,自动压栈
        if (isPageCall) {
            // 容器调用发起
            HybridLogUtil.d(TAG, "pushHybridCall 页面调用压栈 " + call.getProtocol());
            // The page call is now the stack top, which getStackId uses as its container because
            // containerCall is null.
            mCallStack.push(call);
        } else {
            //被动方式
            if (mCallStack.isEmpty()) {
                // A sub-call with no page call is not stored in any map.
                HybridLogUtil.e(TAG, "pushHybridCall 当前页面堆栈无内容，跳过子调用的添加");
                return false;
            }

            // 寻找上一个页面调用
            containerCall = getContainerCallWithSource(call.getFrom());
            // Matches by source, not just the top, so an H5 sub-call is attached to the nearest H5
            // page even if an RN page is above it.
            if (containerCall == null) {
                HybridLogUtil.e(TAG, "pushHybridCall 存入子调用，当前页面栈内无调用类型为 " + call.getFrom() + " 的页面调用");
                return false;
            } else {
                if (containerCall.getSubCalls() == null) {
                    containerCall.setSubCalls(new ArrayList<HybridLogCall>());
                }
                containerCall.getSubCalls().add(call);
                HybridLogUtil.d(TAG, "pushHybridCall 存入子调用," + "当前页面调用为 " + containerCall.getProtocol() + " 子调用为 "
                        + call.getProtocol());
            }
        }

        // Always yields an id because createNewId is true; e.g. the first push of call id "c1"
        // from H5 gets id 1 and the mapping "c1" -> [1].
        Integer stackId = getStackId(call, containerCall);

        // If getStackId returned an existing id, the stored call under it is replaced.
        mCallMap.put(stackId, call);
        notifyHybridDataObserver(IHybridDataObserver.NotifyType.LOG);

        return true;
    }

    /**
     * 根据调用者类型寻找对应的栈顶容器对象
     */
    private HybridLogCall getContainerCallWithSource(HybridLogCall.HybridSource source) {
        // Walks from the last index, which is the top of the Stack, down to the bottom.
        for (int i = mCallStack.size() - 1; i >= 0; i--) {
            HybridLogCall hybridCall = mCallStack.get(i);
            if (hybridCall.getFrom().equals(source)) {
                return hybridCall;
            }
        }
        return null;
    }

    /**
     * 根据前端的callId号查找Call信息
     *
     * @param source 调用来源
     * @param callId 前端调用id
     * @return HybridLogCall 对象
     */
    public HybridLogCall getCallByCallId(HybridLogCall.HybridSource source, String callId) {
        if (TextUtils.isEmpty(callId)) {
            return null;
        }

        // 根据调用源找到对应的容器调用对象
        HybridLogCall containerCall = getContainerCallWithSource(source);
        // containerCall is null when no page of this source is stacked, and getStackId then
        // compares against the stack top; createNewId is false so a lookup never creates ids.
        Integer stackId = getStackId(containerCall, source, null, callId, false);
        if (stackId == null) {
            HybridLogUtil.e(TAG, "getCallByCallId 不存在调用id为 " + callId + " 调用源为 " + source);
            return null;
        }

        HybridLogCall call = mCallMap.get(stackId);
        if (call == null) {
            // The id list held this stack id but mCallMap had no call for it.
            HybridLogUtil.e(TAG, "getCallByCallId 堆栈映射出错！映射中存在 " + callId + " -> " + stackId + " 关系,但是堆栈中无此对象的存储!");
        }

        return call;
    }

    /**
     * 移出Stack栈顶的调用
     */
    public void popHybridCallStack() {
        if (mCallStack.isEmpty()) {
            return;
        }

        // Peeks rather than pops: the maps are cleaned first, and the page call is removed from
        // the stack only at the end.
        HybridLogCall container = mCallStack.peek();

        // Passing the page call as both container and subCall means only the entry equal to the
        // page itself can match.
        Integer containerStackId = getStackId(container, container.getFrom(), container, container.getCallId(), false);
        if (containerStackId == null) {
            HybridLogUtil.e(TAG, "popHybridCallStack 堆栈映射出错！存在容器调用 " + container.getCallId() + " 但是不存在其堆栈id");
        } else {
            // 移除mCallMap
            cleanCall(container, containerStackId);
            HybridLogUtil.d(TAG, "popHybridCallStack 映射移除 " + container.getCallId() + " -> " + containerStackId);
        }

        // 移除子调用
        ArrayList<HybridLogCall> subCalls = container.getSubCalls();
        if (subCalls == null) {
            HybridLogUtil.w(TAG, "popHybridCallStack 容器调用 " + container.getCallId() + " 中不存在子调用");
        } else {
            for (int i = 0; i < subCalls.size(); i++) {
                HybridLogCall subCall = subCalls.get(i);
                // Using this page as container and the sub-call itself as subCall picks the entry
                // for this exact sub-call even when its call id also appears under other pages.
                Integer subStackId = getStackId(container, subCall.getFrom(), subCall, subCall.getCallId(), false);
                if (subStackId == null) {
                    HybridLogUtil.e(TAG, "popHybridCallStack 堆栈映射出错！存在子调用 " + subCall.getCallId() + " 但是不存在其堆栈id");
                } else {
                    // 移除mCallMap
                    cleanCall(subCall, subStackId);
                    HybridLogUtil.d(TAG, "popHybridCallStack 容器调用 " + container.getCallId() + " -> " + containerStackId
                            + " 中移除子调用映射 " + subCall.getCallId() + " -> " + subStackId);
                }
            }
        }

        // 移除容器调用
        mCallStack.remove(container);
        HybridLogUtil.d(TAG, "popHybridCallStack 堆栈弹栈 " + container.getCallId() + " -> " + containerStackId);

        // One notification covers the page call and all its sub-calls.
        notifyHybridDataObserver(IHybridDataObserver.NotifyType.LOG);
    }

    /**
     * Only called after getStackId found stackId, which requires a non-empty id list, so the list
     * exists; an emptied list stays in the map and getStackId treats it like no mapping.
     */
    private void cleanCall(HybridLogCall call, Integer stackId) {
        // 根据调用源及调用id找到对应的堆栈id列表
        Map<String, ArrayList<Integer>> realIdMap = getRealCallIdMap(call.getFrom());
        ArrayList<Integer> stackIds = realIdMap.get(call.getCallId());
        if (stackIds.contains(stackId)) {
            // stackId is an Integer, so this is remove(Object), removing the value rather than the
            // element at that index.
            stackIds.remove(stackId);
        }

        mCallMap.remove(stackId);
    }

    /**
     * Creates the per-source map on demand so callers never get null.
     */
    private Map<String, ArrayList<Integer>> getRealCallIdMap(HybridLogCall.HybridSource source) {
        if (mSourceCallIdMap.get(source) == null) {
            mSourceCallIdMap.put(source, new ArrayMap<String, ArrayList<Integer>>());
        }
        return mSourceCallIdMap.get(source);
    }

    // 根据新调用及其容器调用,获取或生成堆栈id
    private Integer getStackId(HybridLogCall call, HybridLogCall containerCall) {
        // Push path: the new call is passed as subCall so only an entry equal to it is reused,
        // otherwise a new id is created.
        return getStackId(containerCall, call.getFrom(), call, call.getCallId(), true);
    }

    // 根据容器调用,找到其子调用 或 移出容器调用/子调用
    /**
     * @param container   容器对象
     * @param fromType    调用源
     * @param subCall     子调用对象
     * @param callId      调用id
     * @param createNewId 不存在key-id的映射时候是否创建新的stackId
     * @return 堆栈id,找不到时返回null
     */
    private Integer getStackId(HybridLogCall container, HybridLogCall.HybridSource fromType,
                               HybridLogCall subCall, String callId, boolean createNewId) {
        // Looks up the id list for source and callId; with no list a new id is created or null
        // returned, and with a list the first stored call that equals the container or is newer
        // than it, and also equals subCall when one is given, supplies the id.
        Integer stackId = null;// 当前页面的 Call 对象的堆栈id
        HybridLogCall actualContainer = null;// 当前页面的 Call 对象
        Map<String, ArrayList<Integer>> realCallIdMap = getRealCallIdMap(fromType);
        ArrayList<Integer> stackIds = realCallIdMap.get(callId);
        // A list emptied by cleanCall counts the same as no list.
        if (stackIds == null || stackIds.isEmpty()) {
            // 不存在关系映射,生成新的id
            if (createNewId) {
                stackId = ++mHybridCallId;
                stackIds = new ArrayList<>();
                stackIds.add(stackId);
                realCallIdMap.put(callId, stackIds);
                HybridLogUtil.d(TAG, "getStackId 不存在堆栈id对应实际调用id，增加 " + callId + " -> " + stackId);
                return stackId;
            } else {
                // 此Call不存在堆栈中,无法找到对应的调用id
                return null;
            }
        } else {
            // 存在关系映射,匹配Container,返回匹配到的对象的id
            if (mCallStack.isEmpty()) {
                // Pushes never reach this, since a page call is on the stack just before its id is
                // resolved and sub-calls are rejected on an empty stack.
                HybridLogUtil.e(TAG, "当前堆栈mCallStack为空，请检查代码逻辑");
                return null;
            }

            // 寻找上一个容器调用
            actualContainer = mCallStack.peek();
            // Without a container, the stack top serves as the reference for the timestamp
            // comparison.
            if (container != null) {
                actualContainer = container;
            }

            boolean isFound = false;
            for (Integer checkStackId : stackIds) {
                // Stale ids whose call was removed from mCallMap are skipped.
                HybridLogCall checkCall = mCallMap.get(checkStackId);
                if (checkCall == null) {
                    // 此处为异常情况,调用已被删除,不再处理
                    continue;
                }
                HybridLogUtil.d(TAG, "getStackId 存在堆栈id对应实际调用id " + checkCall.getCallId() +
                        " -> " + checkStackId);

                // 与父级调用相同或者时间戳比父级调用大，比如往栈中塞多个page
                if (actualContainer.equals(checkCall) || actualContainer.getTimeStamp() < checkCall.getTimeStamp()) {
                    // 当前页面的id只能对应一个
                    if (subCall == null || subCall.equals(checkCall)) {
                        // The first match in list order wins, so the oldest qualifying id is
                        // returned.
                        isFound = true;
                        stackId = checkStackId;
                        HybridLogUtil.d(TAG, "getStackId 找到当前页面的调用 " + checkCall.getCallId() +
                                " -> " + checkStackId);
                        break;
                    }
                }
            }

            // 未找到匹配的id
            if (!isFound) {
                // 不存在key-id的映射时候是否创建新的stackId
                if (createNewId) {
                    // Example: page P with call id "x" and timestamp 100 holds id 1; pushing page
                    // Q with "x" at timestamp 200 compares P against Q, which neither equals P nor
                    // is older than it, so "x" becomes [1, 2] with Q at 2.
                    stackId = ++mHybridCallId;
                    stackIds.add(stackId);
                    HybridLogUtil.w(TAG, "getStackId 未找到当前页面的调用，新增" + callId + " -> " + stackId);
                } else {
                    // 此Call不存在堆栈中,无法找到对应的调用id
                    return null;
                }
            }
        }

        return stackId;
    }

    private void cleanAction() {
        // The check is strictly greater than the cap; the console queue is left untouched and the
        // id counter restarts.
        if (mCallMap != null && mCallMap.size() > mMaxCallNum) {
            HybridLogUtil.w(TAG, "日志超过最大数量就主动清理");
            mCallMap.clear();
            mCallStack.clear();
            mSourceCallIdMap.clear();
            mHybridCallId = 0;
            notifyHybridDataObserver(IHybridDataObserver.NotifyType.LOG);
        }

    }

    public void enqueueConsoleLog(HybridLogConsole consoleLog) {
        // Reaching the cap discards the whole queue, not just the oldest message: with the default
        // 1000, the 1001st message leaves the queue holding only itself.
        if (mConsoleLogQueue.size() >= mMaxConsoleLogNum) {
            mConsoleLogQueue.clear();
        }
        HybridLogUtil.d(TAG, "enqueueConsoleLog hybridlog_ic_console_white_24dp 日志 " + consoleLog);
        mConsoleLogQueue.add(consoleLog);
        notifyHybridDataObserver(IHybridDataObserver.NotifyType.CONSOLE);
    }

    public void cleanConsoleLog() {
        mConsoleLogQueue.clear();
        notifyHybridDataObserver(IHybridDataObserver.NotifyType.CONSOLE);
    }

    /**
     * 获取当前控制台日志的拷贝
     */
    public LinkedList<HybridLogConsole> getCopiedConsoleList() {
        // Shallow copy: the list is new but the message objects are shared.
        return (LinkedList<HybridLogConsole>) mConsoleLogQueue.clone();
    }

    /**
     * Unlike cleanAction, this also empties the console queue and notifies observers with ALL.
     */
    public void clean() {
        mCallMap.clear();
        mCallStack.clear();
        mSourceCallIdMap.clear();
        mConsoleLogQueue.clear();
        mHybridCallId = 0;
        notifyHybridDataObserver(IHybridDataObserver.NotifyType.ALL);
    }

    /**
     * 获取当前压栈调用的深拷贝
     */
    public List<HybridLogCall> getCopiedCallList() {
        // Returns null rather than an empty list when nothing is stacked; items run from bottom to
        // top, each produced by HybridLogCall.clone.
        HybridLogCall[] targetArray = new HybridLogCall[0];
        if (!mCallStack.isEmpty()) {
            HybridLogCall[] hybridCalls = mCallStack.toArray(targetArray);
            if (hybridCalls.length > 0) {
                List<HybridLogCall> copiedCallList = new ArrayList<>();
                for (HybridLogCall hybridCall : hybridCalls) {
                    copiedCallList.add(hybridCall.clone());
                }

                return copiedCallList;
            }
        }

        return null;
    }

    /**
     * 数据更新通知
     */
    private void notifyHybridDataObserver(IHybridDataObserver.NotifyType notifyType) {
        // Observers that have been collected are skipped but not removed from the list.
        if (mDataObservers != null) {
            for (WeakReference<IHybridDataObserver> weakReference : mDataObservers) {
                if (weakReference.get() != null) {
                    weakReference.get().onDataChanged(notifyType);
                }
            }
        }
    }

    /**
     * 添加数据监听
     */
    public void addHybridDataObserver(IHybridDataObserver dataObserver) {
        // No duplicate check, so an observer added twice is notified twice per change.
        if (dataObserver == null) {
            return;
        }

        if (mDataObservers == null) {
            mDataObservers = new ArrayList<>();
        }

        mDataObservers.add(new WeakReference<>(dataObserver));
    }

    public static HybridLogStack getInstance() {
        return StackHolder.INSTANCE;
    }

    /**
     * Class initialization creates INSTANCE once, on the first call to getInstance.
     */
    private static class StackHolder {
        private static final HybridLogStack INSTANCE = new HybridLogStack();
    }
}
