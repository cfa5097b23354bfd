/*
 * Declares the view callbacks for CVR screens: enabling CVR, showing one record alone or at a
 * given date, showing a list of date items, and showing CVR status.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import com.jaltatia.hellotp.ui.datepicker.DateItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.Date;
import java.util.List;

public interface CVRPlaybackView2 extends MvpView {
    void setCvrEnabled(boolean enable);
    void showCvrRecordAt(CameraCVRInfo record, Date date);
    void showCvrList(List<DateItemViewModel> list);
    void showCvrRecord(CameraCVRInfo cvrRecord);
    void showCvrStatus(CameraCVRStatus cvrStatus);
}
