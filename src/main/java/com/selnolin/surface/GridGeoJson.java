/*
 * Builds a grid of square GeoJSON polygons around a point to use as test data, working in
 * spherical Web Mercator metres. creatGridList projects the start point with lonLat2Mercator and
 * steps cell centres east and north in that flat space. It projects each cell corner back with
 * Mercator2lonLat and wraps the ring in a Polygon feature whose properties come from
 * featureProperties. ceratTestGeoJson fixes the cell size and count and returns the
 * FeatureCollection.
 */
package com.selnolin.surface;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.Polygon;
import com.mapbox.services.commons.models.Position;

import java.util.ArrayList;
import java.util.List;

/**多边形
 */
public class GridGeoJson {

    static double  M_PI=3.14159265358979323846;;

    /**
     * Forward spherical Mercator: x scales longitude linearly and y is ln(tan(45° + lat/2))
     * converted to metres. For example, longitude 180 gives x = 20037508.342789, and latitude 0
     * gives tan(45°) = 1, ln 1 = 0, so y = 0.
     */
    public static double[] lonLat2Mercator(double longitude,double latitude)
    {
        double x = 20037508.342789 * longitude / 180;

        double y = Math.log(Math.tan((90 + latitude) * M_PI / 360)) / (M_PI / 180);
        y = y * 20037508.34789 / 180;

        double m[] = new double[2];
        m[0] = x;
        m[1] = y;
        return m;
    }



    /**
     * Inverse of lonLat2Mercator: scales x and y back to degrees, then the Gudermannian step
     * 2·atan(e^y) − 90° recovers latitude. For example, (20037508.34, 0) gives longitude 180 and
     * latitude 0.
     */
    public static double[] Mercator2lonLat(double x,double y)
    {
        double  lon = x / 20037508.34 * 180;
        double  lat = y / 20037508.34 * 180;
        lat = 180 / M_PI * (2 * Math.atan(Math.exp(lat * M_PI / 180)) - M_PI / 2);

        double m[] = new double[2];
        m[0] = lon;
        m[1] = lat;
        return m;
    }

    /**
     * gridWidth is half a cell side in Mercator metres, so each cell is 2·gridWidth wide. Cell
     * (0,0) is centred on puncentPosi and the grid grows only east and north. It returns gridAll²
     * features, or an empty list when gridAll ≤ 0.
     */
    static List<Feature> creatGridList(double gridWidth ,Position puncentPosi,int gridAll)
    {
        List<Feature> featureList=new ArrayList<>();
        double[] mercetorXY = lonLat2Mercator(puncentPosi.getLongitude(),puncentPosi.getLatitude());

        double mercetor0x0=mercetorXY[0];
        //起始的Y坐标
        double mercetor0y0=mercetorXY[1];



        for (int whi = 0; whi < gridAll; whi++)
        {
            // Cell centres are one full cell width apart, so neighbouring squares share edges.
            // With gridWidth 2000, the centres sit at x, x+4000, x+8000 and so on.
            double startMeX = mercetorXY[0] + (whi) * (2 * gridWidth);
            for (int hhi = 0; hhi < gridAll; hhi++) {
                //起始的0,0点往上走
                double startMeY = mercetorXY[1] + (hhi) * (2 *  gridWidth);
                //矩形的左上角的经纬度

                double longitude=startMeX -  gridWidth ;
                // Corners are offset by ±gridWidth from the centre in Mercator space before
                // unprojecting, so cells are square in metres on the projection, not in degrees.
                double latitude=startMeY + gridWidth ;
                double[] leftTopLatLon = Mercator2lonLat(longitude,latitude);

                //右上角
                longitude=startMeX +  gridWidth ;
                latitude=startMeY + gridWidth ;
                double[] rightTopLatLon = Mercator2lonLat(longitude,latitude);
                //右下角

                longitude=startMeX +  gridWidth ;
                latitude=startMeY -  gridWidth;
                double[] rightBotomLatLon = Mercator2lonLat(longitude,latitude);
                //左下角

                longitude=startMeX - gridWidth ;
                latitude=startMeY - gridWidth;
                double[] leftBottomLatLon = Mercator2lonLat(longitude,latitude);


                longitude=startMeX -  gridWidth ;
                latitude=startMeY + gridWidth ;
                // The fifth point repeats the top-left corner so the ring ends where it starts,
                // closing the polygon as GeoJSON requires.
                double[] leftTopLatLonnext = Mercator2lonLat(longitude,latitude);

                Position position1=Position.fromCoordinates(leftTopLatLon[0],leftTopLatLon[1]);
                Position position2=Position.fromCoordinates(rightTopLatLon[0],rightTopLatLon[1]);
                Position position3=Position.fromCoordinates(rightBotomLatLon[0],rightBotomLatLon[1]);
                Position position4=Position.fromCoordinates(leftBottomLatLon[0],leftBottomLatLon[1]);
                Position position5=Position.fromCoordinates(leftTopLatLonnext[0],leftTopLatLonnext[1]);
                // The outer list holds the polygon's rings, and here it has only one outer ring
                // and no holes.
                List<List<Position>> list=new ArrayList<>();
                List<Position> listPosi=new ArrayList<>();
                // 按顺时针添加，首尾闭合
                listPosi.add(position1);
                listPosi.add(position2);
                listPosi.add(position3);
                listPosi.add(position4);
                listPosi.add(position5);
                list.add(listPosi);
                // Math.random() is in [0,1), so after rounding val lies between 0 and 1000
                // inclusive. It serves as both the name and the count of the cell.
                int val = (int) Math.round(Math.random()*1000);

                Feature feature =Feature.fromGeometry(Polygon.fromCoordinates(list),featureProperties(String.valueOf(val),val));
                featureList.add(feature);

            }
        }
        return  featureList;
    }

    /**
     * Returns the property object {"name": name, "count": count} that is attached to each feature.
     */
    public static JsonObject featureProperties(String name,int count)
    {
        JsonObject jsonObject=new JsonObject();
        jsonObject.add("name",new JsonPrimitive(name));
        jsonObject.add("count",new JsonPrimitive(count));
        return  jsonObject;
    }
    /**
     * Builds a property object with a single integer "direct" field.
     */
    public static JsonObject featureProperties2(int direct)
    {
        JsonObject jsonObject=new JsonObject();
        jsonObject.add("direct",new JsonPrimitive(direct));
        return  jsonObject;
    }

    public static FeatureCollection ceratTestGeoJson(double longitude,double latitude)
    {
        // Half-width 2000 and 25 cells per side give 625 squares of 4000 m, covering 100 km on
        // each side from 2000 m west and south of the point.
        List<Feature> featureList=creatGridList(2000,Position.fromCoordinates(longitude,latitude),25);
        FeatureCollection featureCollection=FeatureCollection.fromFeatures(featureList);
        return featureCollection;
    }


}
