/*
 * Renders each driving record as an item_xcjl row. convert casts the item and hands it to
 * bindRecord, which first blanks all eight text views. For each trip entry, bindRecord then writes
 * the start and end addresses from the first two coordinates, start and end times formatted by
 * DateUtils, average speed, mileage and duration in whole minutes.
 */
package com.allavan.crmclientapp.android.modules.xcjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.xcjl.model.entity.DrivingDto;
import com.allavan.crmclientapp.android.util.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DrivingRecordAdapter extends BaseQuickAdapter {

    /**
     * Shared across all rows and overwritten by every bind.
     */
    String start_address = "", stop_address = "";
    /**
     * The same list passed to the base adapter.
     */
    List<DrivingDto.ResultBean.DrivingRecordsHistoryDtoBean> records;

    public DrivingRecordAdapter(@Nullable List data) {
        super(R.layout.item_xcjl, data);
        this.records = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (DrivingDto.ResultBean.DrivingRecordsHistoryDtoBean) item);
    }

    /**
     * Every entry of item.getList() writes to the same views, so the row shows only the last
     * entry. An empty list leaves the views blank.
     */
    protected void bindRecord(final BaseViewHolder helper, DrivingDto.ResultBean.DrivingRecordsHistoryDtoBean item) {

        // 'T' and 'Z' are quoted literals, so the trailing Z is matched as text and the default
        // time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        long endTime = 0;
        long minutes = 0;
        long startTime = 0;
        // Rows are reused, so without this blanking a record with no entries would keep the
        // previous row's text.
        helper.setText(R.id.tv_startAddress, "").setText(R.id.tv_Endaddress, "")
                .setText(R.id.tv_Starttime, "").setText(R.id.tv_Endtime, "")
                .setText(R.id.tv_day_time, "").setText(R.id.tv_kmh, "")
                .setText(R.id.tv_km, "").setText(R.id.tv_minute, "");
        for (int i = 0; i < item.getList().size(); i++) {

            // Indexes 0 and 1 require at least two coordinates; a shorter list throws
            // IndexOutOfBoundsException.
            start_address = item.getList().get(i).getGeometry().getNewCoordinates().get(0).getAddress();
            helper.setText(R.id.tv_startAddress, start_address);
            stop_address = item.getList().get(i).getGeometry().getNewCoordinates().get(1).getAddress();
            helper.setText(R.id.tv_Endaddress, stop_address);

            try {
                long time1 = sdf.parse(item.getList().get(i).getProperties().getEndTime()).getTime();//结束日期
                long time2 = sdf.parse(item.getList().get(i).getProperties().getStartTime()).getTime();//开始日期
                // Milliseconds between end and start, divided by 60000 and truncated; for example
                // a 90-second trip gives 1. If parsing fails, minutes keeps its previous value, 0
                // or the earlier entry's.
                minutes = (time1 - time2) / (60 * 1000);


            } catch (ParseException e) {
                e.printStackTrace();

            }

            // Parsed again for display; on failure startTime or endTime keeps its earlier value,
            // and 0 is passed to DateUtils as is.
            try {
                startTime = sdf.parse(item.getList().get(i).getProperties().getStartTime()).getTime();//开始日期
                endTime = sdf.parse(item.getList().get(i).getProperties().getEndTime()).getTime();//结束日期
            } catch (ParseException e) {
                e.printStackTrace();
            }

            helper.setText(R.id.tv_Starttime, DateUtils.getDateToString(startTime));

            helper.setText(R.id.tv_Endtime, DateUtils.getDateToString(endTime));
            // The day view shows the same start timestamp as tv_Starttime.
            helper.setText(R.id.tv_day_time, DateUtils.getDateToString(startTime));
            helper.setText(R.id.tv_kmh, item.getList().get(i).getProperties().getAverageSpeed());

            helper.setText(R.id.tv_km, item.getList().get(i).getProperties().getMileage());
            helper.setText(R.id.tv_minute, String.valueOf(minutes));


        }
    }
}
