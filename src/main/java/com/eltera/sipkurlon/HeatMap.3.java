package com.eltera.sipkurlon;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

/**
 * Activity that shades regions on a GoogleMap. Each region is a semi-transparent, clickable
 * polygon with a red 2 px outline. createPolygons reads mMap on its first statement, so it may
 * only run once a GoogleMap has been stored in mMap. If it runs earlier, the first addPolygon call
 * throws a NullPointerException and no region is drawn. Call it once per map. Each call adds a
 * fresh set of polygons and overwrites the fields below. The earlier polygons stay on the map, and
 * no field refers to them any more.
 */
public class HeatMap extends FragmentActivity implements OnMapReadyCallback {
    Polygon apRegion;
    Polygon biharRegion;
    Polygon dlRegion;
    Polygon gujaratRegion;
    Polygon karnatakaRegion;
    Polygon keralaRegion;
    /**
     * Map the regions are drawn on. createPolygons requires it to be non-null. Every addPolygon
     * call in createPolygons goes through this reference, so the polygons belong to whichever map
     * it holds at that moment.
     */
    private GoogleMap mMap;
    Polygon maharashtraRegion;
    Polygon mpRegion;
    Polygon tamilRegion;
    Polygon upRegion;
    Polygon wbRegion;

    /**
     * Fill colours passed to Color.parseColor. parseColor accepts "#RRGGBB" or "#AARRGGBB" and
     * throws IllegalArgumentException for any other form, so new entries must keep one of these
     * two shapes. The first four entries carry an alpha byte of 0x66. That is 102 of 255, about
     * 40% opacity, so roads and labels stay visible under the shading. Where two such fills
     * overlap, the coverage stacks: 1 - 0.6 × 0.6 = 0.64, about 64% opacity. The last two entries
     * have only six digits, so they parse as fully opaque and would hide the map under any region
     * filled with them. createPolygons fills every region with index 0. To tell regions apart by
     * colour, pass a different index per region, or call setFillColor on the stored Polygon
     * afterwards.
     */
    String[] regionColorList= new String[]{"#6600ff00", "#66339900", "#66ffff00", "#66ff0000", "#80ff00", "#e67300"};

    // Draws each region outline on the map as a clickable polygon
    public void createPolygons(){
        //Karnataka
        karnatakaRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(12.770259,74.855947) ,
                        new LatLng(11.685832,76.426992),
                        new LatLng(11.771888,77.404775),
                        new LatLng(12.115839,77.778311),
                        new LatLng(12.255443,77.459707),
                        new LatLng(12.855961,77.943105),
                        new LatLng(12.754187,78.206777),
                        new LatLng(13.316104,78.574819),
                        new LatLng(13.951367,77.811269),
                        new LatLng(14.265687,76.932363),
                        new LatLng(15.110549,76.784048),
                        new LatLng(15.041596,77.108145),
                        new LatLng(15.909802,77.069692),
                        new LatLng(16.041828,77.492666),
                        new LatLng(18.282796,77.558584),
                        new LatLng(18.413144,77.250967),
                        new LatLng(17.393864,76.218252),
                        new LatLng(17.461996,75.614004),
                        new LatLng(16.974028,75.652456),
                        new LatLng(16.500590,74.290151),
                        new LatLng(15.798526,73.858916),
                        new LatLng(15.727158,73.683135),
                        new LatLng(12.770259,74.855947))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //AP
        apRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(12.754187, 78.206777),
                        new LatLng(13.316104, 78.574819),
                        new LatLng(13.951367, 77.811269),
                        new LatLng(14.265687, 76.932363),
                        new LatLng(15.110549, 76.784048),
                        new LatLng(15.041596, 77.108145),
                        new LatLng(15.909802, 77.069692),
                        new LatLng(16.041828, 77.492666),
                        new LatLng(18.282796, 77.558584),
                        new LatLng(19.900500, 78.302369),
                        new LatLng(19.631686, 79.763550),
                        new LatLng(18.749752, 80.257935),
                        new LatLng(17.852730, 81.389527),
                        new LatLng(19.165368, 83.619752),
                        new LatLng(18.791360, 84.092164),
                        new LatLng(19.144612, 84.773316),
                        new LatLng(16.898609, 82.257447),
                        new LatLng(16.656680, 82.345338),
                        new LatLng(16.330118, 81.686158),
                        new LatLng(16.309031, 81.279664),
                        new LatLng(15.781115, 81.026978),
                        new LatLng(15.749396, 80.774293),
                        new LatLng(15.781115, 80.356812),
                        new LatLng(13.559989, 80.279908),
                        new LatLng(13.009336, 78.648438),
                        new LatLng(12.612962, 78.412232),
                        new LatLng(12.752299, 78.214478),
                        new LatLng(12.754187, 78.206777))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //TAMIL NADU
        tamilRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(13.559989, 80.279908),
                        new LatLng(13.009336, 78.648438),
                        new LatLng(12.612962, 78.412232),
                        new LatLng(12.752299, 78.214478),
                        new LatLng(12.754187, 78.206777),
                        new LatLng(12.855961, 77.943105),
                        new LatLng(12.255443, 77.459707),
                        new LatLng(12.115839, 77.778311),
                        new LatLng(11.771888, 77.404775),
                        new LatLng(11.685832, 76.426992),
                        new LatLng(11.492110, 76.248464),
                        new LatLng(11.222830, 76.720876),
                        new LatLng(10.240573, 76.957082),
                        new LatLng(10.370282, 77.231741),
                        new LatLng(9.602077 , 77.193288),
                        new LatLng(9.526241, 77.402029),
                        new LatLng(8.283495, 77.132864),
                        new LatLng(8.093194, 77.561330),
                        new LatLng(8.533464, 78.154592),
                        new LatLng(8.973226, 78.204031),
                        new LatLng(9.087153, 78.374319),
                        new LatLng(9.255264, 79.275198),
                        new LatLng(9.447680, 78.915395),
                        new LatLng(10.038473,79.266958),
                        new LatLng(10.108107, 79.229879),
                        new LatLng(10.310839, 79.383688),
                        new LatLng(10.305434, 79.851980),
                        new LatLng(11.814905, 79.802541),
                        new LatLng(12.614850, 80.209035),
                        new LatLng(13.342829, 80.351858),
                        new LatLng(13.559989, 80.279908))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //KERALA
        keralaRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(12.770259, 74.855947),
                        new LatLng(11.685832, 76.426992),
                        new LatLng(11.685832, 76.426992),
                        new LatLng(11.492110, 76.248464),
                        new LatLng(11.222830, 76.720876),
                        new LatLng(10.240573, 76.957082),

                        new LatLng(10.370282, 77.231741),
                        new LatLng(9.602077 , 77.193288),
                        new LatLng(9.526241, 77.402029),

                        new LatLng(8.283495, 77.132864),
                        new LatLng(8.905396, 76.539602),
                        new LatLng(9.469354, 76.314383),
                        new LatLng(10.021569, 76.210012),
                        new LatLng(10.796859, 75.902395),
                        new LatLng(11.166250, 75.798025),
                        new LatLng(11.465194, 75.655203),
                        new LatLng(11.469231, 75.620871),
                        new LatLng(11.719451, 75.512381),
                        new LatLng(12.016460, 75.233603),
                        new LatLng(12.008401, 75.196524),
                        new LatLng(12.756866, 74.861441),
                        new LatLng(12.770259, 74.855947))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //MAHARASHTRA
        maharashtraRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(18.749752,80.257935),
                        new LatLng(19.631686,79.763550),
                        new LatLng(19.900500,78.302369),
                        new LatLng(18.282796,77.558584),
                        new LatLng(18.413144,77.250967),
                        new LatLng(17.393864,76.218252),
                        new LatLng(17.461996,75.614004),
                        new LatLng(16.974028,75.652456),
                        new LatLng(16.500590,74.290151),
                        new LatLng(16.041828,74.465932),
                        new LatLng(16.500590,74.290151),
                        new LatLng(15.798526,73.858916),
                        new LatLng(15.727158,73.683135),
                        new LatLng(16.532591,73.298055),
                        new LatLng(17.101564,73.262794),
                        new LatLng(18.224692,72.925298),
                        new LatLng(19.843650,72.653286),
                        new LatLng(20.153694,72.701140),
                        new LatLng(20.153694,72.701140),
                        new LatLng(20.245879,73.363539),
                        new LatLng(20.713047,73.459247),
                        new LatLng(20.576348,73.665774),
                        new LatLng(20.621142,73.816892),
                        new LatLng(20.746026,73.834522),
                        new LatLng(20.738959,73.920156),
                        new LatLng(20.967263,73.892451),
                        new LatLng(21.171239,73.580076),
                        new LatLng(21.142945,73.721853),
                        new LatLng(21.178804,73.815237),
                        new LatLng(21.273533,73.823477),
                        new LatLng(21.274813,73.885275),
                        new LatLng(21.308082,73.949820),
                        new LatLng(21.409120,73.944327),
                        new LatLng(21.428297,74.045950),
                        new LatLng(21.475589,74.056936),
                        new LatLng(21.503701,74.328848),
                        new LatLng(21.516478,73.845450),
                        new LatLng(21.639074,73.785025),
                        new LatLng(21.848270,73.812491),
                        new LatLng(21.960395,74.142080),
                        new LatLng(21.960395,74.142080),
                        new LatLng(22.036793,74.438711),
                        new LatLng(21.741159,74.515616),
                        new LatLng(21.311920,76.108633),
                        new LatLng(21.086577,76.174551),
                        new LatLng(21.781972,77.317129),
                        new LatLng(21.618649,77.580801),
                        new LatLng(21.526698,77.405020),
                        new LatLng(21.383548,77.564322),
                        new LatLng(21.628862,80.151602),
                        new LatLng(21.322155,80.656973),
                        new LatLng(21.322155,80.656973),
                        new LatLng(21.178804,80.437246),
                        new LatLng(20.367314,80.569082),
                        new LatLng(20.243671,80.393301),
                        new LatLng(19.841154,80.426260),
                        new LatLng(19.520473,80.865713),
                        new LatLng(19.302876,80.700918),
                        new LatLng(19.437613,80.547110),
                        new LatLng(18.804425,80.250479),
                        new LatLng(18.749752,80.257935))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));


        //GUJARAT
        gujaratRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(20.706821,72.856680),
                        new LatLng(21.199291,72.593008),
                        new LatLng(22.158945, 72.527090),
                        new LatLng(22.036793,72.197501),
                        new LatLng(21.199291,72.109610),
                        new LatLng(20.686266,70.791251),
                        new LatLng(22.382614,68.813712),
                        new LatLng(22.605924,70.132071),
                        new LatLng(22.950327,70.351798),
                        new LatLng(22.747842,69.626700),
                        new LatLng(23.253486,68.484122),
                        new LatLng(23.253486,68.484122),
                        new LatLng(23.676751,68.187491),
                        new LatLng(23.978248,68.374259),
                        new LatLng(23.988286,68.747794),
                        new LatLng(24.309082,71.087881),
                        new LatLng(24.633963,71.022981),
                        new LatLng(25.722740,70.692374),
                        new LatLng(26.826057,69.483878),
                        new LatLng(28.015766,70.340811),
                        new LatLng(27.743855,70.824210),
                        new LatLng(27.976964,71.878897),
                        new LatLng(30.152339,73.885552),
                        new LatLng(30.152339,73.885552),
                        new LatLng(29.968644,74.522279),
                        new LatLng(29.432329,74.580164),
                        new LatLng(29.264145,75.323012),
                        new LatLng(28.274660,76.039870),
                        new LatLng(27.954890,75.940993),
                        new LatLng(27.857803,76.193678),
                        new LatLng(28.194807,76.905043),
                        new LatLng(27.675529,76.910536),
                        new LatLng(27.814085, 77.281324),
                        new LatLng(27.020545,77.652532),
                        new LatLng(26.834833,78.203029),
                        new LatLng(25.841483,76.544099),
                        new LatLng(25.055563,76.901178),
                        new LatLng(24.176375,76.930935),
                        new LatLng(24.047364,75.971285),
                        new LatLng(24.751930,75.733232),
                        new LatLng(24.731661,74.773582),
                        new LatLng(23.625479,74.929804),
                        new LatLng(23.085944,74.319794),
                        new LatLng(22.546949,74.072463),
                        new LatLng(21.962957,74.129827),
                        new LatLng(21.960395,74.142080),
                        new LatLng(21.848270,73.812491),
                        new LatLng(21.639074,73.785025),
                        new LatLng(21.516478,73.845450),
                        new LatLng(21.503701,74.328848),
                        new LatLng(21.475589,74.056936),
                        new LatLng(21.428297,74.045950),
                        new LatLng(21.409120,73.944327),
                        new LatLng(21.308082,73.949820),
                        new LatLng(21.274813,73.885275),
                        new LatLng(21.273533,73.823477),
                        new LatLng(21.178804,73.815237),
                        new LatLng(21.142945,73.721853),
                        new LatLng(21.171239,73.580076),
                        new LatLng(20.967263,73.892451),
                        new LatLng(20.738959,73.920156),
                        new LatLng(20.746026,73.834522),
                        new LatLng(20.621142,73.816892),
                        new LatLng(20.576348,73.665774),
                        new LatLng(20.713047,73.459247),
                        new LatLng(20.245879,73.363539),
                        new LatLng(20.153694,72.701140),
                        new LatLng(20.706821,72.856680))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //MADHYA PRADESH
        mpRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(25.841483,76.544099),
                        new LatLng(25.055563,76.901178),
                        new LatLng(24.176375,76.930935),
                        new LatLng(24.047364,75.971285),
                        new LatLng(24.751930,75.733232),
                        new LatLng(24.731661,74.773582),
                        new LatLng(23.625479,74.929804),
                        new LatLng(23.085944,74.319794),
                        new LatLng(22.546949,74.072463),
                        new LatLng(21.962957,74.129827),
                        new LatLng(21.960395,74.142080),
                        new LatLng(22.036793,74.438711),
                        new LatLng(21.741159,74.515616),
                        new LatLng(21.311920,76.108633),
                        new LatLng(21.086577,76.174551),
                        new LatLng(21.781972,77.317129),
                        new LatLng(21.618649,77.580801),
                        new LatLng(21.526698,77.405020),
                        new LatLng(21.383548,77.564322),
                        new LatLng(21.628862,80.151602),
                        new LatLng(21.322155,80.656973),
                        new LatLng(21.322155,80.656973),
                        new LatLng(21.178804,80.437246),
                        new LatLng(20.367314,80.569082),
                        new LatLng(20.243671,80.393301),
                        new LatLng(19.841154,80.426260),
                        new LatLng(19.520473,80.865713),
                        new LatLng(19.302876,80.700918),
                        new LatLng(19.437613,80.547110),
                        new LatLng(18.804425,80.250479),
                        new LatLng(18.749752,80.257935),
                        new LatLng(17.852730,81.389527),
                        new LatLng(18.906301,82.199485),
                        new LatLng(20.031221,81.855303),
                        new LatLng(19.826293,82.612503),
                        new LatLng(20.901842,82.348631),
                        new LatLng(21.169546,82.669867),
                        new LatLng(21.148147,83.151722),
                        new LatLng(22.500713,84.023650),
                        new LatLng(22.966295,84.333414),
                        new LatLng(24.133675,83.312340),
                        new LatLng(24.711328,82.652635),
                        new LatLng(25.369812,78.913164),
                        new LatLng(26.486370,79.076886),
                        new LatLng(26.888639,78.230992),
                        new LatLng(25.841483,76.544099))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //UTTAR PRADESH
        upRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(30.400319,77.586034),
                        new LatLng(31.174230,77.882665),
                        new LatLng(31.446434,79.113133),
                        new LatLng(30.248588,81.002782),
                        new LatLng(28.834047,80.046971),
                        new LatLng(27.419522,83.364842),
                        new LatLng(27.467764,83.865334),
                        new LatLng(25.798346,84.612405),
                        new LatLng(24.044896,83.294045),
                        new LatLng(24.711328,82.652635),
                        new LatLng(25.369812,78.913164),
                        new LatLng(26.486370,79.076886),
                        new LatLng(26.888639,78.230992),
                        new LatLng(26.834833,78.203029),
                        new LatLng(27.020545,77.652532),
                        new LatLng(27.814085, 77.281324),
                        new LatLng(27.814085, 77.281324),
                        new LatLng(28.689240,77.327197),
                        new LatLng(28.924046,77.208312),
                        new LatLng(29.645756,77.135300),
                        new LatLng(30.411315,77.581485),
                        new LatLng(30.400319, 77.586034))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //DELHI
        dlRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(27.814085, 77.281324),
                        new LatLng(28.689240,77.327197),
                        new LatLng(28.924046,77.208312),
                        new LatLng(29.645756,77.135300),
                        new LatLng(30.411315,77.581485),
                        new LatLng(30.400319, 77.586034),
                        new LatLng(31.174230, 77.882665),
                        new LatLng(31.446434,79.113133),
                        new LatLng(32.555546,78.378878),
                        new LatLng(32.381317,79.090188),
                        new LatLng(32.748738,79.572042),
                        new LatLng(33.459903,78.906624),
                        new LatLng(34.051292,78.929569),
                        new LatLng(35.465062,80.398079),
                        new LatLng(36.005195,79.113133),
                        new LatLng(35.502430,77.598732),
                        new LatLng(37.001151,75.373022),
                        new LatLng(36.927817,73.743894),
                        new LatLng(35.986631,72.504838),
                        new LatLng(35.109200,74.088076),
                        new LatLng(34.563036,73.422657),
                        new LatLng(33.133866,73.675057),
                        new LatLng(32.303774,75.373022),
                        new LatLng(31.759116,74.455203),
                        new LatLng(31.113062,74.592876),
                        new LatLng(30.205127,73.927457),

                        new LatLng(30.152339,73.885552),
                        new LatLng(29.968644,74.522279),
                        new LatLng(29.432329,74.580164),
                        new LatLng(29.264145,75.323012),
                        new LatLng(28.274660,76.039870),
                        new LatLng(27.954890,75.940993),
                        new LatLng(27.857803,76.193678),
                        new LatLng(28.194807,76.905043),
                        new LatLng(27.675529,76.910536),
                        new LatLng(27.814085, 77.281324),
                        new LatLng(27.814085, 77.281324))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //WEST BENGAL
        wbRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(19.144612, 84.773316),
                        new LatLng(18.791360, 84.092164),
                        new LatLng(19.165368, 83.619752),
                        new LatLng(17.852730, 81.389527),
                        new LatLng(18.906301, 82.199485),
                        new LatLng(20.031221, 81.855303),
                        new LatLng(19.826293, 82.612503),
                        new LatLng(20.901842, 82.348631),
                        new LatLng(21.169546, 82.669867),
                        new LatLng(21.148147, 83.151722),
                        new LatLng(22.500713, 84.023650),
                        new LatLng(22.468911, 85.056196),
                        new LatLng(22.118612, 85.033251),
                        new LatLng(22.001651, 85.905178),
                        new LatLng(22.564295, 86.019906),
                        new LatLng(22.235476, 86.725479),
                        new LatLng(22.564295, 86.788579),
                        new LatLng(22.770732, 86.427188),
                        new LatLng(22.992701, 86.467342),
                        new LatLng(23.198488, 85.847815),
                        new LatLng(23.582828, 86.019906),
                        new LatLng(23.440215, 86.306237),
                        new LatLng(23.596357, 86.395501),
                        new LatLng(23.696996, 86.734704),
                        new LatLng(23.869160, 87.201623),
                        new LatLng(24.350498, 87.739953),
                        new LatLng(25.228198, 87.827844),
                        new LatLng(25.555722, 88.025598),
                        new LatLng(25.931765, 87.805871),
                        new LatLng(26.513245, 88.212365),
                        new LatLng(27.170017, 88.695764),
                        new LatLng(26.827402, 89.146203),
                        new LatLng(26.670432, 89.838342),
                        new LatLng(26.277062, 89.695519),
                        new LatLng(26.631156, 88.410119),
                        new LatLng(26.395214, 88.508996),
                        new LatLng(25.823033, 88.124475),
                        new LatLng(25.317610, 88.926476),
                        new LatLng(25.228198, 88.465051),
                        new LatLng(24.939643, 88.278283),
                        new LatLng(24.700326, 88.014611),
                        new LatLng(24.290430, 88.706750),
                        new LatLng(23.637880, 88.563928),
                        new LatLng(21.732354, 89.047326),
                        new LatLng(21.630263, 88.498010),
                        new LatLng(21.611042, 87.484505),
                        new LatLng(21.557089, 87.334044),
                        new LatLng(21.541761, 87.174742),
                        new LatLng(21.188782, 86.828673),
                        new LatLng(20.840091, 86.955016),
                        new LatLng(20.367046, 86.817687),
                        new LatLng(20.197012, 86.548521),
                        new LatLng(19.985497, 86.383727),
                        new LatLng(19.871885, 86.136534),
                        new LatLng(19.406261, 85.098326),
                        new LatLng(19.141812, 84.801695),
                        new LatLng(19.144612, 84.773316))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));

        //BIHAR
        biharRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(27.467764,83.865334),
                        new LatLng(25.798346,84.612405),
                        new LatLng(24.133675,83.312340),
                        new LatLng(22.966295,84.333414),
                        new LatLng(22.500713,84.023650),
                        new LatLng(22.468911,85.056196),
                        new LatLng(22.118612,85.033251),
                        new LatLng(22.001651,85.905178),
                        new LatLng(22.564295,86.019906),
                        new LatLng(22.235476,86.725479),
                        new LatLng(22.564295,86.788579),
                        new LatLng(22.770732,86.427188),
                        new LatLng(22.992701,86.467342),
                        new LatLng(23.198488,85.847815),
                        new LatLng(23.582828,86.019906),
                        new LatLng(23.440215,86.306237),
                        new LatLng(23.596357,86.395501),
                        new LatLng(23.696996,86.734704),
                        new LatLng(23.869160,87.201623),
                        new LatLng(24.350498,87.739953),
                        new LatLng(25.228198,87.827844),
                        new LatLng(25.555722,88.025598),
                        new LatLng(25.931765,87.805871),
                        new LatLng(26.513245,88.212365),
                        new LatLng(26.460873,87.916192),
                        new LatLng(26.460873,86.677656),
                        new LatLng(26.714030,85.686827),
                        new LatLng(27.467764,83.865334))
                .geodesic(true)
                .strokeColor(Color.RED)
                .clickable(true)
                .fillColor(Color.parseColor(regionColorList[0]))
                .strokeWidth(2));


    }
}
