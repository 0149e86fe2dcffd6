/*
 * Named TypeToken subclass that captures List<CityModel> for Gson; its constructor does nothing.
 */
package com.ixsalor.fcw.business.facade;

import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.model.viewmodel.CityModel;

import java.util.List;

class CityTypeToken extends TypeToken<List<CityModel>> {
    CityTypeToken(CityRequest cityRequest) {
    }
}
