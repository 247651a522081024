/*
 * Builds signed requests for the nearby-school list and the by-city school list from ApiUrls
 * format strings. Each response is relayed unchanged to the given ResultCallback2. No request is
 * stored, so nothing here can be cancelled later.
 */
package com.garsalix.nearbyschool.model;

import com.garsalix.bean.nearbyschool.ChooseSchool;
import com.garsalix.bean.nearbyschool.NearbySchool;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.constant.ApiUrls;
import com.garsalix.nearbyschool.contract.NearbySchoolContract;

public class NearbySchoolModelImpl implements NearbySchoolContract.NearbySchoolModel {

    @Override
    public void loadNearbySchools(long provinceId, long cityId, double latitude, double longitude,
                                  final ResultCallback2 callback) {
        // -66 表示未设置，对应参数留空
        String cityIdStr = cityId == -66 ? "" : String.valueOf(cityId);
        // Latitude and longitude are doubles, so only exactly -66.0 is blanked. For example,
        // cityId 310 with both coordinates at -66 formats the url with "310", "" and "".
        String latitudeStr = latitude == -66 ? "" : String.valueOf(latitude);
        String longitudeStr = longitude == -66 ? "" : String.valueOf(longitude);
        // provinceId has no unset check, so -66 there is formatted as is.
        SignedGetRequest request = new SignedGetRequest(String.format(ApiUrls.LIST_NEARBY_CAMPUS_URL, provinceId,
                cityIdStr, latitudeStr, longitudeStr), NearbySchool.class);

        // The request is a local variable, so it is not reachable once this method returns.
        request.a(this).a(new AuthResponseCallback<NearbySchool>() {
            @Override
            public void onSuccess(NearbySchool response) {
                callback.onSuccess(response);
            }


            @Override
            public void a(NearbySchool errorResponse) {
                callback.onError(errorResponse);
            }
        });
    }


    @Override
    public void loadChooseSchools(long cityId, final ResultCallback2<ChooseSchool> callback) {
        // On this path cityId is formatted unchanged, and -66 is not treated as unset.
        SignedGetRequest request = new SignedGetRequest(String.format(ApiUrls.LIST_SCHOOL_BY_CITY_URL, cityId),
                ChooseSchool.class);

        request.a(this).a(new AuthResponseCallback<ChooseSchool>() {
            @Override
            public void onSuccess(ChooseSchool response) {
                callback.onSuccess(response);
            }


            @Override
            public void a(ChooseSchool errorResponse) {
                callback.onError(errorResponse);
            }
        });
    }
}
