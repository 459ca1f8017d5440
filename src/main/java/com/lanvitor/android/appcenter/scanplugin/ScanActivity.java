/*
 * Shows a camera barcode scanner. It asks for the camera permission first and adds the scanner
 * view only once that is granted, with a menu action for typing the content by hand instead.
 * Callers must build the Intent through newIntent, which stores the result callback in a static
 * field read by both handleResult and the manual dialog's confirm button. A decoded or typed text
 * is handed to that callback and the activity then finishes; the camera starts in onResume and
 * stops in onPause only when the scanner view exists.
 */
package com.lanvitor.android.appcenter.scanplugin;

import android.Manifest;
import androidx.appcompat.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫码
 *
 */
public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private RxPermissions mRxPermissions;
    private ZXingScannerView mScannerView;
    private ViewGroup viewParent;
    private Disposable mDisposable;
    private AlertDialog mEditDialog;
    /**
     * Static, so the last listener passed to newIntent is the one every instance uses, and it
     * stays referenced after the activity finishes until replaced.
     */
    private static OnScanConfig mListener;
    private ProgressDialog dialogHelper;

    /**
     * Stores the listener before returning the Intent; starting ScanActivity any other way leaves
     * whatever listener was set earlier, or null.
     */
    public static Intent newIntent(Context context, OnScanConfig listener) {
        mListener = listener;
        return new Intent(context, ScanActivity.class);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar takes the plugin's dark primary color; setStatusBarColor exists only
            // from Lollipop, hence the version check.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.scanplugin_colorPrimaryDark));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // clear the light status bar flag
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                // Clearing this bit makes the status bar icons light, so they stay visible on the
                // dark color.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanplugin_activity_scanplugin);

        mRxPermissions = new RxPermissions(this);
        viewParent = findViewById(R.id.fl_content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("扫一扫");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Everything camera-related waits on this request; if it is denied, mScannerView and
        // dialogHelper stay null for the activity's lifetime.
        requestPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scan_menu_index, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_edit) {
            showAlertDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showAlertDialog() {
        // Built once and reused, so the input keeps its previous text when reopened and the click
        // listener is attached only once.
        if (mEditDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.scanplugin_dialog, null);
            View confirmButton = dialogView.findViewById(R.id.scan_confirm);
            final TextInputEditText contentInput = dialogView.findViewById(R.id.scan_content_input);
            mEditDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click is ignored and the dialog stays open.
                    if (mListener == null) {
                        return;
                    }
                    // The typed text is passed as it is, empty or not, and the activity then
                    // finishes.
                    mListener.onScanResult(ScanActivity.this, contentInput.getEditableText().toString());
                    finish();
                }
            });
        }
        mEditDialog.show();
    }

    private void requestPermission() {
        // Kept so that onDestroy can dispose the subscription and stop a late permission result
        // from reaching a finished activity.
        mDisposable = mRxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                // Builds the scanner only when the camera permission is granted.
                if (isGranted) {
                    initScanView();
                } else {
                    // On denial only a toast is shown; the activity stays open with no scanner,
                    // though the manual entry menu still works.
                    Toast.makeText(ScanActivity.this, "未获得相机权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initScanView() {
        // Anonymous subclass, so the scanner uses CustomViewFinderView for its frame overlay
        // instead of the library default.
        mScannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };   // Programmatically initialize the scanner view
        // Created together with the scanner, so handleResult, which runs only once the scanner
        // exists, finds it non-null.
        dialogHelper = new ProgressDialog(this);
        dialogHelper.setMessage("正在加载.....");
        dialogHelper.setCancelable(true);
        dialogHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Inserted at index 0, so it is drawn beneath any children already in fl_content.
        viewParent.addView(mScannerView, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        if (mScannerView != null) {
            mScannerView.setResultHandler(this);
            // Start camera on resume
            mScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop camera on pause
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing ends the permission subscription, and dismissing the progress dialog keeps its
        // window from outliving the activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The progress dialog is shown for every result and dismissed at the end on every path;
        // the null-listener branch dismisses early because it returns.
        dialogHelper.show();
        if (TextUtils.isEmpty(rawResult.getText())) {
            // An empty decode is ignored; resumeCameraPreview registers this handler again so the
            // scanner keeps delivering results.
            mScannerView.resumeCameraPreview(this);
        } else {
            if (mListener == null) {
                dialogHelper.dismiss();
                mScannerView.resumeCameraPreview(this);
                return;
            }
            // The listener runs before finish, with this activity as its Context, so it can start
            // another screen from here.
            mListener.onScanResult(ScanActivity.this, rawResult.getText());
            Log.d("ScanPlygin", "QR Code = " + rawResult.getText());
            finish();
        }
        dialogHelper.dismiss();
    }

    /**
     * 扫描框绘制
     */
    private static class CustomViewFinderView extends ViewFinderView {
        /**
         * The hint text is drawn centered below the square frame, and its bounds are measured once
         * in init.
         */
        private static final String TEXT = "请将二维码放在取景框内";
        private static final int LINE_WIDTH = 10;
        private static final float OFFSET = 40f;
        private static final long DURATION = 1500;
        private static final int FRAME_RATE = 60;
        private static final float MS_PER_FRAME = 1000f / FRAME_RATE;
        private static final int TEXT_SIZE_SP = 14;


        /**
         * Antialiased paint used only for the hint text.
         */
        private final Paint fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint();
        private final Rect textBounds = new Rect();
        private Shader lineShader;
        private int lineOffset;
        private int speed;
        /**
         * Cached copy of the library's framing rectangle, set in onSizeChanged; it stays null
         * until the view first gets a non-zero size.
         */
        private Rect framingRect;

        public CustomViewFinderView(Context context) {
            super(context);
            init();
        }

        public CustomViewFinderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        private void init() {
            fontPaint.setColor(Color.WHITE);
            // Converts 14sp to pixels with the display's font scaling, e.g. 28px when the scaled
            // density is 2.0.
            float fontPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, getResources().getDisplayMetrics());
            fontPaint.setTextSize(fontPixelSize);
            setSquareViewFinder(true);
            setBorderColor(ContextCompat.getColor(getContext(), R.color.scanplugin_yellow));
            // The text bounds are measured once here and reused by every draw to center and place
            // the hint.
            fontPaint.getTextBounds(TEXT, 0, TEXT.length(), textBounds);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {
            super.onSizeChanged(w, h, oldW, oldH);
            // A zero dimension means no framing rectangle can be laid out yet, so the cached value
            // stays as it was.
            if (w == 0 || h == 0) {
                return;
            }
            framingRect = getFramingRect();
            // The offset is derived from the frame width the library first computed; e.g. w 1080
            // with a 900px frame gives (900 - 1080 + 200) / 2 = 10, with integer division
            // truncating.
            int innerPadding = (framingRect.width() - w + 200) / 2;
            setViewFinderOffset(innerPadding);
            // The frame is recomputed after the offset changes, so it is read again; the first
            // read reflects the old offset.
            updateFramingRect();
            framingRect = getFramingRect();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Skips the hint until onSizeChanged has produced a usable frame.
            if (framingRect == null || framingRect.width() == 0 || framingRect.height() == 0) {
                return;
            }
            drawTradeMark(canvas);
        }

        private void drawTradeMark(Canvas canvas) {
            float textIntervalY = textBounds.height() + OFFSET;
            // The baseline sits one text height plus 40px below the frame; e.g. bottom 1200 and
            // text height 38 gives y 1278.
            float textY = framingRect.bottom + textIntervalY;
            // Centers the text horizontally with integer division, e.g. left 90, frame width 900
            // and text width 420 give x 90 + 240 = 330.
            canvas.drawText(TEXT, framingRect.left + (framingRect.width() - textBounds.width()) / 2, textY, fontPaint);
        }

        private void drawLine(Canvas canvas) {
            canvas.drawRect(framingRect.left, framingRect.top + lineOffset, framingRect.left + framingRect.width(), framingRect.top + LINE_WIDTH + lineOffset, linePaint);
            lineOffset += speed;
            if (lineOffset > framingRect.height() - LINE_WIDTH) {
                lineOffset = 0;
            }
            postInvalidateDelayed((long) MS_PER_FRAME, framingRect.left - LINE_WIDTH, framingRect.top - LINE_WIDTH, framingRect.right + LINE_WIDTH, framingRect.bottom + LINE_WIDTH);
        }

    }
}
