/*
 * Contract for rescue-site operations, each taking a sorted map of request parameters and
 * returning an Observable of a CuscResult. Query calls yield typed Site, RescueInfo or
 * RescueDetailInfo payloads, while the action-style calls yield a String payload.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueDetailInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface RescueSiteRepository {
    /**
     * The only query here whose items are Site records rather than rescue data.
     */
    Observable<CuscResult<List<Site>>> querySites(SortedMap<String, String> params);

    Observable<CuscResult<List<RescueInfo>>> queryRescues(SortedMap<String, String> params);

    Observable<CuscResult<RescueDetailInfo>> queryRescueDetail(SortedMap<String, String> params);

    Observable<CuscResult<String>> cancelRescue(SortedMap<String, String> params);

    Observable<CuscResult<String>> deleteRescue(SortedMap<String, String> params);

    Observable<CuscResult<String>> saveRescueEvaluate(SortedMap<String, String> params);

    Observable<CuscResult<String>> insertRescuePicture(SortedMap<String, String> params);

    /**
     * The payload list is declared as plain Object, so callers must inspect or cast each element
     * themselves.
     */
    Observable<CuscResult<List<Object>>> queryRescueByEvaluateName(SortedMap<String, String> params);

    Observable<CuscResult<String>> deleteRescuePicture(SortedMap<String, String> params);

    Observable<CuscResult<String>> telephoneRescue(SortedMap<String,String> params);

}
