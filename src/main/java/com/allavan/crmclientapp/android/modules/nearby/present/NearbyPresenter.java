package com.allavan.crmclientapp.android.modules.nearby.present;

import com.allavan.crmclientapp.android.modules.nearby.b.MapCollectionPresenter;

/**
 * Presenter of the Nearby tab (NearbyLocationFragment2): the collection and locate-car requests of
 * MapCollectionPresenter, which is already bound to that fragment.
 */
public class NearbyPresenter extends MapCollectionPresenter {
}
