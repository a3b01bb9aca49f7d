/*
 * Shows a satellite map split into region polygons, shading each by a color index and labelling it
 * with a percentage for the view held in mapType: DCR visits, monthly sales, or the yearly-sales
 * and hygiene branches. onCreate wires the spinners, date pickers and submit button, then requests
 * the map; onMapReady draws the polygons through getData and installs polygon-click, camera and
 * info-window listeners. Each AsyncTask fetches JSON through RestAPI in doInBackground, then in
 * onPostExecute groups rows by region code, stores per-region objects and color indices in fields,
 * recolors through updatePolygons and redraws the text labels.
 */
package com.eltera.sipkurlon;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.eltera.data.Employee;
import com.eltera.data.HygieneCard;
import com.eltera.data.MapDcr;
import com.eltera.data.MapMonthWiseSales;
import com.eltera.data.MapRoutPlan;
import com.eltera.data.MapSales;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;
import com.sothree.slidinguppanel.ScrollableViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.PolygonOptions;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ImageView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import android.os.AsyncTask;
import com.eltera.server.HasInternetAcess;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passed to the map fragment through getMapAsync in onCreate, so onMapReady runs once the
 * GoogleMap exists. Most fields are read and written on the main thread; the tasks' doInBackground
 * methods also write the row lists and, for the monthly task, the date fields such as startDate,
 * LMonth and LYear.
 */
public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Assigned in onMapReady and null before it; drawing code here uses it directly or receives it
     * as a parameter, so anything that adds polygons, markers or camera moves must run after the
     * map callback.
     */
    private GoogleMap mMap;
    /**
     * The activity itself, handed to ProgressDialog, TextView and addText, which build views and
     * so need an activity context rather than the application context.
     */
    Context context;
    /**
     * map_type picks the view, month_spin and year_spin pick the monthly-sales period; the month
     * and year spinners are shown only while the monthly view is active.
     */
    Spinner month_spin, year_spin, map_type;
    ArrayAdapter<String> monthAdapter,yearAdapter;
    ArrayAdapter<String> mapTypeAdapter;
    String[] months;
    String[] monthsShort;
    String[] year;
    /**
     * Text of the chosen month item; the submit handler rejects it when empty or when it is the
     * placeholder entry whose text contains Select.
     */
    String monthvalidation = "";
    /**
     * Progress dialog shared by all tasks: GetEmployees always creates a new one, while the other
     * tasks create one only when pd is not already showing, so overlapping tasks can end up
     * sharing and dismissing the same dialog.
     */
    ProgressDialog pd;

    /**
     * Display format for the date fields; only used to fill fromVal and toVal.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Request format yyyy-MM-dd; because its fields run from most to least significant with fixed
     * widths, plain string comparison of two such values orders them by date, which the submit
     * check relies on.
     */
    private SimpleDateFormat dateFormattersend;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    MaterialAutoCompleteTextView fromVal, toVal;
    RelativeLayout maplay_from, maplay_to;
    /**
     * Calendars built in the two date listeners; they are only set together with fDatesend and
     * tDatesend.
     */
    Calendar newFromDate;
    Calendar newToDate;

    /**
     * Selects which data set the click, camera and info-window listeners read: visits, mSale,
     * ySale or hyg. The map-type spinner sets visits or mSale; the other values are branches the
     * listeners and submit handler also test for.
     */
    private String mapType = "visits";
    /**
     * Request-form dates from the pickers; both stay empty until the user picks a date, and the
     * visits submit path treats empty as not chosen.
     */
    String fDatesend = "";
    String tDatesend = "";
    /**
     * One-based month number that also indexes months and monthsShort, whose entry 0 is the
     * placeholder; for March, Calendar.MONTH gives 2, plus 1 is 3, and monthsShort[3] is Mar.
     */
    int selectedMonth = 0;
    /**
     * Text of the chosen year item; placeholder position 0 is skipped, so once set it keeps the
     * last real year even if the placeholder is selected again.
     */
    String selectedYear = "";
    String from = "";
    String to = "";
    /**
     * Previous month and its year, taken from getPreviousMonthDate in the monthly task as
     * two-digit text; the listeners parse LMonth to index monthsShort, so "02" gives 2 and Feb.
     */
    String LMonth = "";
    String LYear = "";
    /**
     * Dates the monthly task builds in yyyy-MM-dd form: startDate and startDate2 hold the first
     * day of the chosen month, lastDate its last day, lastDate2 the last day of the month before.
     */
    String startDate = "";
    String startDate2 = "";
    String lastDate = "";
    String lastDate2 = "";
    /**
     * Year sent with the monthly request: the chosen year, or the device's current year when the
     * task got an empty year.
     */
    String currentYear = "";
    /**
     * Connectivity is read once here in onCreate; the submit handler checks this snapshot, while
     * each task checks again through HasInternetAcess before calling the server.
     */
    Boolean isInternetPresent = false;


    // Data Storage
    ArrayList<MapDcr> routePlanList = new ArrayList<>();
    /**
     * Yearly sales rows, one MapSales per response entry; cleared and refilled in
     * GetSalesAchievement.doInBackground, then merged by region and by plant in its onPostExecute.
     */
    ArrayList<MapSales> salesList= new ArrayList<>();
    /**
     * Monthly sales rows; besides feeding the merges, its size is the divisor of the average
     * growth shown in the summary panel.
     */
    ArrayList<MapMonthWiseSales> salesMList = new ArrayList<>();
    /**
     * Hygiene card rows with a computed percentage and color; GetHygieneCardHistory fills and then
     * merges them into hygRegion.
     */
    ArrayList<HygieneCard> hygList = new ArrayList<>();

    HashMap<String, ArrayList<MapRoutPlan>> hashMap = new HashMap<>();

    /**
     * Bounds shared by zoomToMarkers and zoomToPoly; their map-loaded callbacks read this field
     * when they run, so the bounds built most recently are the ones used.
     */
    LatLngBounds bounds = null;
    /**
     * Summary panel texts: region title, two detail lines and the percentage; each task writes the
     * all-regions totals and a polygon click overwrites them with that region's numbers.
     */
    TextView dcrTitle, visited, notVisited, perc;
    /**
     * Sliding panel holding the summary; the map-type spinner moves its anchor and the submit
     * handler collapses it.
     */
    SlidingUpPanelLayout sliding_layout;
    /**
     * Data list handed to RoutePlanEmpAdapter when the adapter is created in onCreate.
     */
    ArrayList<RpMap> rpMaps=new ArrayList<>();
    ListView emp_list;
    RoutePlanEmpAdapter adapter;
    Button submit_btn;
    LinearLayout map_date_lay;

    private Map<String, MapRoutPlan> planHashMap = new HashMap<String, MapRoutPlan>();


    /**
     * Employee codes and Employee objects appended by GetEmployees in response order; they are not
     * cleared first, so a repeated fetch adds to them.
     */
    public ArrayList<String> boList=new ArrayList<>();
    public ArrayList<Employee> boEmpList=new ArrayList<>();


    /**
     * Fixed points for one region; a list of this kind is what addDlrMarker takes as markerList,
     * and its paired marker list caches the markers made from it.
     */
    ArrayList<LatLng> kaLatLangList = new ArrayList<LatLng>();
    ArrayList<Marker> kaMarkerList = new ArrayList<Marker>();

    ArrayList<LatLng> apLatLangList = new ArrayList<LatLng>();
    ArrayList<Marker> apMarkerList = new ArrayList<Marker>();

    ArrayList<LatLng> tnLatLangList = new ArrayList<LatLng>();
    ArrayList<Marker> tnMarkerList = new ArrayList<Marker>();

    /**
     * Yearly sales merged per region code; each value is the first row seen for that code, updated
     * in place with summed sales, recomputed growth and a row count.
     */
    HashMap<String, MapSales> salesGrowth = new HashMap<>();
    /**
     * Yearly sales merged per plant name; the snippet of each plant marker is that name, so the
     * info window finds its numbers here.
     */
    HashMap<String, MapSales> salesASO = new HashMap<>();
    /**
     * Region code to the plant entries of that region, built from salesASO and passed to
     * addASOMarker.
     */
    HashMap<String, ArrayList<MapSales>> salesRegion = new HashMap<>();

    /**
     * Monthly sales merged per region code, with summed sales and targets and growth recomputed
     * from the sums.
     */
    HashMap<String, MapMonthWiseSales> salesMGrowth = new HashMap<>();
    /**
     * Hygiene cards merged per region code; the listeners read it with get for fixed codes, so in
     * hyg mode each of those codes must be present.
     */
    HashMap<String, HygieneCard> hygRegion = new HashMap<>();
    /**
     * Monthly sales merged per plant name, despite the name; the mSale info window looks plants up
     * here by marker snippet.
     */
    HashMap<String, MapMonthWiseSales> hygASO = new HashMap<>();
    /**
     * Region code to the monthly plant entries, rebuilt on each monthly fetch and turned into
     * markers by addMASOMarker.
     */
    HashMap<String, ArrayList<MapMonthWiseSales>> salesMRegion = new HashMap<>();

    /**
     * Running totals for the summary panel; each task resets the ones it uses before summing its
     * rows.
     */
    float totalCurrentSale = 0, totalLastSale = 0, totalCurrentTarget = 0, totalLastTarget = 0;
    double totalGrowth = 0, totalPlannedVisits = 0, totalUnplannedVisits = 0, totalNotVisited = 0, totalPerc = 0;
    int totalDlrCount = 0, totalSubmitedCount = 0;
    /**
     * Last zoom level reported by the camera listener; tasks derive their label font size from it,
     * so before any camera change it is 0 and (int)0*2+1 gives 1.
     */
    double cameraPos = 0;
    ConnectionDetector cd;
    /**
     * Region outlines created in createPolygons; the click handler identifies the touched region
     * by comparing the clicked Polygon with each of these fields.
     */
    Polygon karnatakaRegion,apRegion, maharashtraRegion, keralaRegion, tamilRegion, upRegion, mpRegion,
            gujaratRegion, biharRegion, wbRegion, dlRegion;

    /**
     * Region code to that region's plant markers; they are added hidden, showRegionMarkers reveals
     * one region at a time and hideMarkers hides all.
     */
    HashMap<String, ArrayList<Marker>> markers=new HashMap<>();
    /**
     * Text label markers, one per region; every redraw removes the current eleven and assigns new
     * ones together, so checking kaMarker for null tells whether a set exists.
     */
    Marker mhMarker, dlMarker, upMarker, wbMarker, kaMarker, mpMarker, klMarker,
            gujMarker, bhrMarker, apMarker, tnMarker;


    int[] iconsList = new int[]{
            R.drawable.location_blue,
            R.drawable.location_blue_done,
            R.drawable.location_blue_not_done,

            R.drawable.location_rm,
            R.drawable.location_rm_done,
            R.drawable.location_rm_not_done,

            R.drawable.location_prp,
            R.drawable.location_prp_done,
            R.drawable.location_prp_not_done,

            R.drawable.location_brn,
            R.drawable.location_brn_done,
            R.drawable.location_brn_not_done,

            R.drawable.location_green,
            R.drawable.location_green_done,
            R.drawable.location_green_not_done,

            R.drawable.location_yellow,
            R.drawable.location_yellow_done,
            R.drawable.location_yellow_not_done,

            R.drawable.location_pnk,
            R.drawable.location_gray
    };


    /**
     * Plant marker icons: index 0 is used when the growth text has no minus sign, index 1 when it
     * does.
     */
    int[] salesIconList = new int[]{
            R.drawable.location_blue_done,
            R.drawable.location_blue_not_done
    };

    String[] colorList = new String[]{
            "#3289C7",
            "#ee6a50",
            "#B532C7",
            "#996600",
            "#80ff00",
            "#e67300",
    };
    /**
     * Polygon fill colors indexed by the color range 0 to 3 the tasks compute; the first four are
     * #AARRGGBB with alpha 0x66, about 40 percent opacity, so the satellite image stays visible
     * beneath.
     */
    String[] regionColorList = new String[]{
            "#6600ff00",
            "#66339900",
            "#66ffff00",
            "#66ff0000",
            "#80ff00",
            "#e67300",
    };

    /**
     * Per-region index into regionColorList, written by whichever task ran last; updatePolygons
     * applies them, and all start at 0.
     */
    int kaColor=0;
    int apColor=0;
    int tnColor=0;
    int klColor=0;
    int mhColor=0;
    int gujColor=0;
    int bhrColor=0;
    int wbColor=0;
    int mpColor=0;
    int dlColor=0;
    int upColor=0;

    /**
     * Per-region visit data, replaced by GetRegionWiseVisitHistory with the response row for that
     * code; until then these are empty objects.
     */
    MapDcr kaMapDcr=new MapDcr();
    MapDcr apMapDcr=new MapDcr();
    MapDcr tnMapDcr=new MapDcr();
    MapDcr klMapDcr=new MapDcr();
    MapDcr mhMapDcr=new MapDcr();
    MapDcr gujMapDcr=new MapDcr();
    MapDcr bhrMapDcr=new MapDcr();
    MapDcr wbMapDcr=new MapDcr();
    MapDcr mpMapDcr=new MapDcr();
    MapDcr dlMapDcr=new MapDcr();
    MapDcr upMapDcr=new MapDcr();

    /**
     * Per-region yearly sales, replaced by GetSalesAchievement with the merged entry for that
     * code.
     */
    MapSales kaMapSale=new MapSales();
    MapSales apMapSale=new MapSales();
    MapSales tnMapSale=new MapSales();
    MapSales klMapSale=new MapSales();
    MapSales mhMapSale=new MapSales();
    MapSales gujMapSale=new MapSales();
    MapSales bhrMapSale=new MapSales();
    MapSales wbMapSale=new MapSales();
    MapSales mpMapSale=new MapSales();
    MapSales dlMapSale=new MapSales();
    MapSales upMapSale=new MapSales();

    /**
     * Per-region monthly sales, replaced by GetMonthwiseSalesAchievement with the merged entry for
     * that code.
     */
    MapMonthWiseSales kaMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales apMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales tnMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales klMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales mhMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales gujMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales bhrMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales wbMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales mpMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales dlMapMSale=new MapMonthWiseSales();
    MapMonthWiseSales upMapMSale=new MapMonthWiseSales();

    SupportMapFragment mapFragment;


    /**
     * Builds the screen: binds views, configures spinners, the submit button, date pickers and the
     * sliding panel, fills the fixed point lists and finally asks for the map. Data loading starts
     * from the map-type spinner's first selection and from onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_map);
        // Kept so inner classes and listeners can reach the activity without writing HeatMap.this.
        context = HeatMap.this;

        dcrTitle = (TextView) findViewById(R.id.title_dcr);
        visited = (TextView) findViewById(R.id.visitedCount);
        notVisited = (TextView) findViewById(R.id.notVisitedCount);
        perc = (TextView) findViewById(R.id.dcr_perc);

        map_type = (Spinner) findViewById(R.id.map_type);
        month_spin = (Spinner) findViewById(R.id.month_spin);
        year_spin = (Spinner) findViewById(R.id.year_spin);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        map_date_lay = (LinearLayout) findViewById(R.id.map_date_lay);

        // Connectivity is checked once here; a connection lost later is only noticed by the tasks'
        // own HasInternetAcess check.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        // Two entries only; the selection listener below handles positions 0 and 1.
        mapTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,new String[]{"DCR","MONTHLY SALES"});
        mapTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        map_type.setAdapter(mapTypeAdapter);
        // Android also reports the initial selection once the layout is drawn, so this runs at
        // startup and starts the first DCR fetch for the current month; sliding_layout is assigned
        // further down in onCreate but is set by the time this callback arrives.
        map_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Calendar.MONTH is zero-based, so adding 1 gives the month number; "%02d"
                    // pads it, so 3 becomes "03", the form the task splices into a yyyy-MM-dd
                    // date.
                    selectedMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
                    // An empty second argument tells the task to treat the first as a month of the
                    // current year.
                    new GetRegionWiseVisitHistory().execute(
                            String.format("%02d", selectedMonth),
                            "");
                    // The visits view filters by date range, so the month and year spinners are
                    // hidden and the date row is shown.
                    month_spin.setVisibility(View.INVISIBLE);
                    year_spin.setVisibility(View.INVISIBLE);
                    map_date_lay.setVisibility(View.VISIBLE);
                    submit_btn.setVisibility(View.VISIBLE);
                    // Anchor at 20 percent of the height leaves the map mostly visible in the
                    // visits view.
                    sliding_layout.setAnchorPoint(0.2f);
                    mapType = "visits";

                } else if (position == 1) {
                    // Same month derivation as the visits branch; the monthly task receives "MM"
                    // and an empty year.
                    selectedMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
                    new GetMonthwiseSalesAchievement().execute(
                            String.format("%02d", selectedMonth),
                            "");
                    // Set after execute, but the task's onPostExecute runs later on the main
                    // thread, so the listeners see mSale before the results arrive.
                    mapType = "mSale";
                    // The monthly view anchors the panel higher, at 40 percent.
                    sliding_layout.setAnchorPoint(0.4f);
                    month_spin.setVisibility(View.VISIBLE);
                    year_spin.setVisibility(View.VISIBLE);
                    map_date_lay.setVisibility(View.INVISIBLE);
                    submit_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Entry 0 is a placeholder so that list positions equal month numbers; monthsShort has the
        // same layout and is the one used in the HTML texts.
        months = new String[]{"Select Month","Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        monthsShort = new String[]{"Select Month","Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        month_spin.setAdapter(monthAdapter);
        // Year choices with a placeholder at position 0, which the year listener ignores.
        year = new String[]{"Select Year","2017","2018","2019","2020"};
        yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, year);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year_spin.setAdapter(yearAdapter);
        month_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position is used directly as the month number because of the placeholder at
                // index 0; position 0 leaves selectedMonth at 0, which the submit check rejects
                // through monthvalidation.
                selectedMonth = position;
                monthvalidation = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        year_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skipping position 0 keeps selectedYear empty until a real year is chosen, which
                // the submit check tests.
                if(position>0) {
                    selectedYear  = parent.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Bound here, after the spinner listeners that use it were registered, which works because
        // those listeners fire only after onCreate.
        sliding_layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // Initial anchor matches the visits view the spinner starts on.
        sliding_layout.setAnchorPoint(0.2f);
        // Lets the panel tell whether nested scrolling content is at its edge before it drags.
        sliding_layout.setScrollableViewHelper(new NestedScrollableViewHelper());
        // Validates the inputs for the current mapType, starts the matching task, then collapses
        // the panel whatever the outcome.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
                SimpleDateFormat strFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                if(mapType.equalsIgnoreCase("ySale"))
                {
                    new GetSalesAchievement().execute(String.format(fDatesend,tDatesend));
                } else if(mapType.equalsIgnoreCase("visits")){
                    // The empty-string checks must come before the date comparison. fDatesend and
                    // tDatesend are only filled in the date listeners, together with newFromDate
                    // and newToDate, so passing them guarantees both Calendars are non-null.
                    if (fDatesend.equals("")) {
                        Toast.makeText(HeatMap.this, "Please select From date", Toast.LENGTH_SHORT).show();
                    } else if (tDatesend.equals("")) {
                        Toast.makeText(HeatMap.this, "Please select To date", Toast.LENGTH_SHORT).show();
                    } else if (fDatesend.compareTo(tDatesend) > 0) {
                        // Reached when the from date is later than the to date; with yyyy-MM-dd
                        // text, Y-11-01 against Y-03-05 first differs at index 5 where '1' is
                        // greater than '0', so the range is rejected.
                        Toast.makeText(HeatMap.this, "Please enter the valid " + " date, " + " Invalid Date", Toast.LENGTH_SHORT).show();
                    } else if (isInternetPresent) {
                        // Both dates are non-empty here, so the task uses them as the start and
                        // end of the range as given.
                        new GetRegionWiseVisitHistory().execute(fDatesend,tDatesend);
                    } else {
                        Toast.makeText(HeatMap.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else if(mapType.equalsIgnoreCase("mSale")){
                    // The placeholder text contains Select, so choosing it or nothing at all is
                    // rejected.
                    if (monthvalidation.equals("") || monthvalidation.contains("Select")) {
                        Toast.makeText(HeatMap.this, "Please select month", Toast.LENGTH_SHORT).show();
                    }  else if (selectedYear.equals("")) {
                        // selectedYear stays empty until a year other than the placeholder has
                        // been chosen.
                        Toast.makeText(HeatMap.this, "Please select year", Toast.LENGTH_SHORT).show();
                    } else if (isInternetPresent) {
                        // The month number is padded to two digits to fit the task's yyyy-MM-dd
                        // assembly; the year is passed as text.
                        new GetMonthwiseSalesAchievement().execute(String.format("%02d", selectedMonth), selectedYear);
                    } else {
                        Toast.makeText(HeatMap.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every branch, including the ones that only showed a validation message.
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // The list inside the panel; it is also registered as the panel's scrollable view.
        emp_list=(ListView)findViewById(R.id.emp_list);
        sliding_layout.setScrollableView(emp_list);
        // Created with the rpMaps list as its data and attached to emp_list further down.
        adapter=new RoutePlanEmpAdapter(HeatMap.this,rpMaps);



        maplay_from = (RelativeLayout) findViewById(R.id.maplay_from);
        maplay_to = (RelativeLayout) findViewById(R.id.maplay_to);
        fromVal = (MaterialAutoCompleteTextView) findViewById(R.id.from_date_val);
        toVal = (MaterialAutoCompleteTextView) findViewById(R.id.to_date_val);

        // init date
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Request format; its output goes into fDatesend and tDatesend, which the server receives
        // and the submit check compares as text.
        dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Both pickers open on today's date.
        Calendar newCalendar = Calendar.getInstance();
        // The from listener builds a fresh Calendar, shows the date in display form and stores the
        // request form.
        fromDatePickerDialog = new DatePickerDialog(HeatMap.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear from the picker is zero-based like Calendar's own month field, so it
                // is set without adjustment.
                newFromDate = Calendar.getInstance();
                newFromDate.set(year, monthOfYear, dayOfMonth);
                fromVal.setText(dateFormatter.format(newFromDate.getTime()));
                // Written last, so an exception in formatting would leave fDatesend unchanged and
                // the submit check still sees the old value.
                fDatesend = dateFormattersend.format(newFromDate.getTime());
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Mirror of the from picker, filling newToDate, toVal and tDatesend.
        toDatePickerDialog = new DatePickerDialog(HeatMap.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newToDate = Calendar.getInstance();
                newToDate.set(year, monthOfYear, dayOfMonth);
                toVal.setText(dateFormatter.format(newToDate.getTime()));
                tDatesend = dateFormattersend.format(newToDate.getTime());
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The date fields open the pickers on click instead of taking typed input.
        fromVal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                fromDatePickerDialog.show();
            }
        });
        toVal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toDatePickerDialog.show();
            }
        });

        // Fixed points for the KA marker set; the other two lists below follow the same pattern
        // for AP and TN.
        kaLatLangList.add(new LatLng(14.340208, 75.262441));
        kaLatLangList.add(new LatLng(15.867536, 76.163320));
        kaLatLangList.add(new LatLng(12.866672, 75.526113));
        kaLatLangList.add(new LatLng(12.866672, 76.624746));
        kaLatLangList.add(new LatLng(13.005869, 77.546224));
        kaLatLangList.add(new LatLng(13.016573, 77.597036));
        kaLatLangList.add(new LatLng(12.944311, 77.561331));
        kaLatLangList.add(new LatLng(12.960371, 77.669821));
        kaLatLangList.add(new LatLng(12.987135, 77.650594));
        kaLatLangList.add(new LatLng(12.992488, 77.581930));

        apLatLangList.add(new LatLng(17.362409, 78.646230));
        apLatLangList.add(new LatLng(16.542720, 80.843496));
        apLatLangList.add(new LatLng(17.739505, 83.040762));
        apLatLangList.add(new LatLng(14.382780, 79.854727));
        apLatLangList.add(new LatLng(14.680556, 77.767324));
        apLatLangList.add(new LatLng(17.304728, 78.442983));
        apLatLangList.add(new LatLng(17.511770, 78.536367));
        apLatLangList.add(new LatLng(17.456756, 78.324880));

        tnLatLangList.add(new LatLng(13.086140, 80.079946));
        tnLatLangList.add(new LatLng(12.228602, 79.014272));
        tnLatLangList.add(new LatLng(11.018010, 77.003774));
        tnLatLangList.add(new LatLng(11.027472, 76.885071));
        tnLatLangList.add(new LatLng(9.893099, 78.170471));
        tnLatLangList.add(new LatLng(10.412183, 79.291077));
        tnLatLangList.add(new LatLng(13.009910, 80.246887));
        tnLatLangList.add(new LatLng(13.120942, 80.266113));

        // Attaching the adapter here, after rpMaps was given to it, means the list shows whatever
        // rpMaps holds.
        emp_list.setAdapter(adapter);
        // The map is hosted in a SupportMapFragment from the layout.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.route_map);
        // onMapReady is called later, once the map is ready; nothing here may use mMap.
        mapFragment.getMapAsync(this);
    }
    /**
     * Removes the region polygons and clears the map before finishing. These calls need
     * createPolygons to have run, so the polygon fields are set only after onMapReady.
     */
    @Override
    public void onBackPressed() {
        karnatakaRegion.remove();
        apRegion.remove();
        tamilRegion.remove();
        keralaRegion.remove();
        maharashtraRegion.remove();
        mpRegion.remove();
        gujaratRegion.remove();
        dlRegion.remove();
        upRegion.remove();
        biharRegion.remove();
        wbRegion.remove();
        mMap.clear();
        finish();
    }


    /**
     * Tells the sliding panel how far its scrollable view is from the edge it is moving towards,
     * so the panel only starts dragging when the content cannot scroll further.
     */
    public class NestedScrollableViewHelper extends ScrollableViewHelper {
        @Override
        public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
            // Only NestedScrollView is measured; any other view type, including a ListView,
            // reports 0.
            if (scrollableView instanceof NestedScrollView) {
                if(isSlidingUp){
                    // When the panel slides up, the distance is the scroll offset from the top.
                    return scrollableView.getScrollY();
                } else {
                    NestedScrollView nsv = ((NestedScrollView) scrollableView);
                    View child = nsv.getChildAt(0);
                    // Distance left to the bottom: the child's bottom minus the visible bottom
                    // edge; for child bottom 1200, height 500 and scrollY 700 it is 1200 - 1200 =
                    // 0, meaning fully scrolled.
                    return (child.getBottom() - (nsv.getHeight() + nsv.getScrollY()));
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Stores the map, centres it, draws the polygons and starts the employee fetch through
     * getData, then installs the click, camera and info-window listeners that read the per-region
     * fields the tasks fill.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Starting view at zoom 5; the camera listener treats zoom between 4.5 and 5.5 as its
        // smaller label size.
        CameraUpdate
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(21.7679, 78.8718), 5);


        googleMap.moveCamera(cameraUpdate);

        // Must run before the listeners are used, since both the click handler and updatePolygons
        // read the polygon fields createPolygons assigns.
        getData();


        // Satellite imagery under the semi-transparent region fills.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // Handles a tap on a region: zooms to it, outlines it, then fills the panel with that
        // region's numbers for the current mapType and, for sales and hygiene views, shows only
        // that region's plant markers.
        mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override
            public void onPolygonClick(Polygon polygon) {
                System.out.println("polygon Id: " + polygon.getId());
                // notVal fills the first panel line, popVal the second, perVal the percentage;
                // altVisited is a second visited line used only in the visits view.
                String notVal = "", popVal = "", perVal = "";
                String altVisited = "";
                ArrayList<Marker> prevMarkers = new ArrayList<>();

                // Zoom is deferred to the map-loaded callback that zoomToPoly registers.
                zoomToPoly(mMap, polygon);
                // The outline stays magenta after another region is tapped, because updatePolygons
                // resets fill colors only.
                polygon.setStrokeColor(Color.MAGENTA);

                if (polygon.equals(karnatakaRegion)) {
                    Log.d("test", "Karnataka Region");
                }

                int total;

                // Each branch pairs a polygon field with a region code: Karnataka with R07, AP
                // R10, Tamil Nadu R11, Kerala R06, Maharashtra R05, Gujarat R04, MP R03, UP R09,
                // Delhi R08, Bihar R01 and WB R02.
                if (polygon.equals(karnatakaRegion)) {
                    Toast.makeText(getApplicationContext(), "Karnataka Region", Toast.LENGTH_SHORT).show();
                    dcrTitle.setText("Karnataka Region");

                    // Yearly view reads the merged region entry from GetSalesAchievement and
                    // reveals that region's plant markers.
                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + kaMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + kaMapSale.getLastyrAcheivement();
                        perVal = kaMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R07");


                    } else if (mapType.equalsIgnoreCase("mSale")) {

                        // Monthly view: the orange tag marks the month name, so for selectedMonth
                        // 1 the line starts with Jan; the figures come from the merged region
                        // entry.
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + kaMapMSale.getCurrMonthAchievement() + ",  Target: " + kaMapMSale.getCurrMonthTarget();
                        // LMonth is the previous month as two-digit text; for January it is "12",
                        // so this line starts with Dec.
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + kaMapMSale.getLastMonthAchievement() + ",  Target: " + kaMapMSale.getLastMonthTarget();
                        perVal = kaMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R07");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        // Hygiene view reads hygRegion directly, so the R07 entry must exist
                        // there.
                        notVal = " Current Month Achievement: " + hygRegion.get("R07").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R07").getSubmittedDealersCount();
                        perVal = hygRegion.get("R07").getPercentage() + "%";
                        showRegionMarkers(markers, "R07");

                    } else {
                        // Sums the two visited counts; both getters return text that must parse as
                        // whole numbers.
                        total = Integer.parseInt(kaMapDcr.getPlannedandVisited()) + Integer.parseInt(kaMapDcr.getUnPlannedandVisited());

                        // Visits view puts planned and unplanned visits on separate lines and
                        // not-visited on the next.
                        notVal = " Planned And Visited : " + kaMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + kaMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + kaMapDcr.getPlannedandNotVisited();
                        perVal = kaMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(apRegion)) {
                    // Same structure as the Karnataka branch, using the AP fields and region code
                    // R10.
                    Toast.makeText(getApplicationContext(), "AP Region", Toast.LENGTH_SHORT).show();
                    dcrTitle.setText("AP Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + apMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + apMapSale.getLastyrAcheivement();
                        perVal = apMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R10");


                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + apMapMSale.getCurrMonthAchievement() + ",  Target: " + apMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + apMapMSale.getLastMonthAchievement() + ",  Target: " + apMapMSale.getLastMonthTarget();
                        perVal = apMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R10");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        // In this AP hygiene branch, the two lines are labelled with the selected
                        // month name and the one before it from months.
                        notVal = months[selectedMonth] + " Month Achievement: " + hygRegion.get("R10").getTotalDealerCount();
                        popVal = months[(selectedMonth - 1)] + " Month Achievement: " + hygRegion.get("R10").getSubmittedDealersCount();
                        perVal = hygRegion.get("R10").getPercentage() + "%";
                        showRegionMarkers(markers, "R10");

                    } else {
                        // Visits numbers for AP, laid out the same way as for Karnataka.
                        total = Integer.parseInt(apMapDcr.getPlannedandVisited()) + Integer.parseInt(apMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + apMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + apMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + apMapDcr.getPlannedandNotVisited();
                        perVal = apMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(tamilRegion)) {
                    // Tamil Nadu branch using the tn fields and R11.
                    Toast.makeText(getApplicationContext(), "Tamilnadu Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("Tamilnadu Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + tnMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + tnMapSale.getLastyrAcheivement();
                        perVal = tnMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R11");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + tnMapMSale.getCurrMonthAchievement() + ",  Target: " + tnMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + tnMapMSale.getLastMonthAchievement() + ",  Target: " + tnMapMSale.getLastMonthTarget();
                        perVal = tnMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R11");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R11").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R11").getSubmittedDealersCount();
                        perVal = hygRegion.get("R11").getPercentage() + "%";
                        showRegionMarkers(markers, "R11");

                    } else {
                        total = Integer.parseInt(tnMapDcr.getPlannedandVisited()) + Integer.parseInt(tnMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + tnMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + tnMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + tnMapDcr.getPlannedandNotVisited();
                        perVal = tnMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(keralaRegion)) {
                    // Kerala branch using the kl fields and R06.
                    Toast.makeText(getApplicationContext(), "Kerala Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("Kerala Region");

                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + klMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + klMapSale.getLastyrAcheivement();
                        perVal = klMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R06");

                    } else if (mapType.equalsIgnoreCase("mSale")) {

                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + klMapMSale.getCurrMonthAchievement() + ",  Target: " + klMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + klMapMSale.getLastMonthAchievement() + ",  Target: " + klMapMSale.getLastMonthTarget();
                        perVal = klMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R06");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R06").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R06").getSubmittedDealersCount();
                        perVal = hygRegion.get("R06").getPercentage() + "%";
                        showRegionMarkers(markers, "R06");

                    } else {
                        total = Integer.parseInt(klMapDcr.getPlannedandVisited()) + Integer.parseInt(klMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + klMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + klMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + klMapDcr.getPlannedandNotVisited();
                        perVal = klMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(maharashtraRegion)) {
                    // Maharashtra branch using the mh fields and R05.
                    Toast.makeText(getApplicationContext(), "Maharashtra Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("Maharashtra Region");

                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + mhMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + mhMapSale.getLastyrAcheivement();
                        perVal = mhMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R05");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + mhMapMSale.getCurrMonthAchievement() + ",  Target: " + mhMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + mhMapMSale.getLastMonthAchievement() + ",  Target: " + mhMapMSale.getLastMonthTarget();
                        perVal = mhMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R05");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R05").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R05").getSubmittedDealersCount();
                        perVal = hygRegion.get("R05").getPercentage() + "%";
                        showRegionMarkers(markers, "R05");

                    } else {
                        total = Integer.parseInt(mhMapDcr.getPlannedandVisited()) + Integer.parseInt(mhMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + mhMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + mhMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + mhMapDcr.getPlannedandNotVisited();
                        perVal = mhMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(gujaratRegion)) {

                    // Gujarat branch using the guj fields and R04.
                    Toast.makeText(getApplicationContext(), "GUJ/RAJ Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("GUJ/RAJ Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + gujMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + gujMapSale.getLastyrAcheivement();
                        perVal = gujMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R04");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + gujMapMSale.getCurrMonthAchievement() + ",  Target: " + gujMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + gujMapMSale.getLastMonthAchievement() + ",  Target: " + gujMapMSale.getLastMonthTarget();
                        perVal = gujMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R04");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R04").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R04").getSubmittedDealersCount();
                        perVal = hygRegion.get("R04").getPercentage() + "%";
                        showRegionMarkers(markers, "R04");

                    } else {
                        total = Integer.parseInt(gujMapDcr.getPlannedandVisited()) + Integer.parseInt(gujMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + gujMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + gujMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + gujMapDcr.getPlannedandNotVisited();
                        perVal = gujMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(mpRegion)) {
                    // MP branch using the mp fields and R03.
                    Toast.makeText(getApplicationContext(), "MP/CHT Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("MP/CHT Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + mpMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + mpMapSale.getLastyrAcheivement();
                        perVal = mpMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R03");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + mpMapMSale.getCurrMonthAchievement() + ",  Target: " + mpMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + mpMapMSale.getLastMonthAchievement() + ",  Target: " + mpMapMSale.getLastMonthTarget();
                        perVal = mpMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R03");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R03").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R03").getSubmittedDealersCount();
                        perVal = hygRegion.get("R03").getPercentage() + "%";
                        showRegionMarkers(markers, "R03");

                    } else {
                        total = Integer.parseInt(mpMapDcr.getPlannedandVisited()) + Integer.parseInt(mpMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + mpMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + mpMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + mpMapDcr.getPlannedandNotVisited();
                        perVal = mpMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(upRegion)) {
                    // UP branch using the up fields and R09.
                    Toast.makeText(getApplicationContext(), "UP/UTL Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("UP/UTL Region");


                    if (mapType.equalsIgnoreCase("ySale")) {

                        notVal = " Current Year Achievement: " + upMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + upMapSale.getLastyrAcheivement();
                        perVal = upMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R09");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + upMapMSale.getCurrMonthAchievement() + ",  Target: " + upMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + upMapMSale.getLastMonthAchievement() + ",  Target: " + upMapMSale.getLastMonthTarget();
                        perVal = upMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R09");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R09").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R09").getSubmittedDealersCount();
                        perVal = hygRegion.get("R09").getPercentage() + "%";
                        showRegionMarkers(markers, "R09");

                    } else {
                        total = Integer.parseInt(upMapDcr.getPlannedandVisited()) + Integer.parseInt(upMapDcr.getUnPlannedandVisited());

                        // Here both visited counts go into notVal separated by a newline and
                        // altVisited stays empty; the DL and BHR branches do the same.
                        notVal = " Planned And Visited : " + upMapDcr.getPlannedandVisited() + "\n UnPlanned And Visited : " + upMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + upMapDcr.getPlannedandNotVisited();
                        perVal = upMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(dlRegion)) {
                    // Delhi branch using the dl fields and R08.
                    Toast.makeText(getApplicationContext(), "DL/PU/HP/HY/JK Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("DL/PU/HP/HY/JK Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + dlMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + dlMapSale.getLastyrAcheivement();
                        perVal = dlMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R08");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + dlMapMSale.getCurrMonthAchievement() + ",  Target: " + dlMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + dlMapMSale.getLastMonthAchievement() + ",  Target: " + dlMapMSale.getLastMonthTarget();
                        perVal = dlMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R08");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R08").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R08").getSubmittedDealersCount();
                        perVal = hygRegion.get("R08").getPercentage() + "%";
                        showRegionMarkers(markers, "R08");

                    } else {
                        total = Integer.parseInt(dlMapDcr.getPlannedandVisited()) + Integer.parseInt(dlMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + dlMapDcr.getPlannedandVisited() + "\n UnPlanned And Visited : " + dlMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + dlMapDcr.getPlannedandNotVisited();
                        perVal = dlMapDcr.getPercentage() + "%";

                    }

                } else if (polygon.equals(biharRegion)) {
                    // Bihar branch using the bhr fields and R01.
                    Toast.makeText(getApplicationContext(), "BHR/JKD/NE Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("BHR/JKD/NE Region");
                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + bhrMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + bhrMapSale.getLastyrAcheivement();
                        perVal = bhrMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R01");
                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + bhrMapMSale.getCurrMonthAchievement() + ",  Target: " + bhrMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + bhrMapMSale.getLastMonthAchievement() + ",  Target: " + bhrMapMSale.getLastMonthTarget();
                        perVal = bhrMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R01");
                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R01").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R01").getSubmittedDealersCount();
                        perVal = hygRegion.get("R01").getPercentage() + "%";
                        showRegionMarkers(markers, "R01");

                    } else {
                        total = Integer.parseInt(bhrMapDcr.getPlannedandVisited()) + Integer.parseInt(bhrMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + bhrMapDcr.getPlannedandVisited() + "\n UnPlanned And Visited : " + bhrMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + bhrMapDcr.getPlannedandNotVisited();
                        perVal = bhrMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(wbRegion)) {
                    // WB branch using the wb fields and R02.
                    Toast.makeText(getApplicationContext(), "WB/OR Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("WB/OR Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + wbMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + wbMapSale.getLastyrAcheivement();
                        perVal = wbMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R02");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + wbMapMSale.getCurrMonthAchievement() + ",  Target: " + wbMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + wbMapMSale.getLastMonthAchievement() + ",  Target: " + wbMapMSale.getLastMonthTarget();
                        perVal = wbMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R02");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R02").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R02").getSubmittedDealersCount();
                        perVal = hygRegion.get("R02").getPercentage() + "%";
                        showRegionMarkers(markers, "R02");

                    } else {
                        total = Integer.parseInt(wbMapDcr.getPlannedandVisited()) + Integer.parseInt(wbMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + wbMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + wbMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + wbMapDcr.getPlannedandNotVisited();
                        perVal = wbMapDcr.getPercentage() + "%";

                    }
                }

                // Visits view writes two visited lines; a click outside every listed polygon
                // leaves all strings empty and clears the panel lines.
                if (mapType.equalsIgnoreCase("visits")) {
                    visited.setText(Html.fromHtml(notVal) + "\n" + Html.fromHtml(altVisited));
                    notVisited.setText(Html.fromHtml(popVal));
                    perc.setText(perVal);
                } else {

                    // Other views have no second visited line, so notVal alone is shown.
                    visited.setText(Html.fromHtml(notVal));
                }

                // Written again after the branch, so both paths end with the same second line and
                // percentage.
                notVisited.setText(Html.fromHtml(popVal));
                perc.setText(perVal);

            }

        });


        // On every camera change, picks each region's value for the current mapType, stores the
        // zoom in cameraPos and replaces the eleven text labels with ones sized for the zoom.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                System.out.println("camera position: " + cameraPosition.zoom);

                String apPerc;

                // Sales views show growth text, the hygiene view the merged percentage, the visits
                // view the integer percentage from the visit task.
                if (mapType.equalsIgnoreCase("ySale")) {
                    apPerc = apMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    apPerc = apMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    // In hyg mode hygRegion must hold every listed region code, since get is
                    // dereferenced directly.
                    apPerc = String.valueOf(hygRegion.get("R10").getPercentage());
                } else {
                    apPerc = String.valueOf(apMapDcr.getPercentage());
                }

                String kaPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    kaPerc = kaMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    kaPerc = kaMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    kaPerc = String.valueOf(hygRegion.get("R07").getPercentage());
                } else {
                    kaPerc = String.valueOf(kaMapDcr.getPercentage());
                }

                String tnPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    tnPerc = tnMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    tnPerc = tnMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    tnPerc = String.valueOf(hygRegion.get("R11").getPercentage());
                } else {
                    tnPerc = String.valueOf(tnMapDcr.getPercentage());
                }

                String klPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    klPerc = klMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    klPerc = klMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    klPerc = String.valueOf(hygRegion.get("R06").getPercentage());
                } else {
                    klPerc = String.valueOf(klMapDcr.getPercentage());
                }

                String mhPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    mhPerc = mhMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    mhPerc = mhMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    mhPerc = String.valueOf(hygRegion.get("R05").getPercentage());
                } else {
                    mhPerc = String.valueOf(mhMapDcr.getPercentage());
                }

                String gujPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    gujPerc = gujMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    gujPerc = gujMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    gujPerc = String.valueOf(hygRegion.get("R04").getPercentage());
                } else {
                    gujPerc = String.valueOf(gujMapDcr.getPercentage());
                }

                String bhrPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    bhrPerc = bhrMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    bhrPerc = bhrMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    bhrPerc = String.valueOf(hygRegion.get("R01").getPercentage());
                } else {
                    bhrPerc = String.valueOf(bhrMapDcr.getPercentage());
                }

                String wbPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    wbPerc = wbMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    wbPerc = wbMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    wbPerc = String.valueOf(hygRegion.get("R02").getPercentage());
                } else {
                    wbPerc = String.valueOf(wbMapDcr.getPercentage());
                }

                String mpPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    mpPerc = mpMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    mpPerc = mpMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    mpPerc = String.valueOf(hygRegion.get("R03").getPercentage());
                } else {
                    mpPerc = String.valueOf(mpMapDcr.getPercentage());
                }

                String dlPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    dlPerc = dlMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    dlPerc = dlMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    dlPerc = String.valueOf(hygRegion.get("R08").getPercentage());
                } else {
                    dlPerc = String.valueOf(dlMapDcr.getPercentage());
                }


                String upPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    upPerc = upMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    upPerc = upMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    upPerc = String.valueOf(hygRegion.get("R09").getPercentage());
                } else {
                    upPerc = String.valueOf(upMapDcr.getPercentage());
                }


                // Saved so the tasks can size their labels to the zoom that was last shown.
                cameraPos = cameraPosition.zoom;

                // The eleven labels are assigned together, so one null check covers them all; on
                // the first camera change none exist yet.
                if (kaMarker != null) {
                    kaMarker.remove();
                    apMarker.remove();
                    tnMarker.remove();
                    klMarker.remove();
                    mhMarker.remove();
                    gujMarker.remove();
                    bhrMarker.remove();
                    wbMarker.remove();
                    mpMarker.remove();
                    dlMarker.remove();
                    upMarker.remove();
                }


                // Redraw the region labels with a font size that follows the zoom level
                if (cameraPosition.zoom > 5.5) {

                    // The cast applies before the multiply: zoom 6.3 gives (int)6.3 = 6, then
                    // 6*2+2 = 14.
                    int fontSize = ((int) cameraPosition.zoom * 2) + 2;
                    // Label anchor points are fixed per region; the text holds the region name,
                    // code and value on two lines.
                    kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaPerc + "%", 0, fontSize);

                    apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apPerc + "%", 0, fontSize);
                    tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnPerc + "%", 0, fontSize);
                    klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klPerc + "%", 0, fontSize);
                    mhMarker = addText(context, mMap, new LatLng(19.69641, 74.526602), "MH Region-R05 \n" + mhPerc + "%", 0, fontSize);
                    gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujPerc + "%", 0, fontSize);
                    bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrPerc + "%", 0, fontSize);
                    wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbPerc + "%", 0, fontSize);
                    mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpPerc + "%", 0, fontSize);
                    dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlPerc + "%", 0, fontSize);
                    upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upPerc + "%", 0, fontSize);


                } else if (cameraPosition.zoom < 5.5 && cameraPosition.zoom > 4.5) {

                    // Smaller band: zoom 5.2 gives 5*2+1 = 11. At zoom 4.5 or below, or exactly
                    // 5.5, the old labels were removed above and none are drawn.
                    int fontSize = ((int) cameraPosition.zoom * 2) + 1;
                    kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaPerc + "%", 0, fontSize);

                    apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apPerc + "%", 0, fontSize);
                    tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnPerc + "%", 0, fontSize);
                    klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klPerc + "%", 0, fontSize);
                    mhMarker = addText(context, mMap, new LatLng(19.69641, 74.526602), "MH Region-R05 \n" + mhPerc + "%", 0, fontSize);
                    gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujPerc + "%", 0, fontSize);
                    bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrPerc + "%", 0, fontSize);
                    wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbPerc + "%", 0, fontSize);
                    mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpPerc + "%", 0, fontSize);
                    dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlPerc + "%", 0, fontSize);
                    upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upPerc + "%", 0, fontSize);
                }


            }
        });

        // Installs the custom info window used by the plant markers.
        addMarkerCallback(mMap);


    }

    /**
     * Applies each region's stored color index to its polygon fill, then hides all plant markers;
     * callers run it after storing new colors. The polygon fields must exist, so it needs
     * createPolygons to have run.
     */
    public void updatePolygons() {
        // Each index must be 0 to 5 to stay inside regionColorList; the tasks produce 0 to 3.
        karnatakaRegion.setFillColor(Color.parseColor(regionColorList[kaColor]));
        apRegion.setFillColor(Color.parseColor(regionColorList[apColor]));
        tamilRegion.setFillColor(Color.parseColor(regionColorList[tnColor]));
        keralaRegion.setFillColor(Color.parseColor(regionColorList[klColor]));
        maharashtraRegion.setFillColor(Color.parseColor(regionColorList[mhColor]));
        gujaratRegion.setFillColor(Color.parseColor(regionColorList[gujColor]));
        biharRegion.setFillColor(Color.parseColor(regionColorList[bhrColor]));
        wbRegion.setFillColor(Color.parseColor(regionColorList[wbColor]));
        mpRegion.setFillColor(Color.parseColor(regionColorList[mpColor]));
        dlRegion.setFillColor(Color.parseColor(regionColorList[dlColor]));
        upRegion.setFillColor(Color.parseColor(regionColorList[upColor]));

        // Hides rather than removes, so the plant markers can be revealed again by a region click.
        if(markers!=null && markers.size()>0)
            hideMarkers(markers);

    }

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

    /**
     * Hides remainMarkerList, shows currentMarkerList or builds it from markerList when it is
     * empty, zooms to dlrPolygon, and returns the list the caller should keep so the next call can
     * reuse the markers.
     */
    public ArrayList<Marker> addDlrMarker( ArrayList<LatLng> markerList, Polygon dlrPolygon,
ArrayList<Marker> currentMarkerList,ArrayList<Marker> remainMarkerList) {
        ArrayList<Marker> idList = new ArrayList<>();

        // Markers of the other set are hidden, not removed, so switching back can reuse them.
        for (Marker marker : remainMarkerList) {
            marker.setVisible(false);
        }

        // An empty current list means markers were never created for this set; one default marker
        // is added per point.
        if (currentMarkerList.size() == 0) {

            for (LatLng ll : markerList) {
                Marker marker = mMap.addMarker(new MarkerOptions().position(ll));
                idList.add(marker);
            }

        } else {

            // The same list object is returned, so the caller's cache keeps pointing at the
            // existing markers.
            idList = currentMarkerList;
            for (Marker marker : currentMarkerList) {

                marker.setVisible(true);
            }
        }

        // Zoom is deferred to the map-loaded callback registered by zoomToPoly.
        zoomToPoly(mMap,dlrPolygon);
        return idList;
    }


    /**
     * Builds one hidden marker per yearly plant entry, grouped by region code in a map of the same
     * shape as the input; a region click later makes its group visible.
     */
    public HashMap<String,ArrayList<Marker>> addASOMarker(HashMap<String, ArrayList<MapSales>>  aso) {

        ArrayList<Marker> markerList = new ArrayList<>();

        HashMap<String,ArrayList<Marker>> asoMarkers = new HashMap<String,ArrayList<Marker>>();

        // Each region gets its own marker list, so showRegionMarkers can reveal exactly one group.
        for (String rg : aso.keySet()) {

            ArrayList<Marker> rgMarker = new ArrayList<>();
            for (MapSales ms : aso.get(rg)) {
                Marker marker = null;

                // A growth such as -12.5 contains a minus sign and gets the second icon; 0 or
                // positive values keep the first.
                int im = salesIconList[0];
                if(ms.getGrowth().contains("-")){
                    im = salesIconList[1];
                }

                // getLatLang supplies the marker position, so each sales entry must carry one.
                marker = mMap.addMarker(new MarkerOptions().
                        position(ms.getLatLang()).
                        icon(BitmapDescriptorFactory.fromResource(im)));
                // Added invisible so that fetching data does not cover the map until a region is
                // chosen.
                marker.setVisible(false);
                // The plant name in the snippet is the key the info window uses to find this
                // plant's numbers in salesASO.
                marker.setSnippet(ms.getPlantName());
                rgMarker.add(marker);
            }

            // Region code to its plant markers, the shape showRegionMarkers and hideMarkers
            // expect.
            asoMarkers.put(rg,rgMarker);
        }

        return asoMarkers;
    }

    /**
     * Removes every marker in the map from the GoogleMap; the map object itself is left as is, and
     * the caller replaces it with a new one.
     */
    void removeMASOMarkers (HashMap<String,ArrayList<Marker>> aso){


        for (String rg : aso.keySet()) {
            ArrayList<Marker> markerList = aso.get(rg);
            for(Marker  m : markerList) {
                m.remove();
            }

        }

    }



    /**
     * Monthly twin of addASOMarker; same icon rule on growth, with the plant name in the snippet
     * as the key into hygASO.
     */
    public HashMap<String,ArrayList<Marker>> addMASOMarker(HashMap<String, ArrayList<MapMonthWiseSales>>  aso) {

        ArrayList<Marker> markerList = new ArrayList<>();

        HashMap<String,ArrayList<Marker>> asoMarkers = new HashMap<String,ArrayList<Marker>>();

        for (String rg : aso.keySet()) {

            ArrayList<Marker> rgMarker = new ArrayList<>();
            for (MapMonthWiseSales ms : aso.get(rg)) {
                Marker marker = null;

                int im = salesIconList[0];
                if(ms.getGrowth().contains("-")){
                    im = salesIconList[1];
                }

                marker = mMap.addMarker(new MarkerOptions().
                        position(ms.getLatLang()).
                        icon(BitmapDescriptorFactory.fromResource(im)));
                marker.setVisible(false);
                // The info window uses this snippet as the key into hygASO in the monthly view.
                marker.setSnippet(ms.getPlantName());
                rgMarker.add(marker);
            }

            asoMarkers.put(rg,rgMarker);
        }

        return asoMarkers;
    }

    /**
     * Hides the markers of every region, then shows those of rg; rg must be a key of aso, since
     * its list is iterated without a null check.
     */
    public void showRegionMarkers(HashMap<String,ArrayList<Marker>> aso, String rg) {

        // Fetched before the hide loop, but only used after it so the target group ends visible.
        ArrayList<Marker> rgMarkers = aso.get(rg);

        for (String rgm : aso.keySet()) {

            ArrayList<Marker> rgmmarkers = aso.get(rgm);
            for(Marker m : rgmmarkers){
                m.setVisible(false);
            }
        }

        // Shown last, so a marker list shared with another key would still end visible.
        for (Marker m: rgMarkers){
            m.setVisible(true);
        }

    }

    /**
     * Hides every plant marker without removing it, keeping them available for showRegionMarkers.
     */
    public void hideMarkers(HashMap<String,ArrayList<Marker>> aso){

        for (String rg : aso.keySet()) {

            ArrayList<Marker> rgMarkers = aso.get(rg);
            for(Marker m : rgMarkers){
               m.setVisible(false);
           }
        }
    }

    /**
     * Draws text in white onto a bitmap sized to the measured text and returns a marker using it
     * as icon, anchored at its bottom centre; returns null and adds nothing when any argument is
     * null or fontSizeSp is not positive.
     */
    public Marker addText(Context context, GoogleMap myMapObject, LatLng location, String text, int padding, int fontSizeSp) {
        Marker marker = null;
        if (context != null && myMapObject != null && location != null && text != null && fontSizeSp > 0) {
            // The TextView only configures a Paint with the requested size and color; it is never
            // added to a layout.
            TextView textView = new TextView(context);
            textView.setText(text);
            // setTextSize takes sp, so the Paint ends up with the size in pixels for the device
            // density.
            textView.setTextSize(fontSizeSp);
            textView.setMinimumHeight(100);
            textView.setMaxLines(6);
            textView.setMinLines(2);
            textView.setTextColor(Color.WHITE);

            // The TextView's own Paint carries the size set above, so measurement and drawing
            // match.
            Paint paintText = textView.getPaint();

            Rect boundsText = new Rect();
            // Measures the whole string as one run; the bounds' height includes any ascent and
            // descent of the glyphs.
            paintText.getTextBounds(text, 0, textView.length(), boundsText);
            // Centre alignment makes the x passed to drawText the horizontal middle of the text.
            paintText.setTextAlign(Paint.Align.CENTER);
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;

            // Text plus padding on each side; a string that measures zero wide yields a zero-width
            // bitmap, which createBitmap rejects.
            Bitmap bmpText = Bitmap.createBitmap(boundsText.width() + 2 * padding, boundsText.height() + 2 * padding, conf);

            Canvas canvasText = new Canvas(bmpText);

            paintText.setColor(Color.WHITE);

            // The baseline sits bounds.bottom above the bottom edge, so descenders reach the edge;
            // height 30, bottom 6 and padding 0 give baseline 24.
            canvasText.drawText(text, canvasText.getWidth() / 2, canvasText.getHeight() - padding - boundsText.bottom, paintText);

            // Anchor 0.5, 1 puts the bottom centre of the text at location.
            MarkerOptions markerOptions = new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromBitmap(bmpText)).anchor(0.5f, 1);
            marker = myMapObject.addMarker(markerOptions);
            // Labels are display only; the call keeps no info window open for them.
            marker.hideInfoWindow();
        }
        return marker;
    }

    /**
     * Installs one InfoWindowAdapter for all markers; getInfoWindow returns a full view, so the
     * default frame and getInfoContents are not used.
     */
    private void addMarkerCallback(GoogleMap mMap) {

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                System.out.println("marker Id: " + marker.getId());


                // A fresh view is inflated for each window; its fields keep layout defaults when
                // no data matches the marker.
                View v = getLayoutInflater().inflate(R.layout.route_plan_emp_list, null);
                TextView name_emp = (TextView) v.findViewById(R.id.name_emp);
                TextView pjp_update = (TextView) v.findViewById(R.id.pjp_update);
                ImageView im = (ImageView) v.findViewById(R.id.map_icon);


                // Plant lookup depends on mapType because monthly and yearly plant data sit in
                // separate maps.
                if(mapType.equalsIgnoreCase("mSale")) {
                    // The snippet is the plant name set in addMASOMarker; markers without matching
                    // data, such as region labels, return null here.
                    MapMonthWiseSales mp = hygASO.get(marker.getSnippet());
                    if (mp != null) {
                        name_emp.setText("ASO Name: " + mp.getPlantName() );
                        // Month names come from months indexed by selectedMonth and by LMonth
                        // parsed to an int, so "09" gives Sep.
                        pjp_update.setText( months[selectedMonth]+ " Sales: " + mp.getCurrMonthAchievement()+" , Target: "+mp.getCurrMonthTarget()+"\n" + months[Integer.parseInt(LMonth)]+" Sales: "+ mp.getLastMonthAchievement()+" , Target: "+mp.getLastMonthTarget()+"\nSales Growth: "+mp.getGrowth()+"%");
                        im.setVisibility(View.GONE);

                    }
                }else if(mapType.equalsIgnoreCase("ySale")){
                    // Yearly view looks the plant up in salesASO by the same snippet key.
                    MapSales mp = salesASO.get(marker.getSnippet());
                    if(mp != null){
                        name_emp.setText("ASO Name: " + mp.getPlantName());
                        pjp_update.setText("Growth: "+mp.getGrowth()+"%");

                        im.setVisibility(View.GONE);
                    }
                }
                // Returned even without data, so every marker tap shows a window.
                return v;
            }

            // Not reached while getInfoWindow returns a view.
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }


    /**
     * Draws the polygons, then starts the employee fetch; the order matters because later results
     * recolor those polygons.
     */
    public void getData() {
        createPolygons();
        // GetEmployees creates the shared progress dialog in its onPreExecute.
        new GetEmployees().execute();


    }

    /**
     * Builds bounds around the markers and, once the map has loaded, animates to them with 70 px
     * padding; a single marker gets a zoom-15 close-up instead, since bounds of one point have no
     * extent.
     */
    public void zoomToMarkers(GoogleMap mMap, final List<Marker> markers) {

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            boundsBuilder.include(marker.getPosition());
        }

        // LatLngBounds.Builder.build throws when no point was included, so an empty list skips
        // both bounds and camera move.
        if (markers.size() > 0) {
            bounds = boundsBuilder.build();

            // Registering a new map-loaded callback replaces the one set before, including the one
            // zoomToPoly may have set.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 70);
                    // For one marker the bounds built above are ignored and the view centres on
                    // that marker.
                    if(markers.size() == 1){
                        cu = CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 15f);
                    }
                    HeatMap.this.mMap.animateCamera(cu);
                }

            });
        }
    }

    /**
     * Builds bounds from the polygon's vertices and animates to them with 10 px padding once the
     * map has loaded.
     */
    public void zoomToPoly(GoogleMap mMap, final Polygon polygon) {

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (LatLng ll : polygon.getPoints()) {
            boundsBuilder.include(ll);
        }

        // Stored in the shared field, which the callback reads when it runs.
        bounds = boundsBuilder.build();

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                // Small padding lets the region fill most of the screen.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 10);
                mMap.animateCamera(cu);
            }

        });

    }


      /**
       * Builds a Google Directions web service request for JSON with origin and destination as
       * latitude,longitude pairs, so a source at 12.9, 77.6 gives origin=12.9,77.6.
       */
      private String getMapsApiDirectionsUrl(LatLng src, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + Double.toString(src.latitude) + ","
                + Double.toString(src.longitude);

        // Destination of route
        String str_dest = "destination=" + Double.toString(dest.latitude) + ","
                + Double.toString(dest.longitude);

        String sensor = "sensor=false";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "http://maps.googleapis.com/maps/api/directions/" + output+ "?" + parameters;

        // Only assembles the text; nothing here sends the request.
        return url;
    }

    /**
     * Builds a directions request with optimized waypoints when any are given, else falls back to
     * the plain origin/destination request.
     */
    private String getMapsApiDirectionsWithWaypointUrl(LatLng src, LatLng dest, ArrayList<String> lwpoints) {

        StringBuilder urlString = new StringBuilder();

        // An empty waypoint list takes the else branch and returns the same string as
        // getMapsApiDirectionsUrl.
        if(lwpoints.size() > 0) {
            urlString.append("http://maps.googleapis.com/maps/api/directions/json");
            urlString.append("?origin=");// from
            urlString.append(Double.toString(src.latitude));
            urlString.append(",");
            urlString.append(Double.toString(src.longitude));
            urlString.append("&destination=");// to
            urlString.append(Double.toString(dest.latitude));
            urlString.append(",");
            urlString.append(Double.toString(dest.longitude));

            // optimize:true asks the service to reorder the waypoints; the vertical bar separates
            // that flag from the waypoint list.
            urlString.append("&waypoints=optimize:true|");

            // Each waypoint string is appended with a via: prefix in list order.
            for (String wayPoint : lwpoints) {
                urlString.append("via:" + wayPoint);
            }

            urlString.append( "&sensor=false");

        }else{
            // Delegates so both methods produce the same base request.
            urlString.append(getMapsApiDirectionsUrl(src, dest));
        }
        return urlString.toString();
    }

    /**
     * Returns the last day of startDate's month as yyyy-MM-dd, or an empty string when startDate
     * does not parse.
     */
    String getLastDay(String startDate) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        String lasDayofTheMonth = "";
        try {
            // Parses with the device's default locale; the callers pass digit-only dates.
            dt = formatter.parse(startDate);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(dt);
            // Moving to the next month, then to its first day, then back one day lands on the last
            // day of the original month: YYYY-02-10 becomes YYYY-03-10, then YYYY-03-01, then
            // YYYY-02-28 in a non-leap year.
            calendar.add(Calendar.MONTH, 1);
            // Setting day 1 after the month step avoids depending on whether the original day
            // exists in the next month.
            calendar.set(Calendar.DATE, 1);
            // One day back crosses into the original month whatever its length, covering 28, 29,
            // 30 and 31 days.
            calendar.add(Calendar.DATE, -1);

            Date lastDayOfMonth = calendar.getTime();

            lasDayofTheMonth = formatter.format(lastDayOfMonth);


        } catch (ParseException e) {
            // A parse failure is only logged; the empty result is passed on to the caller.
            e.printStackTrace();
        }
        return lasDayofTheMonth;
    }

    /**
     * Returns the last day of the month before date, so YYYY-01-01 gives the previous year's
     * -12-31; the monthly task splits that result to get the previous month and year.
     */
    private static String getPreviousMonthDate(String date) throws ParseException {
        // date format set
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // getting a string, convert it to a date
        Date dt = format.parse(date);
        // Now using Calendar instance
        Calendar cal = Calendar.getInstance();
        // Setting current date to a calendar
        cal.setTime(dt);
        // Setting date to first day of the calendar month
        cal.set(Calendar.DATE, 1);
        // Incrementing date by -1 = last day of previous month.
        cal.add(Calendar.DATE, -1);
        // Now getting back from calendar to date
        Date preMonthDate = cal.getTime();
        // Returning a date format we need
        return format.format(preMonthDate);
    }


    /**
     * Geocodes an address to at most five positions; a missing Geocoder service or an IOException
     * gives an empty list rather than an error.
     */
    public  ArrayList<LatLng> getLatLangFromAddress(String strAddress){

        ArrayList<LatLng> ll = new ArrayList<>();

        // Geocoder.isPresent reports whether the platform offers a geocoding backend; without one
        // the method returns the empty list.
        if (Geocoder.isPresent()) {

            Geocoder coder = new Geocoder(this);
            List<Address> address;
            try {
                // Blocks until the service answers, so it belongs on a background thread.
                address = coder.getFromLocationName(strAddress, 5);


                for(Address a : address) {
                    // Results lacking either coordinate are skipped.
                    if (a.hasLatitude() && a.hasLongitude()) {
                        ll.add(new LatLng(a.getLatitude(), a.getLongitude()));
                    }
                 }

            } catch (IOException e) {
            }
        }

        return ll;
    }

    /**
     * Loads hygiene cards from a fixed start date to today, computes a submitted percentage and
     * color per row, then merges them per region and redraws labels, fills and plant markers.
     */
    private class GetHygieneCardHistory extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the dialog when one is showing; pd must already exist, as it does once
            // GetEmployees has started.
            if(!pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading Sales Achievement... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setCancelable(false);
                pd.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // Network work runs only when HasInternetAcess reports connectivity; otherwise the
            // list keeps its previous contents.
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            if (obj.isAvailable()) {
                try {

                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    Log.d("Current date", timeStamp);
                    // Range from a fixed start date to today.
                    JSONObject resultJson = api.GetHygieneCardHistory("2017-02-01",timeStamp);
                    Log.d("data", resultJson.toString());
                    // optBoolean returns false when the key is missing, so a malformed response
                    // leaves hygList untouched.
                    if (resultJson.optBoolean("Successful")) {
                        JSONArray hyg = resultJson.optJSONArray("Value");

                        hygList.clear();

                        for (int i = 0; i < hyg.length(); i++) {
                            HygieneCard hygieneCard = new HygieneCard((JSONObject) hyg.get(i));
                            int colorRange = 0;
                            // Submitted over total dealers times 100: 30 of 40 gives 75. A total
                            // of zero gives Infinity for a positive count, or NaN for zero
                            // submitted, which fails every comparison below and lands in the last
                            // branch.
                            double per = Double.valueOf(hygieneCard.getSubmittedDealersCount())/Double.valueOf(hygieneCard.getTotalDealerCount()) * 100;

                            // Row thresholds: 75 and above is 0, 60 to 75 is 1, 40 to 60 is 2, and
                            // everything below 40 is 3.
                            if(per >= 75){
                                colorRange = 0;
                            }else if(per < 75 && per >= 60){
                                colorRange = 1;
                            }else if(per < 60 && per >= 40){
                                colorRange = 2;
                            }else if(per < 40 && per > 25){
                                colorRange = 3;
                            }else{
                                colorRange = 3;
                            }

                            hygieneCard.setColor(colorRange);
                            hygieneCard.setPercentage(per);
                            hygList.add(hygieneCard);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error",String.valueOf(e.getMessage()));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Both maps are replaced, so regions from an earlier run do not linger.
            hygRegion = new HashMap<>();
            hygASO = new HashMap<>();
            new HygieneCard();
            totalDlrCount = 0;
            totalSubmitedCount = 0;
            totalGrowth = 0;
            // Merges rows per region code: the new row takes the running sums and replaces the
            // stored entry, so the last row for a code ends up holding the totals.
            for (HygieneCard hyg : hygList) {
                // The first row for a code is stored as is, with whatever size HygieneCard gives
                // it.
                if (hygRegion.containsKey(hyg.getRegion_Code())) {

                    // Size grows by one per additional row, later used to average the summed
                    // percentages.
                    int size = hygRegion.get(hyg.getRegion_Code()).getSize() + 1;
                    // Percentages are summed here; the average is taken in the color loop below.
                    double perc = hyg.getPercentage() + hygRegion.get(hyg.getRegion_Code()).getPercentage();
                    int dlrCount = Integer.parseInt(hyg.getTotalDealerCount())+Integer.parseInt(hygRegion.get(hyg.getRegion_Code()).getTotalDealerCount());
                    int submitCount = Integer.parseInt(hyg.getSubmittedDealersCount())+Integer.parseInt(hygRegion.get(hyg.getRegion_Code()).getSubmittedDealersCount());
                    hyg.setSize(size);
                    hyg.setPercentage(perc);
                    hyg.setTotalDealerCount(String.valueOf(dlrCount));
                    hyg.setSubmittedDealersCount(String.valueOf(submitCount));
                    hygRegion.put(hyg.getRegion_Code(),hyg);
                }
                else
                {
                    hygRegion.put(hyg.getRegion_Code(), hyg);
                }

                totalGrowth = totalGrowth + hyg.getPercentage();
                totalSubmitedCount = totalSubmitedCount + Integer.parseInt(hyg.getSubmittedDealersCount());
                totalDlrCount = totalDlrCount + Integer.parseInt(hyg.getTotalDealerCount());
            }

            // Colors each region by its average percentage, with thresholds different from the row
            // ones: rows with 80 and 40 sum to 120 over size 2, giving 60 and color 1.
            for(String regionCode : hygRegion.keySet())
            {
                HygieneCard hyg = hygRegion.get(regionCode);
                int colorRange = 0;

                // Integer division is avoided because getPercentage is a double.
                double per = hyg.getPercentage()/hyg.getSize();

                // Region thresholds: 75 and above is 0, 50 to 75 is 1, above 1 up to 50 is 2, and
                // 1 or below is 3.
                if(per >= 75){
                    colorRange = 0;
                }else if(per < 75 && per >= 50){
                    colorRange = 1;
                }else if(per < 50 && per >= 20){
                    colorRange = 2;
                }else if(per < 20 && per > 1){
                    colorRange = 2;
                }else {
                    colorRange = 3;
                }

                hyg.setColor(colorRange);
            }
            // Dismisses only a dialog that is still showing.
            if (pd.isShowing()) {
                pd.dismiss();
            }

            // Panel shows dealer totals summed over all rows.
            visited.setText(" Total Dealer Count: "+totalDlrCount);
            notVisited.setText(" Total Submitted Count: "+totalSubmitedCount);
            // totalPerc is not recomputed in this task; it holds the value
            // GetRegionWiseVisitHistory last set.
            perc.setText((int)totalPerc+"%");
            dcrTitle.setText("ALL Regions");

            // Old labels are removed so the new ones do not stack.
            if(kaMarker != null){
                kaMarker.remove();
                apMarker.remove();
                tnMarker.remove();
                klMarker.remove();
                mhMarker.remove();
                gujMarker.remove();
                bhrMarker.remove();
                wbMarker.remove();
                mpMarker.remove();
                dlMarker.remove();
                upMarker.remove();
            }

            float zoom = 4.4f;
            int pad = 0;
            // Font from the last zoom, cast first: cameraPos 4.54 gives 4*2 = 8, then +1 below
            // makes 9.
            int fontSize = (int)cameraPos*2;

            fontSize = fontSize + 1;

            // Labels show each region's stored percentage; every listed code must be in hygRegion
            // or get returns null here.
            String KAperc    = String.valueOf(hygRegion.get("R07").getPercentage())+"%";
            String APperc    = String.valueOf(hygRegion.get("R10").getPercentage())+"%";
            String TNperc    = String.valueOf(hygRegion.get("R11").getPercentage())+"%";
            String KLperc    = String.valueOf(hygRegion.get("R06").getPercentage())+"%";
            String MHperc    = String.valueOf(hygRegion.get("R05").getPercentage())+"%";
            String GUJperc   = String.valueOf(hygRegion.get("R04").getPercentage())+"%";
            String BIHARperc = String.valueOf(hygRegion.get("R01").getPercentage())+"%";
            String WBperc    = String.valueOf(hygRegion.get("R02").getPercentage())+"%";
            String MPperc    = String.valueOf(hygRegion.get("R03").getPercentage())+"%";
            String DLperc    = String.valueOf(hygRegion.get("R08").getPercentage())+"%";
            String UPperc    = String.valueOf(hygRegion.get("R09").getPercentage())+"%";

                // Same label positions as the other views, so switching views replaces labels in
                // place.
                kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + KAperc, pad, fontSize);
                apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + APperc, pad, fontSize);
                tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + TNperc, pad, fontSize);
                klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + KLperc, pad, fontSize);
                mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n" + MHperc, pad, fontSize);
                gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + GUJperc, pad, fontSize);
                bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + BIHARperc, pad, fontSize);
                wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + WBperc, pad, fontSize);
                mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + MPperc, pad, fontSize);
                dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + DLperc, pad, fontSize);
                upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + UPperc, pad, fontSize);


            // Applies the kaColor-style fields as they currently stand.
            updatePolygons();
            // Recentres on the same point as onMapReady at zoom 4.4.
            CameraUpdate yourLocation = CameraUpdateFactory
                    .newLatLngZoom(
                            new LatLng(
                                    21.76790,
                                    78.8718), zoom);
            mMap.animateCamera(yourLocation);

            // Plant markers come from salesMRegion, the monthly grouping built by
            // GetMonthwiseSalesAchievement.
            markers =  addMASOMarker(salesMRegion);

        }
    }

    /**
     * Fetches monthly sales growth. params[0] is the month and params[1] the year, used only when
     * it is not empty.
     */
    private class GetMonthwiseSalesAchievement extends AsyncTask<String, Void, Void> {

        /**
         * Same dialog reuse as the other sales tasks; pd must already exist.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(!pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading Sales Achievement... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setCancelable(false);
                pd.show();
            }
        }

        /**
         * Builds the chosen month's range and the previous month, fetches monthly achievements for
         * both and converts each row into a colored MapMonthWiseSales.
         */
        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            // Offline, no request is made and salesMList keeps its previous rows.
            if (obj.isAvailable()) {
                try {

                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

                    // With an empty year the device's current year is used; with March of year Y
                    // this gives Y-03-01 to Y-03-31 and a previous month ending Y-02-28 or -29.
                    if(params[1].equals("")) {
                        // params[0] must already be two digits, as the callers ensure with "%02d",
                        // for the date to parse.
                        startDate = Calendar.getInstance().get(Calendar.YEAR)+ "-" + params[0]+ "-"+"01";
                        startDate2 = Calendar.getInstance().get(Calendar.YEAR) + "-" + params[0] + "-"+"01";
                        // Last day of the chosen month, the end of the request range.
                        lastDate = getLastDay(startDate);
                        // Last day of the month before; for January this crosses into the previous
                        // year.
                        lastDate2 = getPreviousMonthDate(startDate2);
                        // Splitting yyyy-MM-dd gives year at index 0 and month at index 1, so
                        // LMonth stays two-digit text such as "12".
                        String temp[] = lastDate2.split("-");
                        LYear = temp[0];
                        LMonth = temp[1];
                        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                    }
                    else if (!params[1].equals(""))
                    {
                        // Same construction with the year the user chose.
                        startDate = params[1] + "-" + params[0] + "-"+"01";
                        startDate2 = params[1] + "-" + params[0]+"-"+"01";
                        lastDate = getLastDay(startDate);
                        lastDate2 = getPreviousMonthDate(startDate2);
                        String temp[] = lastDate2.split("-");
                        LYear = temp[0];
                        LMonth = temp[1];
                        currentYear = params[1];
                    }

                    // Current month as sent by the caller, two-digit text.
                    String CUmonth = params[0];
                    String.valueOf(Integer.valueOf(params[0])-1);

                    Log.d("Current date", timeStamp);
                    // Sends both ranges so each row carries current and previous month figures.
                    JSONObject resultJson = api.GetSalesAchievement_Monthwise_New(startDate, lastDate,CUmonth, currentYear,LMonth, LYear);
                    Log.d("data", resultJson.toString());
                    // optBoolean returns false when the flag is missing, leaving salesMList as it
                    // was.
                    if (resultJson.optBoolean("Successful")) {
                        JSONArray emps = resultJson.optJSONArray("Value");

                        // Cleared only after a successful response, so a failed fetch keeps the
                        // previous rows.
                        salesMList.clear();

                        for (int i = 0; i < emps.length(); i++) {
                            MapMonthWiseSales mapSales = new MapMonthWiseSales((JSONObject) emps.get(i));
                            int colorRange = 0;
                            // Growth text must parse as a number; a row that does not throws,
                            // which the catch logs and which ends the loop.
                            double per = Double.valueOf(mapSales.getGrowth());

                            // Row thresholds: 75 and above is 0, 60 to 75 is 1, 40 to 60 is 2,
                            // below 40 is 3; the region loop later sets its own colors.
                            if(per >= 75){
                                colorRange = 0;
                            }else if(per < 75 && per >= 60){
                                colorRange = 1;
                            }else if(per < 60 && per >= 40){
                                colorRange = 2;
                            }else if(per < 40 && per > 25){
                                colorRange = 3;
                            }else{
                                colorRange = 3;
                            }

                            mapSales.setColor(colorRange);
                            salesMList.add(mapSales);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error",String.valueOf(e.getMessage()));
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both merge maps are replaced on each run.
            salesMGrowth = new HashMap<>();
            // Per-plant map, also read by the info window in the monthly view.
            hygASO = new HashMap<>();
            MapMonthWiseSales temp = new MapMonthWiseSales();
            totalCurrentSale = 0;
            totalLastSale = 0;
            totalGrowth = 0;
            totalCurrentTarget = 0;
            totalLastTarget = 0;

            // Merges rows per region and per plant; the first row for a key is stored itself, so
            // later merges mutate that row object, which is also still in salesMList.
            for (MapMonthWiseSales sales: salesMList) {
                // The first row for a region is stored as is; later rows add into it.
                if (salesMGrowth.containsKey(sales.getRegionCode())) {
                    Double _growth = 0.00;
                    // Size is kept as text; an empty size counts as 1 before adding the new row.
                    String _size = salesMGrowth.get(sales.getRegionCode()).getSize();
                    // Empty becomes 1 + 1 = 2.0, and "2.0" becomes 3.0 on the next row.
                    _size = String.valueOf((_size.equals("") ? 1 : Float.valueOf(_size)) + 1);


                    // Sales are summed as doubles from their text values.
                    Double _currentSale = Double.valueOf(Double.parseDouble(sales.getCurrMonthAchievement()))
                            + Double.valueOf(Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getCurrMonthAchievement()));
                    Double _lastSale = Double.valueOf(Double.parseDouble(sales.getLastMonthAchievement()))
                            + Double.valueOf(Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getLastMonthAchievement()));

                    // Growth is recomputed from the summed figures, so 150 current over 120 last
                    // gives (150 - 120) / 120 * 100 = 25.
                    Double _diff = (_currentSale - _lastSale);
                    _growth = _diff / _lastSale * 100;
                    // A zero previous sum gives NaN or Infinity, which is shown as 0 instead.
                    if (_growth.isNaN() || _growth.isInfinite()) {
                        _growth = 0.00;
                    }

                    // Targets are summed after casting each to float.
                    float _CurrMonthTarget = (float)Double.parseDouble(sales.getCurrMonthTarget() )
                                            + (float)Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getCurrMonthTarget());
                    float _LastMonthTarget = (float)Double.parseDouble(sales.getLastMonthTarget() )
                                            + (float)Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getLastMonthTarget());

                    // Two decimal text is stored, and later parsed again by Double.valueOf in the
                    // color loop.
                    String _finalGrowth = String.format("%.2f", _growth);
                    String _finalSize = String.format("%.2f", Float.valueOf(_size));
                    String _finalCurrSale = String.format("%.2f", _currentSale);
                    String _finalLastSale = String.format("%.2f", _lastSale);
                    String _finalCurrTarget = String.format("%.2f", _CurrMonthTarget);
                    String _finalLastTarget = String.format("%.2f", _LastMonthTarget);

                    // The stored entry is updated in place and put back under the same key.
                    temp = salesMGrowth.get(sales.getRegionCode());
                    temp.setGrowth(String.valueOf(_finalGrowth));
                    temp.setSize(String.valueOf(_finalSize));
                    temp.setCurrMonthAchievement(String.valueOf(_finalCurrSale));
                    temp.setLastMonthAchievement(String.valueOf(_finalLastSale));
                    temp.setCurrMonthTarget(String.valueOf(_finalCurrTarget));
                    temp.setLastMonthTarget(String.valueOf(_finalLastTarget));

                    salesMGrowth.put(sales.getRegionCode(), temp);
                }
                else {
                    // First row for this region becomes the running entry.
                    salesMGrowth.put(sales.getRegionCode(), sales);
                }

                // Totals read each row in its own iteration, before any later row merges into it.
                totalGrowth += Double.valueOf(sales.getGrowth());
                totalCurrentSale += Double.parseDouble(sales.getCurrMonthAchievement());
                totalLastSale += Double.parseDouble(sales.getLastMonthAchievement());
                totalCurrentTarget += Double.parseDouble(sales.getCurrMonthTarget());
                totalLastTarget += Double.parseDouble(sales.getLastMonthTarget());

                // Per-plant merge; sums are truncated to int before adding.
                if (hygASO.containsKey(sales.getPlantName())) {
                    String _size = hygASO.get(sales.getPlantName()).getSize();

                    _size += "1";
                    double _growth = 0;
                    // (int) of a double drops the fraction, so 10.9 plus 5.5 sums as 10 + 5 = 15.
                    int _currentSale = (int)Double.parseDouble(sales.getCurrMonthAchievement()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getCurrMonthAchievement());
                    int _lastSale = (int)Double.parseDouble(sales.getLastMonthAchievement()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getLastMonthAchievement());
                    int _CurrMonthTarget = (int)Double.parseDouble(sales.getCurrMonthTarget()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getCurrMonthTarget());
                    int _LastMonthTarget = (int)Double.parseDouble(sales.getLastMonthTarget()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getLastMonthTarget());


                    // Growth uses the truncated sums; a previous sum of 0 gives NaN or Infinity
                    // here, stored as text.
                    double _diff = (_currentSale - _lastSale);
                    _growth = _diff / _lastSale * 100;

                    temp = hygASO.get(sales.getPlantName());
                    temp.setGrowth(String.valueOf(_growth));
                    temp.setSize(String.valueOf(_size));
                    temp.setCurrMonthAchievement(String.valueOf(_currentSale));
                    temp.setLastMonthAchievement(String.valueOf(_lastSale));
                    temp.setCurrMonthTarget(String.valueOf(_CurrMonthTarget));
                    temp.setLastMonthTarget(String.valueOf(_LastMonthTarget));

                    hygASO.put(sales.getPlantName(), temp);
                }
                else {
                    // First row for this plant becomes its entry.
                    hygASO.put(sales.getPlantName(), sales);
                }
            }

            // Rebuilt from scratch so plants of earlier runs are dropped before marker creation.
            salesMRegion = new HashMap<>();
            ArrayList<MapMonthWiseSales> list;
            // Each plant entry goes into the list of its region code, creating the list on first
            // sight.
            for (String key: hygASO.keySet()) {
                String region = hygASO.get(key).getRegionCode();
                if (salesMRegion.containsKey(region)) {
                    list = salesMRegion.get(region);
                    list.add(hygASO.get(key));
                    salesMRegion.put(region, list);
                }
                else {
                    list = new ArrayList<MapMonthWiseSales>();
                    list.add(hygASO.get(key));
                    salesMRegion.put(region, list);
                }
            }




            // Colors each region from its recomputed growth and stores it in the matching
            // per-region field and color index.
            for (String region: salesMGrowth.keySet()) {
                temp = salesMGrowth.get(region);
                int color = 0;
                // Parses the two decimal text written during the merge.
                double per = Double.valueOf(temp.getGrowth());
                // Color setter
                if (per >= 75) {
                    // Region thresholds: 75 and above is 0, 50 to 75 is 1, above 1 up to 50 is 2,
                    // and 1 or below, including negative growth, is 3.
                    color = 0;
                } else if (per < 75 && per >= 50) {
                    color = 1;
                } else if (per < 50 && per >= 20) {
                    color = 2;
                } else if (per < 20 && per > 1) {
                    color = 2;
                } else {
                    color = 3;
                }
                temp.setColor(color);
                // Only these eleven codes update fields; rows with other codes still count in the
                // totals but get no polygon.
                if (region.equalsIgnoreCase("R10")) {
                    apMapMSale = temp;
                    apColor = apMapMSale.getColor();
                    System.out.println("R10 " + apColor + " percentage: " + Double.valueOf(apMapMSale.getGrowth())/25);
                } else if (region.equalsIgnoreCase("R11")) {
                    tnMapMSale = temp;
                    tnColor = tnMapMSale.getColor();
                    System.out.println("R11 " + tnColor + " percentage: " + Double.valueOf(tnMapMSale.getGrowth())/14);
                } else if (region.equalsIgnoreCase("R07")) {
                    kaMapMSale = temp;
                    kaColor = kaMapMSale.getColor();
                    System.out.println("R07 " + kaColor + " percentage: " + Double.valueOf(kaMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R06")) {
                    klMapMSale = temp;
                    klColor = klMapMSale.getColor();
                    System.out.println("R06 " + klColor + " percentage: " + Double.valueOf(klMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R05")) {
                    mhMapMSale = temp;
                    mhColor = mhMapMSale.getColor();
                    System.out.println("R05 " + mhColor + " percentage: " + Double.valueOf(mhMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R01")) {
                    bhrMapMSale = temp;
                    bhrColor = bhrMapMSale.getColor();
                    System.out.println("R01 " + bhrColor + " percentage: " + Double.valueOf(bhrMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R02")) {
                    wbMapMSale = temp;
                    wbColor = wbMapMSale.getColor();
                    System.out.println("R02 " + wbColor + " percentage: " + Double.valueOf(wbMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R03")) {
                    mpMapMSale = temp;
                    mpColor = mpMapMSale.getColor();
                    System.out.println("R03 " + mpColor + " percentage: " + Double.valueOf(mpMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R04")) {
                    gujMapMSale = temp;
                    gujColor = gujMapMSale.getColor();
                    System.out.println("R04 " + gujColor + " percentage: " + Double.valueOf(gujMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R08")) {
                    dlMapMSale = temp;
                    dlColor = dlMapMSale.getColor();
                    System.out.println("R08 " + dlColor + " percentage: " + Double.valueOf(dlMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R09")) {
                    upMapMSale = temp;
                    upColor = upMapMSale.getColor();
                    System.out.println("R09 " + upColor + " percentage: " + Double.valueOf(upMapMSale.getGrowth())/22);
                }
            }
            // Dismiss spinner
            if (pd.isShowing()) {
                pd.dismiss();
            }

            String _finalCurrSale = String.format("%.2f", totalCurrentSale);
            String _finalLastSale = String.format("%.2f", totalLastSale);
            String _finalCurrTarget = String.format("%.2f", totalCurrentTarget);
            String _finalLastTarget = String.format("%.2f", totalLastTarget);
            // Updating sales targets parameters
            visited.setText(Html.fromHtml("<font color='#FF8800'>" + monthsShort[selectedMonth] + "</font>:-    Sales: " + _finalCurrSale + ",  Target: " + _finalCurrTarget));
            // The previous-month line uses LMonth as set in doInBackground; a failed fetch leaves
            // the earlier value.
            notVisited.setText(Html.fromHtml("<font color='#FF8800'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>:-    Sales: " + _finalLastSale + ", Target: " + _finalLastTarget));
            // Average of the rows' own growth values; with no rows 0/0 is NaN, and casting NaN to
            // int gives 0, so it shows 0%.
            perc.setText((int)(totalGrowth/salesMList.size()) + "%");
            dcrTitle.setText("ALL Regions");

            // Old labels removed so the new set does not stack.
            if (kaMarker != null) {
                kaMarker.remove();
                apMarker.remove();
                tnMarker.remove();
                klMarker.remove();
                mhMarker.remove();
                gujMarker.remove();
                bhrMarker.remove();
                wbMarker.remove();
                mpMarker.remove();
                dlMarker.remove();
                upMarker.remove();
            }

            // Same font rule as the yearly task: cameraPos 4.54 gives 4*2+1 = 9.
            int size = (int)cameraPos*2+1;

            // Labels show the merged growth of each region entry.
            kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaMapMSale.getGrowth() + "%", 0,  size);
            apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apMapMSale.getGrowth() + "%", 0, size);
            tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnMapMSale.getGrowth() + "%", 0, size);
            klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klMapMSale.getGrowth() + "%", 0, size);
            mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n" + mhMapMSale.getGrowth() + "%", 0, size);
            gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujMapMSale.getGrowth() + "%", 0, size);
            bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrMapMSale.getGrowth() + "%", 0, size);
            wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbMapMSale.getGrowth() + "%", 0, size);
            mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpMapMSale.getGrowth() + "%", 0, size);
            dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlMapMSale.getGrowth() + "%", 0, size);
            upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upMapMSale.getGrowth() + "%", 0, size);

            // Colors must be applied after the loop above stored them.
            updatePolygons();
            LatLng india = new LatLng(21.767900, 78.871800);
            // The camera move triggers the camera listener; 4.54 falls in its 4.5 to 5.5 band, so
            // it replaces these labels with (int)4.54*2+1 = 9 point ones.
            CameraUpdate cameraUpdate2 = CameraUpdateFactory.newLatLngZoom(india, 4.54f);
            mMap.animateCamera(cameraUpdate2);

            // Plant markers of the previous run are removed before the new ones are created, so
            // repeated fetches do not pile up markers.
            if (!markers.isEmpty()) {
                removeMASOMarkers(markers);
            }
            // Each plant gets a hidden marker until a region is tapped.
            markers = addMASOMarker(salesMRegion);
        }
    }

    /**
     * Loads yearly sales for a date range, merges them by region and by plant, recolors the
     * polygons and rebuilds labels and plant markers. It reads params[0] and params[1], so the
     * caller must pass two strings.
     */
    private class GetSalesAchievement extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses a showing dialog; pd must already exist.
            if (!pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading Sales Achievement... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setCancelable(false);
                pd.show();
            }
        }

        /**
         * Fetches rows for the range and colors each by its own growth.
         */
        @Override
        protected Void doInBackground(String... params) {

            RestAPI api = new RestAPI(HeatMap.this.getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(HeatMap.this.getApplicationContext());
            // Offline, salesList keeps its earlier rows and onPostExecute redraws them.
            if (obj.isAvailable()) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String date = sdf.format(Calendar.getInstance().getTime());
                    // An empty start falls back to a fixed start date.
                    String fromdate = params[0].isEmpty() ? "2017-02-01" : params[0];
                    // An empty end falls back to today in yyyy-MM-dd.
                    String todate = params[1].isEmpty() ? date : params[1];
                    if(params[0].isEmpty()){
                    }

                    Log.d("Current date",date);



                    // Each row of the response becomes a MapSales.
                    JSONObject data = api.GetSalesAchievement(fromdate, todate);
                    Log.d("data",data.toString());
                    // Rows are replaced only when the response reports success.
                    if (data.optBoolean("Successful", false)) {
                        JSONArray emps = data.optJSONArray("Value");
                        salesList.clear();
                        for (int i = 0; i < emps.length(); i++) {
                            MapSales sale = new MapSales((JSONObject) emps.get(i));

                            // Growth text must parse as a number or the loop stops at that row.
                            double per = (Double.valueOf(sale.getGrowth()));
                            int color = 0;
                            // Row thresholds: 75 and above is 0, 60 to 75 is 1, 40 to 60 is 2,
                            // below 40 is 3.
                            if (per >= 75) {
                                color = 0;
                            } else if (per < 75 && per >= 60) {
                                color = 1;
                            } else if (per < 60 && per >= 40) {
                                color = 2;
                            } else if ((per < 40) && per > 25) {
                                color = 3;
                            } else {
                                color = 3;
                            }
                            sale.setColor(color);
                            salesList.add(sale);
                        }


                    }
                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e.getMessage()));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Region and plant maps are replaced each run; salesRegion is not reset here.
            salesGrowth = new HashMap<String, MapSales>();
            salesASO = new HashMap<String, MapSales>();
            new MapSales();
            totalCurrentSale = 0;
            totalLastSale = 0;
            totalGrowth = 0;
            // First row per key is stored itself and later rows are summed into it, so that row
            // object is also changed inside salesList.
            for (MapSales sale : salesList) {
                // Region merge: sums current and last year and recomputes growth from the sums.
                if (salesGrowth.containsKey(sale.getRegionCode())) {
                    // Size counts rows merged into this region on top of the first row's own size.
                    double size = salesGrowth.get(sale.getRegionCode()).getSize() + 1;
                    double currentSale = Double.parseDouble(sale.getCurrYrAchievement()) + Double.parseDouble(salesGrowth.get(sale.getRegionCode()).getCurrYrAchievement());
                    double lastSale = Double.parseDouble(sale.getLastyrAcheivement()) + Double.parseDouble(salesGrowth.get(sale.getRegionCode()).getLastyrAcheivement());
                    double diff = currentSale - lastSale;
                    // 150 current over 120 last gives 25; a zero last sum gives Infinity or NaN,
                    // kept as text.
                    double growth = (diff / lastSale) * 100;
                    MapSales temp = salesGrowth.get(sale.getRegionCode());
                    temp.setGrowth(String.valueOf(growth));
                    temp.setSize(size);
                    temp.setCurrYrAchievement(String.valueOf(currentSale));
                    temp.setLastyrAcheivement(String.valueOf(lastSale));
                    salesGrowth.put(sale.getRegionCode(), temp);
                } else {
                    salesGrowth.put(sale.getRegionCode(), sale);
                }
                // Totals read each row in its own iteration, before later rows are merged into it.
                totalGrowth += Double.valueOf(sale.getGrowth());
                totalCurrentSale += Float.parseFloat(sale.getCurrYrAchievement());
                totalLastSale += Float.parseFloat(sale.getLastyrAcheivement());
                // Plant merge: parsed with Integer.parseInt, so these figures must be whole-number
                // text.
                if (salesASO.containsKey(sale.getPlantName())) {
                    double size = salesASO.get(sale.getPlantName()).getSize() + 1;
                    // Sums of the new row and the stored entry for this plant.
                    int currentSale = Integer.parseInt(sale.getCurrYrAchievement()) + Integer.parseInt(salesASO.get(sale.getPlantName()).getCurrYrAchievement());
                    int lastSale = Integer.parseInt(sale.getLastyrAcheivement()) + Integer.parseInt(salesASO.get(sale.getPlantName()).getLastyrAcheivement());
                    double diff = currentSale - lastSale;
                    // Growth is truncated to a whole percent: 150 over 120 gives 25.
                    int growth = (int) ((diff / lastSale) * 100);
                    MapSales temp = salesASO.get(sale.getPlantName());
                    temp.setGrowth(String.valueOf(growth));
                    temp.setSize(size);
                    temp.setCurrYrAchievement(String.valueOf(currentSale));
                    temp.setLastyrAcheivement(String.valueOf(lastSale));
                    salesASO.put(sale.getPlantName(), temp);
                } else {
                    salesASO.put(sale.getPlantName(), sale);
                }

            }
            // Groups plant entries by their region code for addASOMarker.
            for (String regCode : salesASO.keySet()) {
                String regionCode = salesASO.get(regCode).getRegionCode();
                if (salesRegion.containsKey(regionCode)) {
                    ArrayList<MapSales> asoList = salesRegion.get(regionCode);
                    asoList.add(salesASO.get(regCode));
                    salesRegion.put(regionCode, asoList);
                } else {
                    ArrayList<MapSales> asoList = new ArrayList<>();
                    asoList.add(salesASO.get(regCode));
                    salesRegion.put(regionCode, asoList);
                }
            }
            // Colors each region from its growth divided by its row count, then stores it in the
            // matching per-region field.
            for (String regionCode : salesGrowth.keySet()) {
                MapSales mapSales = salesGrowth.get(regionCode);
                // Region growth 40 over size 2 gives 20, which falls in color 2.
                double per = Double.valueOf(mapSales.getGrowth()) / mapSales.getSize();
                int color = 0;
                // Region thresholds: 75 and above is 0, 50 to 75 is 1, above 1 up to 50 is 2, 1 or
                // below is 3.
                if (per >= 75) {
                    color = 0;
                } else if (per < 75 && per >= 50) {
                    color = 1;
                } else if (per < 50 && per >= 20) {
                    color = 2;
                } else if ((per < 20) && per > 1) {
                    color = 2;
                } else {
                    color = 3;
                }
                mapSales.setColor(color);
                // Only these eleven codes update the per-region fields and colors.
                if(regionCode.equalsIgnoreCase("R10")){
                    apMapSale = mapSales;
                    apColor=apMapSale.getColor();
                    System.out.println("R10 "+apColor+" percentage: "+ Double.valueOf(apMapSale.getGrowth())/25);
                }else if(regionCode.equalsIgnoreCase("R11")){
                    tnMapSale = mapSales;
                    tnColor=tnMapSale.getColor();
                    System.out.println("R11 "+tnColor+" percentage: "+ Double.valueOf(tnMapSale.getGrowth())/14);
                }else if(regionCode.equalsIgnoreCase("R07")){
                    kaMapSale = mapSales;
                    kaColor=kaMapSale.getColor();
                    System.out.println("R07 "+kaColor+" percentage: "+ Double.valueOf(kaMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R06")){
                    klMapSale = mapSales;
                    klColor=klMapSale.getColor();
                    System.out.println("R06 "+klColor+" percentage: "+ Double.valueOf(klMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R05")){
                    mhMapSale = mapSales;
                    mhColor=mhMapSale.getColor();
                    System.out.println("R05 "+ mhColor+" percentage: "+ Double.valueOf(mhMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R01")){
                    bhrMapSale = mapSales;
                    bhrColor=bhrMapSale.getColor();
                    System.out.println("R01 "+ bhrColor+" percentage: "+ Double.valueOf(bhrMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R02")){
                    wbMapSale = mapSales;
                    wbColor=wbMapSale.getColor();
                    System.out.println("R02 "+ wbColor+" percentage: "+ Double.valueOf(wbMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R03")){
                    mpMapSale = mapSales;
                    mpColor=mpMapSale.getColor();
                    System.out.println("R03 "+ mpColor+" percentage: "+ Double.valueOf(mpMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R04")){
                    gujMapSale = mapSales;
                    gujColor=gujMapSale.getColor();
                    System.out.println("R04 "+ gujColor+" percentage: "+ Double.valueOf(gujMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R08")){
                    dlMapSale = mapSales;
                    dlColor=dlMapSale.getColor();
                    System.out.println("R08 "+ dlColor+" percentage: "+ Double.valueOf(dlMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R09")){
                    upMapSale = mapSales;
                    upColor=upMapSale.getColor();
                    System.out.println("R09 "+ upColor+" percentage: "+ Double.valueOf(upMapSale.getGrowth())/22);
                }
            }
            if (pd.isShowing()) {
                pd.dismiss();
            }

            // Totals summed as floats from each row's text.
            visited.setText(" Current Year Achievement: " + totalCurrentSale);
            notVisited.setText(" Last Year Achievement: " + totalLastSale);
            // Average of row growths; with no rows NaN casts to 0.
            perc.setText((int) (totalGrowth / salesList.size()) + "%");
            dcrTitle.setText("ALL Regions");
            if(kaMarker!=null){
                kaMarker.remove();
                apMarker.remove();
                tnMarker.remove();
                klMarker.remove();
                mhMarker.remove();
                gujMarker.remove();
                bhrMarker.remove();
                wbMarker.remove();
                mpMarker.remove();
                dlMarker.remove();
                upMarker.remove();
        }
            // (int)cameraPos binds before the multiply, so 4.54 gives 9.
            int fontsize = (int) cameraPos * 2 + 1;
            kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n"+kaMapSale.getGrowth()+"%", 0, fontsize);
            apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n"+apMapSale.getGrowth()+"%", 0, fontsize);
            tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n"+tnMapSale.getGrowth()+"%", 0, fontsize);
            klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n"+klMapSale.getGrowth()+"%", 0, fontsize);
            mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n"+mhMapSale.getGrowth()+"%", 0, fontsize);
            gujMarker = addText(context, mMap, new LatLng(25.493952, 70.91833), "GUJ/RAJ Region-R04 \n"+gujMapSale.getGrowth()+"%", 0, fontsize);
            bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n"+bhrMapSale.getGrowth()+"%", 0, fontsize);
            wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n"+wbMapSale.getGrowth()+"%", 0, fontsize);
            mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n"+mpMapSale.getGrowth()+"%", 0, fontsize);
            dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n"+dlMapSale.getGrowth()+"%", 0, fontsize);
            upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n"+upMapSale.getGrowth()+"%", 0, fontsize);

            // Applies the colors stored in the loop above.
            updatePolygons();

            // Recentres at zoom 4.4, in the camera listener's range where no labels are drawn.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(21.7679, 78.8718), (float) 4.4);
            mMap.animateCamera(cameraUpdate);
            // New hidden plant markers for each region entry in salesRegion.
            markers = addASOMarker(salesRegion);
        }
    }

    /**
     * Loads visit counts per region for a month or an explicit range, computes a percentage and
     * color per region, then recolors polygons and redraws labels and panel totals.
     */
    private class GetRegionWiseVisitHistory extends AsyncTask<String, Void, Void> {
        /**
         * Holds the exception message from doInBackground; non-empty tells onPostExecute to report
         * the error instead of drawing.
         */
        String error = "";
        JSONObject resultJson = null;
        /**
         * Task-local dates that shadow the activity fields of the same names, so this task leaves
         * the monthly task's dates alone.
         */
        String startDate = "", lastDate = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Reuses the dialog that GetEmployees is already showing; a new one is shown when
            // there is none yet or that dialog is gone.
            if (pd == null || !pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading DCR Visits... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setCancelable(false);
                pd.show();
            }

        }

        @Override
        protected Void doInBackground(String... params) {

            // Network work happens only when HasInternetAcess reports a connection; otherwise
            // nothing is fetched and onPostExecute redraws the old rows.
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());

            if (obj.isAvailable()) {
                try {
                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

                    // Without explicit dates, params[0] is a month of the current year
                    if(params[1].equals("")) {
                        startDate = (Calendar.getInstance().get(Calendar.YEAR) + "-" + params[0] + "-01");
                        // For "05" in year Y the range is Y-05-01 to Y-05-31.
                        lastDate = getLastDay(startDate);
                    } else {
                        // With two dates from the pickers, both are used as given in yyyy-MM-dd
                        // form.
                        startDate = String.valueOf(params[0]);
                        lastDate = String.valueOf(params[1]);
                    }

                    Log.d("Current date", timeStamp);
                    // Region-wise visit counts for the range.
                    resultJson = api.GetRegionWiseVisitHistory(startDate, lastDate);
                    Log.d("data", resultJson.toString());

                    // A failed or flagless response leaves routePlanList unchanged.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        // Cleared only on success, so rows from the previous range stay after a
                        // failure.
                        routePlanList.clear();

                        for (int i = 0; i < emps.length(); i++) {
                            MapDcr mapDcr = new MapDcr((JSONObject) emps.get(i));

                            // Counts arrive as text and are parsed as doubles.
                            double notv = Double.valueOf(mapDcr.getPlannedandNotVisited());
                            double v = Double.valueOf(mapDcr.getPlannedandVisited()) + Double.valueOf(mapDcr.getUnPlannedandVisited());
                            // Not-visited over all visits times 100: 30 not visited and 120 visits
                            // give 25.
                            double per = (notv / v) * 100;
                            // Truncated to int. Zero visits give Infinity, which casts to
                            // Integer.MAX_VALUE, or NaN when not-visited is also zero, which casts
                            // to 0.
                            mapDcr.setPercentage((int) per);

                            int color = 0;
                            // Thresholds use the untruncated value: 75 and above is 0, 60 to 75 is
                            // 1, 40 to 60 is 2, below 40 is 3; NaN fails every test and gets 3.
                            if (per >= 75) {
                                color = 0;
                            } else if (per < 75 && per >= 60) {
                                color = 1;
                            } else if (per < 60 && per >= 40) {
                                color = 2;
                            } else  if (per < 40 && per > 25) {
                                color = 3;
                            } else  {
                                color = 3;
                            }

                            // Stored on the row; onPostExecute copies it into the region's color
                            // field.
                            mapDcr.setColorRange(color);
                            routePlanList.add(mapDcr);
                        }
                    }

                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e.getMessage()));
                    // A message marks the run as failed for onPostExecute.
                    error = String.valueOf(e.getMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Totals reset first so they only reflect this run.
            totalNotVisited = 0;
            totalPlannedVisits = 0;
            totalUnplannedVisits = 0;
            totalPerc = 0;

            // On error, the dialog is closed and a toast shows the message; nothing on the map
            // changes.
            if (!error.equals("")){
                pd.dismiss();
                Toast.makeText(HeatMap.this, "Error : " + error, Toast.LENGTH_SHORT).show();
            }else{
                // Copies each row into the per-region field and color index of its code and sums
                // the visit totals over all rows.
                for (int i = 0; i < routePlanList.size(); i++) {

                    // Rows with codes outside the eleven listed still add to the totals but change
                    // no region.
                    if (routePlanList.get(i).getRegion().equalsIgnoreCase("R10")) {

                        apColor = routePlanList.get(i).getColorRange();
                        apMapDcr = routePlanList.get(i);

                        System.out.println("R10 " + apColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R11")) {

                        tnColor = routePlanList.get(i).getColorRange();
                        tnMapDcr = routePlanList.get(i);

                        System.out.println("R11 " + tnColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R07")) {

                        kaColor = routePlanList.get(i).getColorRange();
                        kaMapDcr = routePlanList.get(i);

                        System.out.println("R07 " + kaColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R06")) {

                        klColor = routePlanList.get(i).getColorRange();
                        klMapDcr = routePlanList.get(i);

                        System.out.println("R06 " + klColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R05")) {

                        mhColor = routePlanList.get(i).getColorRange();
                        mhMapDcr = routePlanList.get(i);

                        System.out.println("R05 " + mhColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R01")) {

                        bhrColor = routePlanList.get(i).getColorRange();
                        bhrMapDcr = routePlanList.get(i);

                        System.out.println("R01 " + bhrColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R02")) {

                        wbColor = routePlanList.get(i).getColorRange();
                        wbMapDcr = routePlanList.get(i);

                        System.out.println("R02 " + wbColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R03")) {

                        mpColor = routePlanList.get(i).getColorRange();
                        mpMapDcr = routePlanList.get(i);

                        System.out.println("R03 " + mpColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R04")) {

                        gujColor = routePlanList.get(i).getColorRange();
                        gujMapDcr = routePlanList.get(i);

                        System.out.println("R04 " + gujColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R08")) {

                        dlColor = routePlanList.get(i).getColorRange();
                        dlMapDcr = routePlanList.get(i);

                        System.out.println("R08 " + dlColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R09")) {

                        upColor = routePlanList.get(i).getColorRange();
                        upMapDcr = routePlanList.get(i);

                        System.out.println("R09 " + upColor + " percentage: " + routePlanList.get(i).getPercentage());
                    }

                    // Totals use the counts as returned, not the truncated percentage.
                    totalPlannedVisits = totalPlannedVisits + Double.valueOf(routePlanList.get(i).getPlannedandVisited());
                    totalUnplannedVisits = totalUnplannedVisits + Double.valueOf(routePlanList.get(i).getUnPlannedandVisited());
                    totalNotVisited = totalNotVisited + Double.valueOf(routePlanList.get(i).getPlannedandNotVisited());
                }

                // Dismisses only a dialog that is still showing.
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                // Colors are applied before the text so the map and panel show the same run.
                updatePolygons();
                // Planned plus unplanned visits form the divisor of the overall percentage.
                double totalVisits = totalPlannedVisits + totalUnplannedVisits;
                visited.setText(" Planned And Visited : " + totalPlannedVisits + "\n UnPlanned And Visited : " + totalUnplannedVisits);
                notVisited.setText(" Not Visited : " + totalNotVisited);

                // Same rule as the rows: 30 not visited over 120 visits gives 25 percent; the
                // hygiene task also shows this value.
                totalPerc = (totalNotVisited / totalVisits) * 100;
                perc.setText((int) totalPerc + "%");

                dcrTitle.setText("ALL Regions");

                // Replace the previous region labels
                if (kaMarker != null) {
                    // Old labels removed so the new set does not stack.
                    kaMarker.remove();
                    apMarker.remove();
                    tnMarker.remove();
                    klMarker.remove();
                    mhMarker.remove();
                    gujMarker.remove();
                    bhrMarker.remove();
                    wbMarker.remove();
                    mpMarker.remove();
                    dlMarker.remove();
                    upMarker.remove();
                }


                // One point larger than the sales tasks: cameraPos 4.54 gives 4*2+2 = 10.
                int fontSize = (int) cameraPos * 2 + 2;

                // Labels show the integer percentage of each region's row.
                kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaMapDcr.getPercentage() + "%", 0, fontSize);
                apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apMapDcr.getPercentage() + "%", 0, fontSize);
                tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnMapDcr.getPercentage() + "%", 0, fontSize);
                klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klMapDcr.getPercentage() + "%", 0, fontSize);
                mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n" + mhMapDcr.getPercentage() + "%", 0, fontSize);
                gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujMapDcr.getPercentage() + "%", 0, fontSize);
                bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrMapDcr.getPercentage() + "%", 0, fontSize);
                wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbMapDcr.getPercentage() + "%", 0, fontSize);
                mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpMapDcr.getPercentage() + "%", 0, fontSize);
                dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlMapDcr.getPercentage() + "%", 0, fontSize);
                upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upMapDcr.getPercentage() + "%", 0, fontSize);

                // At 4.54 the camera listener runs afterwards and replaces these labels with its
                // own size for that zoom.
                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(new LatLng(21.7679, 78.8718), (float) 4.54);
                mMap.animateCamera(center);

            }
        }
    }

    /**
     * Fetches the employee list for the logged-in id and appends codes and Employee objects;
     * started from getData after the polygons exist.
     */
    private class GetEmployees extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Always creates a new dialog and assigns it to pd; the other tasks reuse pd while it
            // is showing.
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected Void doInBackground(String... params) {

            // RestAPI and HasInternetAcess get the application context because they outlive no
            // view.
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());

            // Offline, the lists are left as they are.
            if (obj.isAvailable()) {
                try {
                    JSONObject resultJson = null;
                    // The login id is text that must parse as an int.
                    resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
                    Log.d("data", resultJson.toString());

                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emp = resultJson.optJSONArray("Value");

                        // Each entry adds both an Employee and its EmpCode, keeping the two lists
                        // index-aligned.
                        for (int i = 0; i < emp.length(); i++) {
                            boEmpList.add(new Employee((JSONObject) emp.get(i)));
                            // optString returns the empty string when EmpCode is missing, so the
                            // lists stay aligned even then.
                            boList.add(((JSONObject) emp.get(i)).optString("EmpCode", ""));


                        }
                    }

                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e.getMessage()));

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismisses whichever dialog pd refers to at this point, which may be one another task
            // created or reused.
            pd.dismiss();
        }
    }
}
