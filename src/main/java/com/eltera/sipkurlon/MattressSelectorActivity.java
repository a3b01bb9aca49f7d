/*
 * Runs a six-slide questionnaire that collects mattress preferences and then opens
 * SuggestedKMCList with the answers. Each slide's fragment reports its answer through the update
 * methods, which store it in fields, and submit packs those fields into the intent extras. At
 * start, if the local database holds no mattresses, GetKMC downloads the catalogue, keeps the
 * items that match the dealer type and saves them. The built-in back and next buttons and the page
 * indicator are hidden, so moving between slides happens by swiping or through moveToNextSlide and
 * moveToBackSlide.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.app.NavigationPolicy;
import com.heinrichreimersoftware.materialintro.app.OnNavigationBlockedListener;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.Slide;
import com.eltera.data.KMCItem;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattressSelectorActivity extends IntroActivity {

    private static LayoutInflater inflater = null;
    Context context;
    ConnectionDetector cd;
    ProgressDialog pd;
    Fragment finalFragment;
    /**
     * Answers from the slides; submit requires position to be non-empty and sends the others as
     * they stand.
     */
    String usage = "", position = "", painPoint = "";
    String mType = "";
    String therapaticType = "";
    Dbase db;
    /**
     * Defaults used if updateBMI is never called; the default bmi matches weight / (height /
     * 100)^2, since 80 / (1.75 × 1.75) ≈ 26.12.
     */
    int height = 175, weight = 80, firmnessLevel = 1;
    double bmi = 26.12;
    /**
     * Stays null until updateNewHouse is called and is passed on unchanged.
     */
    String newMattress;
    Fragment spFragment;
    Slide firstSlide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen(true);
        super.onCreate(savedInstanceState);

        context = this;
        cd = new ConnectionDetector(this);
        db = new Dbase(this);
        // The catalogue is fetched only when the local table is empty, so later launches reuse the
        // saved items.
        int kmcCount = db.getMattressCount();
        if (kmcCount == 0) {
            new GetKMC().execute();
        }

        setButtonBackVisible(false);
        setButtonNextVisible(false);
        setPagerIndicatorVisible(false);


        setPageScrollDuration(800);


// Add slides, edit configuration...
        firstSlide = new FragmentSlide.Builder()
                .background(R.color.KMC_first)
                .backgroundDark(R.color.KMC_first)
                .fragment(FirstKMCFragment.newInstance("", ""))
                .build();

        addSlide(firstSlide);

        addSlide(new FragmentSlide.Builder()
                .background(R.color.KMC_first)
                .backgroundDark(R.color.KMC_first)
                .fragment(SecondKMCFragment.newInstance("", ""))
                .build());

        final Slide s = new FragmentSlide.Builder()
                .background(R.color.KMC_first)
                .backgroundDark(R.color.KMC_first)
                .fragment(BmiKMCFragment.newInstance("", ""))
                .build();
        addSlide(s);

        spFragment = KmcSPFragment.newInstance("a", "");

        addSlide(new FragmentSlide.Builder()
                .background(R.color.KMC_first)
                .backgroundDark(R.color.KMC_first)
                .fragment(spFragment)
                .build());

        addSlide(new FragmentSlide.Builder()
                .background(R.color.KMC_first)
                .backgroundDark(R.color.KMC_first)
                .fragment(KmcPPFragment.newInstance("", ""))
                .build());

                // Kept in a field so updatePainPoint can push the chosen pain point into this last
                // slide.
                finalFragment = KmcMattressTypeFragment.newInstance("", "");

        addSlide(new FragmentSlide.Builder()
                .background(R.color.KMC_first)
                .backgroundDark(R.color.KMC_first)
                .fragment(finalFragment)
                .build());

        // Positions count from 0 in the order slides are added, so 5 is the
        // KmcMattressTypeFragment slide; this number has to follow any change to the slide list.
        setNavigationPolicy(new NavigationPolicy() {
            @Override
            public boolean canGoForward(int position) {
                // Swiping forward from the last slide is prevented
                return position != 5;
            }

            @Override
            public boolean canGoBackward(int position) {
                // The user can go back to any slide
                return true;
            }
        });

        // Blocked navigation is ignored without feedback.
        addOnNavigationBlockedListener(new OnNavigationBlockedListener() {
            @Override
            public void onNavigationBlocked(int position, int direction) {
            }
        });


        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public void moveToNextSlide() {
        nextSlide();
    }

    public void moveToBackSlide() {
        previousSlide();
    }


    /**
     * Stores all four values together; submit sends them as height, weight, bmi and fCode.
     */
    public void updateBMI(int height, int weight, double bmi, int firmnessLevel) {
        this.height = height;
        this.weight = weight;
        this.bmi = bmi;
        this.firmnessLevel = firmnessLevel;

    }

    public void updateNewHouse(String newMattress) {
        this.newMattress = newMattress;
    }

    public void updateUsage(String use) {
        this.usage = use;
    }

    public void updatePosition(String position) {
        this.position = position;
    }

    public void updatePainPoint(String pp) {
        this.painPoint = pp;
        // The cast holds because onCreate creates finalFragment with
        // KmcMattressTypeFragment.newInstance, and the last slide updates as soon as a pain point
        // is picked.
        KmcMattressTypeFragment f = ((KmcMattressTypeFragment) finalFragment);
        f.updateView(pp);
    }

    public void updateMType(String mType, String therapaticType) {
        this.mType = mType;
        this.therapaticType = therapaticType;

    }

    /**
     * Builds the extras for SuggestedKMCList from the stored answers, with gender always sent as
     * an empty string.
     */
    public void submit() {
        if (position.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please select the preferences", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, SuggestedKMCList.class);
            Bundle b = new Bundle();
            b.putInt("fCode", firmnessLevel);
            b.putString("sp", position);
            b.putString("gender", "");
            b.putInt("height", height);
            b.putInt("weight", weight);
            b.putDouble("bmi", bmi);
            b.putString("pp", painPoint);
            b.putString("mType", mType);
            b.putString("therapaticType", therapaticType);
            b.putString("newMattress", newMattress);
            b.putString("usage", usage);


            intent.putExtras(b);


            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing, for example when the activity closes while
        // GetKMC loads, so it is not left on a destroyed window.
        if (pd != null && pd.isShowing())
            pd.dismiss();
        super.onDestroy();
    }

    //Get KMC data via API.
    private class GetKMC extends
            AsyncTask<String, Void, Void> {

        /**
         * Filled on the background thread and read in onPostExecute, which runs only after
         * doInBackground returns.
         */
        ArrayList<KMCItem> kmcItems = new ArrayList<>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {


            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            // With no connection nothing is fetched and kmcItems stays empty.
            if (obj.isAvailable()) {

                try {

                    JSONObject resultJson = api.getKMCitems();
                    Log.d("data", resultJson.toString());
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray kmcs = resultJson.optJSONArray("Value");
                        // Maps the dealer type to the tag a model name must contain: "KS" gives
                        // "KHK", "KM" or "KK" give "KMX", and any other type keeps "Trade", with
                        // case ignored.
                        String dlrType = "Trade";
                        if (JSONParser.DealerType.equalsIgnoreCase("KS")) {
                            dlrType = "KHK";
                        } else if (JSONParser.DealerType.equalsIgnoreCase("KM") || JSONParser.DealerType.equalsIgnoreCase("KK")) {
                            dlrType = "KMX";
                        }

                        for (int i = 0; i < kmcs.length(); i++) {
                            KMCItem ee = new KMCItem((JSONObject) kmcs.get(i));
                            Log.d("KMC: ", ee.toString());

                            // Items whose model lacks the tag are dropped, so only the dealer's
                            // range is saved.
                            if (ee.getpModel().contains(dlrType)) {
                                kmcItems.add(ee);
                            }

                        }

                    }

                } catch (Exception e) {

                    // Any failure, including a missing "Value" array that makes kmcs null, is
                    // logged, and items added before it are kept.
                    Log.e("Error", String.valueOf(e.getMessage()), e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread and calls the insert even when kmcItems is empty, as after
            // no connection or a failed request.
            Dbase db = new Dbase(context);
            db.insertMattressDetails(kmcItems);
            pd.setMessage("Loading KMC 100%... please wait");

            pd.dismiss();
        }
    }

}
