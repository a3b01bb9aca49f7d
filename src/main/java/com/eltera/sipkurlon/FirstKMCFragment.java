/*
 * Builds the selector's opening slide from fragment_first_kmc and ties its arrow to the hosting
 * MattressSelectorActivity, so the slide works only inside that activity.
 */
package com.eltera.sipkurlon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heinrichreimersoftware.materialintro.view.parallax.ParallaxSlideFragment;

/**
 * First slide of the mattress selector: what the selector does, and the arrow to the questions.
 */
public class FirstKMCFragment extends ParallaxSlideFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ImageView next_arrow;

    /**
     * Use this factory instead of the constructor: the arguments Bundle is kept by the framework
     * and given back when the fragment is recreated.
     */
    public static FirstKMCFragment newInstance(String param1, String param2) {
        FirstKMCFragment fragment = new FirstKMCFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_first_kmc, container, false);
        next_arrow = (ImageView) v.findViewById(R.id.next_arrow);
        // The cast throws ClassCastException if any other activity hosts the fragment; the
        // activity is read once here and the click listener keeps it.
        final MattressSelectorActivity ms = (MattressSelectorActivity) getActivity();
        next_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ms.moveToNextSlide();
            }
        });
        return v;
    }
}
