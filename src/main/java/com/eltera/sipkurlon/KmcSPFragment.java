package com.eltera.sipkurlon;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heinrichreimersoftware.materialintro.view.parallax.ParallaxSlideFragment;

/**
 * No constructor is declared, so the implicit public no-argument one is what the fragment
 * framework uses to recreate it.
 */
public class KmcSPFragment extends ParallaxSlideFragment {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	ImageView ss;
	ImageView bs;
	ImageView ts;
	ImageView all;
	ImageView next_arrow;
	ImageView previous_arrow;

	/**
	 * Logs the call, then stores both parameters as arguments so they survive re-creation.
	 */
	public static KmcSPFragment newInstance(String param1, String param2) {
		Log.d("newInstance", "KmcSPFragment");
		KmcSPFragment fragment = new KmcSPFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("onCreate", "KmcSPFragment");
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_kmc_s, container, false);
		
		ss = (ImageView)v.findViewById(R.id.ss);
		bs = (ImageView)v.findViewById(R.id.bs);
		ts = (ImageView)v.findViewById(R.id.ts);
		all = (ImageView)v.findViewById(R.id.all);
		next_arrow = (ImageView)v.findViewById(R.id.next_arrow);
		previous_arrow = (ImageView)v.findViewById(R.id.previous_arrow);
		
		
		// The host activity must be a MattressSelectorActivity or this cast throws
		// ClassCastException.
		final MattressSelectorActivity ms = (MattressSelectorActivity) getActivity();
		
		ss.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// Each tile records its code in the activity before advancing, so the next slide
	        	// sees it.
	        	ms.updatePosition("SS");
	        	ms.moveToNextSlide();
	        }

	        
	    });
		
		bs.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	ms.updatePosition("BS");
	        	ms.moveToNextSlide();
	        }

	        
	    });
		
		ts.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	ms.updatePosition("TS");
	        	ms.moveToNextSlide();
	        }

	        
	    });
		
		all.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// The all tile records lowercase "ts", not one of the three uppercase codes, then
	        	// advances.
	        	ms.updatePosition("ts");
	        	
	        	ms.moveToNextSlide();
	        }
	    });
		
		// The arrows move without recording, so any earlier position choice stays in the activity.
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

	/**
	 * Overwrites mParam1, including any value read from the arguments in onCreate, and logs the
	 * call.
	 */
	public void onButtonPressed() {
		mParam1 = "b";
		Log.d("onButtonPressed", "fragment_kmc_p");
	}
	
	/**
	 * These lifecycle overrides call the superclass first and then only log, to trace the slide's
	 * lifecycle.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.d("onStart", "KmcSPFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("onResume", "KmcSPFragment");
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Log.d("onAttach", "KmcSPFragment");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d("onDetach", "KmcSPFragment");
	}
}
