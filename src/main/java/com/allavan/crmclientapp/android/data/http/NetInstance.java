package com.allavan.crmclientapp.android.data.http;

/**
 * Entry to the RxJava 2 service of the connected-car and map screens.
 */
public class NetInstance {

    private static final String BASE_URL = "https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/";

    public static EventsService getEventsService() {
        return ApiClient.create(ApiClient.serverUrl(BASE_URL), EventsService.class, null);
    }
}
