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

import retrofit2.a.a_2;
import retrofit2.a.o;

/**
 * Served by NetInstance. Every call takes the headers built by ParameterUtils.getHeaser and the
 * JSON body built by ParameterUtils.getJsonBody from the same parameter map.
 */
public interface EventsService {

    @o(a = "vehicle/car-list")
    Observable<TCarBean> getCarList(String headers, @a_2 String body);

    @o(a = "authentication/realName-query")
    Observable<QueryBean> realNameQuery(String headers, @a_2 String body);

    @o(a = "authentication/realName-certification")
    Observable<TCarBean> realNameCertification(String headers, @a_2 String body);

    @o(a = "vehicle/car-home-data")
    Observable<HomeCarDataBean> getCarData(String headers, @a_2 String body);

    @o(a = "vehicle/drive-data")
    Observable<DriveBean> getDriveData(String headers, @a_2 String body);

    @o(a = "vehicle/trip-list")
    Observable<DrivingDto> getXcjlListData(String headers, @a_2 String body);

    @o(a = "map/collection-list")
    Observable<CollectionBean> getMapList(String headers, @a_2 String body);

    @o(a = "map/add-collection")
    Observable<AddCollectionBean> addCollection(String headers, @a_2 String body);

    @o(a = "map/cancel-collection")
    Observable<CollectionBean> cancelCollection(String headers, @a_2 String body);

    @o(a = "map/query-collection")
    Observable<QueryCollectionBean> QueryCollection(String headers, @a_2 String body);

    @o(a = "vehicle/locate-car")
    Observable<vehLocationVo> dingweicar(String headers, @a_2 String body);

    @o(a = "map/t-collection-list")
    Observable<CollectionPageBean> getTMapList(String headers, @a_2 String body);

    @o(a = "vehicle/send-to-car")
    Observable<CuscResult<String>> sendToCar(String headers, @a_2 String body);
}
