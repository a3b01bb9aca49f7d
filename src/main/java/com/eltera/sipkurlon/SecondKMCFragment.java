/*
 * Shows one slide of the mattress selector, with six image choices for who will use the mattress.
 * Tapping a choice sends its key string to the host MattressSelectorActivity through updateUsage
 * and then advances the pager. The two arrows move forward or back without recording a choice. The
 * fragment reaches its host by casting getActivity, so it must be shown inside
 * MattressSelectorActivity. Arguments given to newInstance are read back in onCreate into mParam1
 * and mParam2.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heinrichreimersoftware.materialintro.view.parallax.ParallaxSlideFragment;

/**
 * Slide of the mattress selector where the user picks who the mattress is for.
 * Use the {@link SecondKMCFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SecondKMCFragment extends ParallaxSlideFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the six choice images plus the two navigation arrows, all looked up from the inflated
     * layout in onCreateView.
     */
    ImageView self, self_spouse, kids, parents, s_s_kids, relatives, next_arrow, previous_arrow;

    private String mParam1;
    private String mParam2;
/**
 * Stores the last key chosen on this slide; each choice listener overwrites it before handing it
 * to the host.
 */
String use = "";

    public SecondKMCFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SecondKMCFragment.
     */
    public static SecondKMCFragment newInstance(String param1, String param2) {
        // Parameters travel in the argument bundle rather than in fields, so they survive when the
        // system recreates the fragment through the empty constructor.
        SecondKMCFragment fragment = new SecondKMCFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built directly with the constructor, which
        // leaves both parameters null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_second_kmc_test, container, false);
        self = (ImageView)v.findViewById(R.id.self);
        self_spouse = (ImageView)v.findViewById(R.id.self_spouse);
        kids = (ImageView)v.findViewById(R.id.kids);
        parents = (ImageView)v.findViewById(R.id.parents);
        s_s_kids = (ImageView)v.findViewById(R.id.s_s_kids);
        relatives = (ImageView)v.findViewById(R.id.relatives);
        next_arrow = (ImageView)v.findViewById(R.id.next_arrow);
        previous_arrow = (ImageView)v.findViewById(R.id.previous_arrow);

        // The cast throws ClassCastException if the fragment is attached to any other activity.
        // This final reference is captured by every listener below.
        final MattressSelectorActivity ms = (MattressSelectorActivity)getActivity();
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use = "self";
                // The host is told the choice before it is asked to move on to the next slide.
                ms.updateUsage(use);
                ms.moveToNextSlide();
            }
        });
        self_spouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use = "self_spouse";
                ms.updateUsage(use);
                ms.moveToNextSlide();
            }
        });
        kids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use = "kids";
                ms.updateUsage(use);
                ms.moveToNextSlide();
            }
        });
        parents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use = "parents";
                ms.updateUsage(use);
                ms.moveToNextSlide();
            }
        });
        s_s_kids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key is passed exactly as written here, so the host receives the raw string.
                use = "s_s_kids";
                ms.updateUsage(use);
                ms.moveToNextSlide();
            }
        });
        relatives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use = "relatives";
                ms.updateUsage(use);
                ms.moveToNextSlide();
            }
        });
        next_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows skip updateUsage, so no choice is sent from this slide when they are
                // used.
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

    public void onButtonPressed(Uri uri) {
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
