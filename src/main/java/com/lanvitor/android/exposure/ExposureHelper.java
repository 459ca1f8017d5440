/*
 * Records which RecyclerView rows a user has seen and clicked, submitting one exposure record per
 * row per data load and one click record per recordClick call. The constructor hooks a fling
 * listener and a scroll listener: ordinary scrolling calls checkAndSet on each onScrolled, while
 * during a fast fling scanning waits until the list settles to idle. When the visible range has
 * moved, checkAndSet marks each unseen, non-skipped row in hasBeenExposure, submits an ExposureDTO
 * through UploadManager and hands the new rows to the listener. updateExposure must be called with
 * each page so the data and flag lists stay the same length.
 */
package com.lanvitor.android.exposure;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.exposure.data.dto.ExposureDTO;
import com.lanvitor.android.exposure.data.vo.ExposureVO;
import com.lanvitor.android.sdk.dataupload.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;

public class ExposureHelper {
    /**
     * 判斷瀏覽時的滑動速度，是否為fling
     */
    private static short THRESHOLD = 1000;

    /**
     * The last scanned visible range. Both start at 0, so a first range of exactly 0..0 starts no
     * scan until it changes. A refresh in updateExposure resets them to -1.
     */
    private int preFirstVisible = 0;
    private int preLastVisible = 0;
    private String userId;
    private List<Integer> skipItemTypes;
    /**
     * One flag per index of data, kept the same length by updateExposure; true means that row's
     * exposure was already submitted since the last refresh.
     */
    private ArrayList<Boolean> hasBeenExposure = new ArrayList<>();
    /**
     * Set by a fast vertical fling and cleared when scrolling goes idle or the user drags again;
     * while true, onScrolled does no scanning.
     */
    private boolean isFling = false;
    /**
     * A refresh keeps the caller's list itself, so later pages are appended into that same list
     * object.
     */
    private List<ExposureVO> data = new ArrayList<>();
    private IExposureScrollListener exposureScrollListener;

    public ExposureHelper(String userId, RecyclerView recyclerView, List<Integer> skipItemTypes) {
        this.userId = userId;
        // A null skip list becomes empty, so every item type is reported.
        this.skipItemTypes = (skipItemTypes == null) ? new ArrayList<Integer>() : skipItemTypes;
        final float density = recyclerView.getContext().getResources().getDisplayMetrics().density;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only vertical speed counts, scaled by screen density: at density 2.0 the limit
                // is 2000 px/s, so a velocityY of -2500 marks a fling and 1500 does not.
                if (Math.abs(velocityY) > (density * THRESHOLD)) {
                    isFling = true;
                }
                // Returning false leaves the fling itself to RecyclerView; this listener only
                // observes.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (isFling) {
                    // When the fling settles, one scan covers the final position instead of every
                    // frame passed on the way.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isFling = false;
                        checkAndSet(recyclerView);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // A drag ends fling mode without scanning here; the drag's own onScrolled
                        // calls will scan.
                        isFling = false;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isFling) {
                    return;
                }
                checkAndSet(recyclerView);
            }
        });
    }

    /**
     * 刷新时清空曝光记录，加载更多时追加数据
     */
    public void updateExposure(boolean isNextPage, List<ExposureVO> data) {
        if (!isNextPage) {
            hasBeenExposure.clear();
            // Setting -1 makes the next scan see a changed range even if the list still shows
            // 0..0, which the initial 0 values would skip.
            preFirstVisible = -1;
            preLastVisible = -1;
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        //初始化新增item为false
        for (int i = hasBeenExposure.size(); i < this.data.size(); i++) {
            // E.g. 20 rows plus a page of 10 adds false flags at 20..29; after a refresh the loop
            // starts from 0.
            hasBeenExposure.add(false);
        }
    }


    /**
     * 上拉加载更多时，会走这个方法，会重新判断可见item
     */
    private void checkAndSet(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses are scanned; other layout managers produce
        // no exposures.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // The last position is clamped to the data: a layout reporting 25 with 20 rows gives
            // 19, and empty data gives -1 so the loop below runs zero times.
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition() > data.size() - 1 ?
                    data.size() - 1 :
                    linearLayoutManager.findLastVisibleItemPosition();
            boolean needSetPosition = false;
            // A scan happens only when either bound moved; scrolling that keeps the same first and
            // last rows submits nothing.
            if (preFirstVisible != firstVisibleItemPosition) {
                preFirstVisible = firstVisibleItemPosition;
                needSetPosition = true;
            }
            if (preLastVisible != lastVisibleItemPosition) {
                preLastVisible = lastVisibleItemPosition;
                needSetPosition = true;
            }
            if (needSetPosition) {
                List<ExposureVO> exposureScrollItems = new ArrayList<>();
                for (int i = preFirstVisible; i <= preLastVisible; i++) {
                    //过滤没有数据的item埋点
                    if (i >= hasBeenExposure.size() || i < 0) {
                        // Guards positions with no flag, such as -1 when nothing is visible or
                        // rows the layout shows beyond the registered data.
                        continue;
                    }
                    ExposureVO exposureScrollItem = data.get(i);
                    //过滤掉无效RecyItemType
                    int recyItemType = exposureScrollItem.getRecyItemType();
                    if (skipItemTypes.contains(recyItemType)) {
                        // Skipped types are never flagged, so they are checked again on every scan
                        // but never submitted.
                        continue;
                    }
                    if (!hasBeenExposure.get(i)) {
                        // Flagging before submitting means a row is sent at most once per load
                        // even if the submit throws, since uploadManagerSubmit swallows the error
                        // and nothing retries.
                        hasBeenExposure.set(i, true);
                        //过滤掉无效RecyItemType，外面通知外漏也需要过滤一次
                        exposureScrollItems.add(exposureScrollItem);
                        //发送埋点
                        ExposureDTO exposureScrollDTO = new ExposureDTO(userId, 1, exposureScrollItem.getObType(), exposureScrollItem.getObId(), i, exposureScrollItem.getRequestId(), exposureScrollItem.getBizcode());
                        // Type 1 here versus 2 in recordClick is the only field that separates
                        // exposure records from click records; the index sent is the position i.
                        uploadManagerSubmit(exposureScrollDTO);
                    }
                }
                //系统滑动开始，外界通知更新UI
                if (exposureScrollListener != null && !exposureScrollItems.isEmpty()) {
                    // The listener receives only rows newly flagged in this scan, in ascending
                    // position order.
                    exposureScrollListener.onExposured(exposureScrollItems);
                }
            }
        }
    }

    /**
     * 点击事件上报
     */
    public void recordClick(int position) {
        // Clicks are not deduplicated: each in-range call submits a record, while out-of-range
        // positions, including any made before updateExposure, are ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        ExposureVO exposureScrollItem = data.get(position);
        //过滤掉无效RecyItemType
        int recyItemType = exposureScrollItem.getRecyItemType();
        if (skipItemTypes.contains(recyItemType)) {
            return;
        }
        //发送埋点
        ExposureDTO exposureScrollDTO = new ExposureDTO(userId, 2, exposureScrollItem.getObType(), exposureScrollItem.getObId(), position, exposureScrollItem.getRequestId(), exposureScrollItem.getBizcode());
        uploadManagerSubmit(exposureScrollDTO);
    }

    private void uploadManagerSubmit(ExposureDTO exposureScrollDTO) {
        try {
            // Any Exception from submit is printed and dropped so scroll callbacks and click
            // handlers keep running.
            UploadManager.submit(exposureScrollDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExposureScrollListener(IExposureScrollListener exposureScrollListener) {
        // Passing null stops notifications; checkAndSet checks for null before each call.
        this.exposureScrollListener = exposureScrollListener;
    }

    public interface IExposureScrollListener {
        void onExposured(List<ExposureVO> exposureScrollItems);
    }
}
