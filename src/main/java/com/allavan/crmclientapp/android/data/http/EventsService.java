/*
 * Declares the connected-car and map requests that ApiClient's proxy turns into HTTP calls. Each
 * method is a POST whose path is resolved against NetInstance's base URL. The unannotated String
 * is parsed as a JSON object of headers, and the @Body String is sent as the application/json
 * body. Every return type is io.reactivex.Observable, so ApiClient wraps the blocking call in
 * fromCallable: nothing is sent until subscription, and Gson parses the answer into the
 * Observable's type argument.
 */
package com.allavan.crmclientapp.android.data.http;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.certification.bean.QueryBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.DriveBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.HomeCarDataBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.AddCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.CollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.QueryCollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.vehLocationVo;
import com.allavan.crmclientapp.android.modules.t_nearby.bean.CollectionPageBean;
import com.allavan.crmclientapp.android.modules.xcjl.model.entity.DrivingDto;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Served by NetInstance. Every call takes the headers built by ParameterUtils.getHeaser and the
 * JSON body built by ParameterUtils.getJsonBody from the same parameter map.
 */
public interface EventsService {

    @POST("vehicle/car-list")
    Observable<TCarBean> getCarList(String headers, @Body String body);

    @POST("authentication/realName-query")
    Observable<QueryBean> realNameQuery(String headers, @Body String body);

    /**
     * The answer is parsed into TCarBean, the same type as the car-list answer.
     */
    @POST("authentication/realName-certification")
    Observable<TCarBean> realNameCertification(String headers, @Body String body);

    @POST("vehicle/car-home-data")
    Observable<HomeCarDataBean> getCarData(String headers, @Body String body);

    @POST("vehicle/drive-data")
    Observable<DriveBean> getDriveData(String headers, @Body String body);

    @POST("vehicle/trip-list")
    Observable<DrivingDto> getXcjlListData(String headers, @Body String body);

    @POST("map/collection-list")
    Observable<CollectionBean> getMapList(String headers, @Body String body);

    @POST("map/add-collection")
    Observable<AddCollectionBean> addCollection(String headers, @Body String body);

    /**
     * The answer is parsed into CollectionBean, the same type as the collection-list answer.
     */
    @POST("map/cancel-collection")
    Observable<CollectionBean> cancelCollection(String headers, @Body String body);

    @POST("map/query-collection")
    Observable<QueryCollectionBean> QueryCollection(String headers, @Body String body);

    @POST("vehicle/locate-car")
    Observable<vehLocationVo> dingweicar(String headers, @Body String body);

    @POST("map/t-collection-list")
    Observable<CollectionPageBean> getTMapList(String headers, @Body String body);

    /**
     * Only this call is answered in the generic CuscResult envelope, with a String payload.
     */
    @POST("vehicle/send-to-car")
    Observable<CuscResult<String>> sendToCar(String headers, @Body String body);
}
