/*
 * Declares a report submission and a load of report categories by type. The presenter's calls take
 * no arguments. The view supplies getId, getType, getReason, getDescription and getPhone. It gets
 * the category result as type M, and a bare otherReportSuc after a submission.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface ReportContainer {

    /**
     * @Description: ReportModel 层
     */
    interface ReportModel {
        void otherReport(String postId, String reasonId, String otherReason, String carNumber, String phoneNumber, DefaultModelListener listener);

        void otherReportCategory(String type,DefaultModelListener listener);
    }


    /**
     * @Description: ReportPresenter 层
     */
    interface ReportPresenter {
        void handleOtherReport();
        void handleOtherReportCategory();
    }


    /**
     * @Description: ReportView 层
     */
    interface ReportView<M> extends IBaseView {
        void otherReportSuc();
        void otherReportCategorySuc(M otherReportCategoryBean);
        String getId();
        String getType();
        String getReason();
        String getDescription();
        String getPhone();
        void showNetWorkFailedStatus(String message);
    }
}
