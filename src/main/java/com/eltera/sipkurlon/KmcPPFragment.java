/*
 * The pain-point slide of the same parallax flow. Each pain image records a label in the host
 * MattressSelectorActivity through updatePainPoint and then advances. The arrows move back or
 * forward without recording anything. The three pain labels match the ones
 * KmcMattressTypeFragment.updateView checks, while "no_pain" matches none of them.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heinrichreimersoftware.materialintro.view.parallax.ParallaxSlideFragment;

public class KmcPPFragment extends ParallaxSlideFragment {

	/**
	 * Bundle keys that newInstance writes and onCreate reads back.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	ImageView bp;
	ImageView sp;
	ImageView np;
	ImageView no_pain;
	ImageView next_arrow;
	ImageView previous_arrow;

	public static KmcPPFragment newInstance(String param1, String param2) {
		KmcPPFragment fragment = new KmcPPFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public KmcPPFragment() {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("onCreateView", "KmcPPFragment");
		View v = inflater.inflate(R.layout.fragment_kmc_p, container, false);
		
		sp = (ImageView)v.findViewById(R.id.sp);
		bp = (ImageView)v.findViewById(R.id.bp);
		np = (ImageView)v.findViewById(R.id.np);
		no_pain = (ImageView)v.findViewById(R.id.no_pain);
		next_arrow = (ImageView)v.findViewById(R.id.next_arrow);
		previous_arrow = (ImageView)v.findViewById(R.id.previous_arrow);
		
		// The host activity must be a MattressSelectorActivity or this cast throws
		// ClassCastException.
		final MattressSelectorActivity ms = (MattressSelectorActivity) getActivity();
		
		sp.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// The label is recorded before moving on, so the next slide can read it.
	        	ms.updatePainPoint("Shoulder Pain");
	        	ms.moveToNextSlide();
	        }
	    });
		
		bp.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	ms.updatePainPoint("Back Pain");
	        	ms.moveToNextSlide();
	        }
	    });
		
		np.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	ms.updatePainPoint("Neck Pain");
	        	ms.moveToNextSlide();
	        }
	    });
		
		no_pain.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// This label matches none of the cases in KmcMattressTypeFragment.updateView, so
	        	// that slide keeps whichever tiles it last showed.
	        	ms.updatePainPoint("no_pain");
	        	ms.moveToNextSlide();
	        }
	    });
		
		// Advances without recording, so any earlier pain choice stays in the activity.
		next_arrow.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	ms.moveToNextSlide();
	        }
	    });
		
		previous_arrow.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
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
