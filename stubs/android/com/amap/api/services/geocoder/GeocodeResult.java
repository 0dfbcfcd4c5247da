// Stand-in for the AMap search SDK (com.amap.api.services.geocoder): a forward-geocoding answer; the
// app never asks for one, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
