/*
 * Submits a report about some item and loads the report categories for a screen. Both methods read
 * their inputs from the view at call time: the submission takes type, id, phone, reason and
 * description, the category request only the type. Results go back through view callbacks, and a
 * category failure shows the network-failure status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OtherReportCategoryBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ReportContainer;
import com.lanvitor.apps.roadc.interfaces.model.ReportViewImpl;

import java.lang.ref.WeakReference;

public class ReportPresenterImpl extends BasePresenter<ReportContainer.ReportView> implements ReportContainer.ReportPresenter {

    private ReportContainer.ReportView<OtherReportCategoryBean> reportView;
    private ReportContainer.ReportModel reportModel;

    public ReportPresenterImpl(WeakReference<ReportContainer.ReportView> reportView) {
        super(reportView);
        this.reportView = getView();
        this.reportModel = new ReportViewImpl();
    }


    @Override
    public void handleOtherReport() {
        if (reportView != null) {
            // All five values come straight from the view and are sent as given, empty or not.
            String type = reportView.getType();
            String id = reportView.getId();
            String phone = reportView.getPhone();
            String reason = reportView.getReason();
            String description = reportView.getDescription();
            if (reportModel != null) {
                // The raw BaseResponse means success carries no payload used here; reaching
                // onSuccess is enough to report the submission as done.
                reportModel.otherReport(type, id, phone, reason, description, new DefaultModelListener<ReportContainer.ReportView, BaseResponse>(reportView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (reportView != null) {
                            reportView.otherReportSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        }
    }

    @Override
    public void handleOtherReportCategory() {
        if (reportView != null) {
            // Only the type is read, so the categories can be requested before any other report
            // field is filled in.
            String type = reportView.getType();
            if (reportModel != null) {
                reportModel.otherReportCategory(type, new DefaultModelListener<ReportContainer.ReportView, BaseResponse<OtherReportCategoryBean>>(reportView) {
                    @Override
                    public void onSuccess(BaseResponse<OtherReportCategoryBean> response) {
                        if (reportView != null) {
                            // Category data is passed to the view as received.
                            reportView.otherReportCategorySuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (reportView != null) {
                            reportView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }

        }
    }
}
