/*
 * Shows a slide of a parallax intro where the user picks height in centimetres and weight in
 * kilograms. On each picker change it recomputes a body mass index and a firmness level from 1 to
 * 4. When the next arrow is tapped it hands these to the host MattressSelectorActivity. Each
 * picker's listener reads the other picker's current value, so the index always uses both. The
 * previous arrow only asks the host to go back one slide.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.heinrichreimersoftware.materialintro.view.parallax.ParallaxSlideFragment;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;

import pl.polak.clicknumberpicker.ClickNumberPickerListener;
import pl.polak.clicknumberpicker.ClickNumberPickerView;
import pl.polak.clicknumberpicker.PickerClickType;

public class BmiKMCFragment extends ParallaxSlideFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Defaults match the initial index: 80 / (1.75 × 1.75) = 80 / 3.0625 ≈ 26.12, which is in the
     * 25–30 band, hence level 2. They are sent as they are if the user never moves a picker.
     */
    int height = 175;
    int weight = 80;
    double bmi = 26.12;
    int firmnessLevel = 2; //mattressFirmnessLevel
    ClickNumberPickerView height_click_picker;
    ClickNumberPickerView weight_click_picker;

    DecimalFormat df;
    TextView bmi_val, hint;
    ImageView next_arrow, previous_arrow;

    public BmiKMCFragment() {
    }

    public static BmiKMCFragment newInstance(String param1, String param2) {
        BmiKMCFragment fragment = new BmiKMCFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Crashlytics is set up each time the view is created, before inflation.
        Fabric.with(getActivity(), new Crashlytics());
        View v = inflater.inflate(R.layout.fragment_bmi_kmc, container, false);
        height_click_picker = (ClickNumberPickerView) v.findViewById(R.id.height_click_picker);
        weight_click_picker = (ClickNumberPickerView) v.findViewById(R.id.weight_click_picker);
        bmi_val = (TextView) v.findViewById(R.id.bmi_value);
        next_arrow = (ImageView) v.findViewById(R.id.next_arrow);
        previous_arrow = (ImageView) v.findViewById(R.id.previous_arrow);
        hint = (TextView) v.findViewById(R.id.hint);

        df = new DecimalFormat();
        // Caps the shown index at two decimals, so 26.1224 shows as 26.12.
        df.setMaximumFractionDigits(2);

        height_click_picker.setClickNumberPickerListener(new ClickNumberPickerListener() {
            @Override
            public void onValueChange(float previousValue, float currentValue, PickerClickType pickerClickType) {
                // The new height arrives in centimetres and is turned into metres before squaring.
                double w = weight_click_picker.getValue(),
                        h = currentValue / 100.0;
                bmi = w / (h * h);
                bmi_val.setText("" + df.format(bmi));
                // Bands are checked from low to high. An index under 18.5 matches none of them, so
                // firmnessLevel keeps its previous value.
                if (bmi >= 18.5 && bmi < 25) {
                    firmnessLevel = 1;
                } else if (bmi >= 25 && bmi < 30) {
                    firmnessLevel = 2;
                } else if (bmi >= 30 && bmi < 35) {
                    firmnessLevel = 3;
                } else if (bmi >= 35) {
                    firmnessLevel = 4;
                }
                // The cast binds before the modulo: 175 cm is 68.9 inches, giving 5 feet and 68 %
                // 12 = 8 inches.
                double totalInch = currentValue * 0.3937007874;
                int feet = (int) (totalInch / 12), inch = (int) totalInch % 12;
                hint.setText(feet + " feet " + inch + " inches");
                // height is stored truncated to whole centimetres, while bmi keeps the fractional
                // result.
                height = (int) currentValue;
            }
        });

        weight_click_picker.setClickNumberPickerListener(new ClickNumberPickerListener() {
            @Override
            public void onValueChange(float previousValue, float currentValue, PickerClickType pickerClickType) {
                // Here the height comes from the other picker, and the weight is the new value in
                // kilograms.
                double h = height_click_picker.getValue() / 100.0;
                bmi = currentValue / (h * h);
                bmi_val.setText("" + df.format(bmi));
                if (bmi >= 18.5 && bmi < 25) {
                    firmnessLevel = 1;
                } else if (bmi >= 25 && bmi < 30) {
                    firmnessLevel = 2;
                } else if (bmi >= 30 && bmi < 35) {
                    firmnessLevel = 3;
                } else if (bmi >= 35) {
                    firmnessLevel = 4;
                }
                weight = (int) currentValue;
            }
        });

        // The host activity must be a MattressSelectorActivity, or this cast throws
        // ClassCastException.
        final MattressSelectorActivity ms = (MattressSelectorActivity) getActivity();
        next_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the last stored values before advancing, so the next slide sees the
                // current pick.
                ms.updateBMI(height, weight, bmi, firmnessLevel);
                ms.moveToNextSlide();
            }
        });

        previous_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ms.moveToBackSlide();
            }
        });
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
