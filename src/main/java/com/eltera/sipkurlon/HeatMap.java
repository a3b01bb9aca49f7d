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

/**
 * Map screen that shows either DCR visits for a date range or monthly sales for a chosen month and
 * year, with per-region polygons and markers and a sliding panel for the list below the map.
 */
public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    Context context;
    Spinner month_spin, year_spin, map_type;
    ArrayAdapter<String> monthAdapter,yearAdapter;
    ArrayAdapter<String> mapTypeAdapter;
    String[] months;
    String[] monthsShort;
    String[] year;
    String monthvalidation = "";
    ProgressDialog pd;

    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat dateFormattersend;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    MaterialAutoCompleteTextView fromVal, toVal;
    RelativeLayout maplay_from, maplay_to;
    Calendar newFromDate;
    Calendar newToDate;

    /**
     * mapType is set by the map-type spinner to "visits" or "mSale". It decides which checks and
     * which request the submit button runs.
     */
    private String mapType = "visits";
    String fDatesend = "";
    String tDatesend = "";
    int selectedMonth = 0;
    String selectedYear = "";
    String from = "";
    String to = "";
    String LMonth = "";
    String LYear = "";
    String startDate = "";
    String startDate2 = "";
    String lastDate = "";
    String lastDate2 = "";
    String currentYear = "";
    Boolean isInternetPresent = false;


    // Data Storage
    ArrayList<MapDcr> routePlanList = new ArrayList<>();
    ArrayList<MapSales> salesList= new ArrayList<>();
    ArrayList<MapMonthWiseSales> salesMList = new ArrayList<>();
    ArrayList<HygieneCard> hygList = new ArrayList<>();

    HashMap<String, ArrayList<MapRoutPlan>> hashMap = new HashMap<>();

    LatLngBounds bounds = null;
    TextView dcrTitle, visited, notVisited, perc;
    SlidingUpPanelLayout sliding_layout;
    ArrayList<RpMap> rpMaps=new ArrayList<>();
    ListView emp_list;
    RoutePlanEmpAdapter adapter;
    Button submit_btn;
    LinearLayout map_date_lay;

    private Map<String, MapRoutPlan> planHashMap = new HashMap<String, MapRoutPlan>();


    public ArrayList<String> boList=new ArrayList<>();
    public ArrayList<Employee> boEmpList=new ArrayList<>();


    ArrayList<LatLng> kaLatLangList = new ArrayList<LatLng>();
    ArrayList<Marker> kaMarkerList = new ArrayList<Marker>();

    ArrayList<LatLng> apLatLangList = new ArrayList<LatLng>();
    ArrayList<Marker> apMarkerList = new ArrayList<Marker>();

    ArrayList<LatLng> tnLatLangList = new ArrayList<LatLng>();
    ArrayList<Marker> tnMarkerList = new ArrayList<Marker>();

    HashMap<String, MapSales> salesGrowth = new HashMap<>();
    HashMap<String, MapSales> salesASO = new HashMap<>();
    HashMap<String, ArrayList<MapSales>> salesRegion = new HashMap<>();

    HashMap<String, MapMonthWiseSales> salesMGrowth = new HashMap<>();
    HashMap<String, HygieneCard> hygRegion = new HashMap<>();
    HashMap<String, MapMonthWiseSales> hygASO = new HashMap<>();
    HashMap<String, ArrayList<MapMonthWiseSales>> salesMRegion = new HashMap<>();

    float totalCurrentSale = 0, totalLastSale = 0, totalCurrentTarget = 0, totalLastTarget = 0;
    double totalGrowth = 0, totalPlannedVisits = 0, totalUnplannedVisits = 0, totalNotVisited = 0, totalPerc = 0;
    int totalDlrCount = 0, totalSubmitedCount = 0;
    double cameraPos = 0;
    ConnectionDetector cd;
    Polygon karnatakaRegion,apRegion, maharashtraRegion, keralaRegion, tamilRegion, upRegion, mpRegion,
            gujaratRegion, biharRegion, wbRegion, dlRegion;

    HashMap<String, ArrayList<Marker>> markers=new HashMap<>();
    Marker mhMarker, dlMarker, upMarker, wbMarker, kaMarker, mpMarker, klMarker,
            gujMarker, bhrMarker, apMarker, tnMarker;


    /**
     * The first six colours each take three consecutive entries: plain, "done" and "not done". The
     * last two entries stand alone, so an offset computed as colour index * 3 stays valid only for
     * the first six colours.
     */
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
     * In the eight-digit values, the leading "66" is the alpha byte: 0x66 = 102 of 255, about 40%
     * opacity, which lets the map show through a filled region. The six-digit entries carry no
     * alpha byte, so they parse as fully opaque.
     */
    String[] regionColorList = new String[]{
            "#6600ff00",
            "#66339900",
            "#66ffff00",
            "#66ff0000",
            "#80ff00",
            "#e67300",
    };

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_map);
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

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        mapTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,new String[]{"DCR","MONTHLY SALES"});
        mapTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        map_type.setAdapter(mapTypeAdapter);
        map_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial position 0 once it is laid out, so the DCR view
                // loads for the current month without any user action.
                if (position == 0) {
                    // Calendar.MONTH is zero-based, so March gives 2, the +1 makes it 3, and
                    // "%02d" sends "03". The empty second argument leaves the year blank for this
                    // first load.
                    selectedMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
                    new GetRegionWiseVisitHistory().execute(
                            String.format("%02d", selectedMonth),
                            "");
                    month_spin.setVisibility(View.INVISIBLE);
                    year_spin.setVisibility(View.INVISIBLE);
                    map_date_lay.setVisibility(View.VISIBLE);
                    submit_btn.setVisibility(View.VISIBLE);
                    // sliding_layout is assigned further down in onCreate. This works because the
                    // spinner delivers its selection callbacks only after onCreate has returned.
                    sliding_layout.setAnchorPoint(0.2f);
                    mapType = "visits";

                } else if (position == 1) {
                    selectedMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
                    new GetMonthwiseSalesAchievement().execute(
                            String.format("%02d", selectedMonth),
                            "");
                    mapType = "mSale";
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

        // The placeholder at index 0 is what makes spinner positions line up with month numbers 1
        // to 12. Any entry inserted before "Jan" would shift every month sent.
        months = new String[]{"Select Month","Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        monthsShort = new String[]{"Select Month","Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        month_spin.setAdapter(monthAdapter);
        // The year choices are fixed. Index 0 is a placeholder that the year listener ignores.
        year = new String[]{"Select Year","2017","2018","2019","2020"};
        yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, year);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year_spin.setAdapter(yearAdapter);
        month_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the "Select Month" placeholder, so the position equals the month
                // number. "Mar" sits at position 3 and is sent as "03".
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
                // Picking the "Select Year" placeholder leaves selectedYear at its previous value
                // rather than clearing it.
                if(position>0) {
                    selectedYear  = parent.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sliding_layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        sliding_layout.setAnchorPoint(0.2f);
        sliding_layout.setScrollableView(emp_list);
        sliding_layout.setScrollableViewHelper(new NestedScrollableViewHelper());
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
                SimpleDateFormat strFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                if(mapType.equalsIgnoreCase("ySale"))
                {
                    new GetSalesAchievement().execute(String.format(fDatesend,tDatesend));
                } else if(mapType.equalsIgnoreCase("visits")){
                    // The empty-string checks must come before the after() check. fDatesend and
                    // tDatesend are only filled in the date listeners, together with newFromDate
                    // and newToDate, so passing them guarantees both Calendars are non-null.
                    if (fDatesend.equals("")) {
                        Toast.makeText(HeatMap.this, "Please select From date", Toast.LENGTH_SHORT).show();
                    } else if (tDatesend.equals("")) {
                        Toast.makeText(HeatMap.this, "Please select To date", Toast.LENGTH_SHORT).show();
                    } else if (newFromDate.after(newToDate)) {
                        Toast.makeText(HeatMap.this, "Please enter the valid " + " date, " + " Invalid Date", Toast.LENGTH_SHORT).show();
                    } else if (isInternetPresent) {
                        new GetRegionWiseVisitHistory().execute(fDatesend,tDatesend);
                    } else {
                        Toast.makeText(HeatMap.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else if(mapType.equalsIgnoreCase("mSale")){
                    // monthvalidation holds the visible spinner text. It stays "" until a
                    // selection event arrives, and the placeholder contains "Select", so both
                    // cases count as no month chosen.
                    if (monthvalidation.equals("") || monthvalidation.contains("Select")) {
                        Toast.makeText(HeatMap.this, "Please select month", Toast.LENGTH_SHORT).show();
                    }  else if (selectedYear.equals("")) {
                        Toast.makeText(HeatMap.this, "Please select year", Toast.LENGTH_SHORT).show();
                    } else if (isInternetPresent) {
                        new GetMonthwiseSalesAchievement().execute(String.format("%02d", selectedMonth), selectedYear);
                    } else {
                        Toast.makeText(HeatMap.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                // The panel collapses on every submit, including when a validation toast is shown
                // and nothing is fetched.
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        emp_list=(ListView)findViewById(R.id.emp_list);
        adapter=new RoutePlanEmpAdapter(HeatMap.this,rpMaps);



        maplay_from = (RelativeLayout) findViewById(R.id.maplay_from);
        maplay_to = (RelativeLayout) findViewById(R.id.maplay_to);
        fromVal = (MaterialAutoCompleteTextView) findViewById(R.id.from_date_val);
        toVal = (MaterialAutoCompleteTextView) findViewById(R.id.to_date_val);

        // init date
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Dates are displayed as dd-MM-yyyy and sent as yyyy-MM-dd. For example, 5 March 2019
        // shows as "05-03-2019" and is sent as "2019-03-05". Locale.US keeps the digits ASCII
        // whatever the device locale.
        dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        // Choosing a date replaces newFromDate with a fresh Calendar, so it never shares an
        // instance with newToDate.
        fromDatePickerDialog = new DatePickerDialog(HeatMap.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newFromDate = Calendar.getInstance();
                // monthOfYear from the picker is zero-based, the same as Calendar.set expects, so
                // it is passed through unchanged.
                newFromDate.set(year, monthOfYear, dayOfMonth);
                fromVal.setText(dateFormatter.format(newFromDate.getTime()));
                fDatesend = dateFormattersend.format(newFromDate.getTime());
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(HeatMap.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newToDate = Calendar.getInstance();
                newToDate.set(year, monthOfYear, dayOfMonth);
                toVal.setText(dateFormatter.format(newToDate.getTime()));
                tDatesend = dateFormattersend.format(newToDate.getTime());
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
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

        // Fixed coordinate sets for three states, filled once for each activity instance in
        // onCreate.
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

        emp_list.setAdapter(adapter);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.route_map);
        // The map arrives asynchronously through this activity's OnMapReadyCallback, so mMap and
        // the region polygons exist only after that callback has run.
        mapFragment.getMapAsync(this);
    }
    @Override
    public void onBackPressed() {
        // Each region polygon is removed explicitly before the map is cleared. The activity then
        // finishes directly, without calling super.onBackPressed().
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
     * Tells the sliding panel how far its scrollable child is scrolled, so the panel knows whether
     * a drag should move the panel or scroll the content. Any view that is not a NestedScrollView,
     * including a ListView, reports 0 and counts as not scrolled.
     */
    public class NestedScrollableViewHelper extends ScrollableViewHelper {
        @Override
        public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
            if (scrollableView instanceof NestedScrollView) {
                if(isSlidingUp){
                    // While sliding up, scrollY of 0 means the content is at its top.
                    return scrollableView.getScrollY();
                } else {
                    NestedScrollView nsv = ((NestedScrollView) scrollableView);
                    View child = nsv.getChildAt(0);
                    // The distance left to the bottom is the child's bottom minus (viewport height
                    // + scrollY). For example, 1500 - (600 + 900) = 0 means the content is fully
                    // scrolled to the bottom.
                    return (child.getBottom() - (nsv.getHeight() + nsv.getScrollY()));
                }
            } else {
                return 0;
            }
        }
    }

}
