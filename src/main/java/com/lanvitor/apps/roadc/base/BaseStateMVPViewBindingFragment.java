package com.lanvitor.apps.roadc.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * BaseStateMVPFragment whose content is reached through its ViewBinding class VB: initView binds
 * VB to the inflated getLayoutId() layout, then calls onViewBound.
 */
public abstract class BaseStateMVPViewBindingFragment<VB extends ViewBinding, V extends IBaseView, T extends BasePresenter<V>>
        extends BaseStateMVPFragment<V, T> {

    protected VB viewBinding;

    @Override
    public void initView(View view) {
        viewBinding = bindLayout(this, BaseStateMVPViewBindingFragment.class, view);
        onViewBound();
    }

    /**
     * Called once viewBinding is set.
     */
    public abstract void onViewBound();

    /**
     * Binds the ViewBinding class that owner's class gives as the first type argument of base to
     * the root of the layout inflated under container: the first view, breadth first, whose
     * bind(View) finds all the binding's views.
     */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B bindLayout(Object owner, Class<?> base, View container) {
        Class<?> c = owner.getClass();
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        Method bind;
        try {
            bind = ((Class<?>) type).getMethod("bind", View.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(type + " has no bind(View)", e);
        }
        Deque<View> queue = new ArrayDeque<>();
        addChildren(queue, container);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            try {
                return (B) bind.invoke(null, view);
            } catch (InvocationTargetException e) {
                // a view of the layout is missing under this one, or the root type differs
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            addChildren(queue, view);
        }
        throw new IllegalStateException("no layout of " + type + " under " + container);
    }

    private static void addChildren(Deque<View> queue, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                queue.add(group.getChildAt(i));
            }
        }
    }
}
