/*
 * A slide in a parallax intro flow where the user picks a mattress type or a therapeutic type.
 * Every tile tap passes the choice to the host MattressSelectorActivity through updateMType and
 * then calls submit. mType and therapaticType keep the last choices so the next arrow can resend
 * them. updateView swaps which row of images and tiles is visible, depending on the pain point,
 * and needs onCreateView to have run first.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.view.parallax.ParallaxSlideFragment;

public class KmcMattressTypeFragment extends ParallaxSlideFragment {

	/**
	 * Bundle keys that newInstance writes and onCreate reads back.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	TextView test1;
	/**
	 * Both start empty and change only when a tile is tapped.
	 */
	String mType = "";
	String therapaticType = "";

	ImageView next_arrow;
	ImageView previous_arrow;
	ImageView foam;
	ImageView spring;
	ImageView rc;
	ImageView ortho;
	ImageView spine;
	ImageView no;
	LinearLayout images;
	LinearLayout images2;
	LinearLayout tiles;
	LinearLayout tiles2;

	public static KmcMattressTypeFragment newInstance(String param1,
			String param2) {
		KmcMattressTypeFragment fragment = new KmcMattressTypeFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public KmcMattressTypeFragment() {
		// Required empty public constructor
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
		Log.d("onCreateView", "KmcMattressTypeFragment");
		// attachToRoot is false because the fragment system attaches the returned view itself.
		View v = inflater.inflate(R.layout.fragment_kmc_mattress_type, container, false);
		
		test1 = (TextView) v.findViewById(R.id.test1);
		next_arrow = (ImageView) v.findViewById(R.id.next_arrow);
		previous_arrow = (ImageView) v.findViewById(R.id.previous_arrow);
		foam = (ImageView) v.findViewById(R.id.foam);
		spring = (ImageView) v.findViewById(R.id.spring);
		rc = (ImageView) v.findViewById(R.id.rc);
		ortho = (ImageView) v.findViewById(R.id.ortho);
		spine = (ImageView) v.findViewById(R.id.spine);
		no = (ImageView) v.findViewById(R.id.no);
		images = (LinearLayout) v.findViewById(R.id.images);
		images2 = (LinearLayout) v.findViewById(R.id.images2);
		tiles = (LinearLayout) v.findViewById(R.id.tiles);
		tiles2 = (LinearLayout) v.findViewById(R.id.tiles2);
		
		
		// The host activity must be a MattressSelectorActivity or this cast throws
		// ClassCastException.
		final MattressSelectorActivity ms = (MattressSelectorActivity) getActivity();
		
		previous_arrow.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	ms.moveToBackSlide();
	        }
	    });
		
		next_arrow.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// Resends the stored choices; if no tile was tapped, both values are empty.
	        	ms.updateMType(mType, therapaticType);
	    		ms.submit();
	        }
	    });
		
		foam.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
				// Type tiles send an empty therapeutic value but leave therapaticType as it was,
				// so a later next-arrow tap sends this type with any earlier therapeutic choice.
				ms.updateMType("Foam", "");
				mType = "Foam";
	    		ms.submit();
	        }
	    });
		
		spring.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
				ms.updateMType("Spring", "");
				mType = "Spring";
	    		ms.submit();
	        }
	    });
		
		rc.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
				ms.updateMType("RC", "");
				mType = "RC";
	    		ms.submit();
	        }
	    });
		
		ortho.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
				// Therapeutic tiles send an empty type but leave mType unchanged in the field.
				ms.updateMType("", "ortho");
				therapaticType = "ortho";
	    		ms.submit();
	        }
	    });
		
		spine.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
				ms.updateMType("", "spine");
				therapaticType = "spine";
	    		ms.submit();
	        }
	    });
		
		no.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
				// Clears both the sent values and the stored ones.
				ms.updateMType("", "");
				therapaticType = "";
				mType = "";
	    		ms.submit();
	        }
	    });
		
		return v;
	}

	/**
	 * Back Pain shows images2 and tiles2; Shoulder Pain or Neck Pain shows images and tiles; any
	 * other value, such as "no_pain", leaves visibility unchanged. INVISIBLE keeps the hidden
	 * row's space in the layout.
	 */
	public void updateView(String pain) {
		Log.d("update view", "KmcMTFragment");
		if(pain.equalsIgnoreCase("Back Pain"))
		{
			images.setVisibility(View.INVISIBLE);
			images2.setVisibility(View.VISIBLE);
			tiles.setVisibility(View.INVISIBLE);
			tiles2.setVisibility(View.VISIBLE);
			test1.setText("Which therapeutic mattress do you want?");
		}
		else if(pain.equalsIgnoreCase("Shoulder Pain") || pain.equalsIgnoreCase("Neck Pain"))
		{
			images.setVisibility(View.VISIBLE);
			images2.setVisibility(View.INVISIBLE);
			tiles.setVisibility(View.VISIBLE);
			tiles2.setVisibility(View.INVISIBLE);
			test1.setText("Do you have a preference of mattress type?");
		}
	}
	
	/**
	 * Only calls through to the superclass.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
