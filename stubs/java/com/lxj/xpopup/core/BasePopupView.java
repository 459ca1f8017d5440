// Stand-in for XPopup 1.8.x's com.lxj.xpopup.core.BasePopupView: a full-window layer that show() adds
// over the activity's decor view and dismiss() removes again.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    /** The frame that Center, Bottom and PartShadow popups inflate getImplLayoutId() into. */
    private FrameLayout implFrame;
    private boolean created;
    private boolean showing;

    private final Runnable removeTask = () -> {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(0x7F000000);
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    /** The whole layout of a direct subclass, inflated in the constructor. */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** The content layout of Center, Bottom and PartShadow popups, inflated before the first show. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    /** Runs after the popup has been removed from the window. */
    protected void onDismiss() {
    }

    /** Distance from the top of the window to the top of this layer. */
    protected int getLayerTop() {
        return 0;
    }

    /** Adds the frame for getImplLayoutId(); its height stays within popupInfo.maxHeight. */
    protected void addImplFrame(int width, int gravity) {
        implFrame = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = popupInfo.maxHeight;
                if (max > 0) {
                    int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? max : Math.min(max, MeasureSpec.getSize(heightMeasureSpec));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        addView(implFrame, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
    }

    /** Builds the content before the first show; by default inflates getImplLayoutId(). */
    protected void initPopupContent() {
        if (implFrame != null && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implFrame, true);
        }
    }

    protected FrameLayout getImplFrame() {
        return implFrame;
    }

    private View getContentView() {
        return implFrame != null ? implFrame : getChildAt(0);
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        if (getParent() != null) {
            // A dismissal still waiting to remove the view finishes now.
            removeCallbacks(removeTask);
            removeTask.run();
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated();
            }
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = getLayerTop();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
        showing = true;
        requestFocus();
        animateIn();
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            post(this::openSoftInput);
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // Removed on the next message, so that work the caller posts on this view right after
        // dismiss() still runs.
        post(removeTask);
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean kept = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed();
                if (!kept && !Boolean.FALSE.equals(popupInfo.dismissOnBackPressed)) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the content does not take stop here; outside the content they dismiss.
        if (event.getAction() == MotionEvent.ACTION_UP && !Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) {
            View content = getContentView();
            Rect rect = new Rect();
            if (content != null) {
                content.getHitRect(rect);
            }
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    private void animateIn() {
        View content = getContentView();
        PopupAnimation animation = popupInfo.popupAnimation;
        if (content == null || animation == null) {
            return;
        }
        float fromX = animation == PopupAnimation.TranslateFromRight ? 1f : 0f;
        float fromY = animation == PopupAnimation.TranslateFromBottom ? 1f : 0f;
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(250);
        content.startAnimation(in);
    }

    private void openSoftInput() {
        EditText editText = findEditText(this);
        if (editText != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
