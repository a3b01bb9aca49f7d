/*
 * Feeds a list of KMCItem records to a list view and builds a full-screen detail dialog on demand.
 * getView fills one row per item: it maps the firmness and comfort codes "1" to "4" to labels,
 * loads a picture named after the item through Picasso, and adds up to three paired description
 * and benefit lines through getRouteView. The info button opens a dialog that lists as many paired
 * lines as the shorter list holds, through getDetailRouteView. Both helpers append into a layout
 * held in a field that must be set just before they run, so the order of steps in getView and in
 * the click handler matters.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.eltera.data.KMCItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class KmcAdapter extends BaseAdapter {
	private Activity activity;

	ArrayList<KMCItem> kmcItems;
	/**
	 * Static and reassigned by every constructor, so all adapters share the inflater of the most
	 * recently built one.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Points at the row currently being bound; getView sets it before any getRouteView call
	 * appends into it.
	 */
	LinearLayout level_lay;
	/**
	 * Set inside the info click handler just before getDetailRouteView, which appends into it.
	 */
	LinearLayout desc_detail_lay;
	/**
	 * Holds only the last row inflated by either helper; each call overwrites it.
	 */
	View routeView;
	/**
	 * Two row backgrounds picked by i % 2, so rows alternate between them.
	 */
	String[] colors = { "#b8d7fa", "#ccf2ff" };
	
	public KmcAdapter(Activity act, ArrayList<KMCItem> result) {
		kmcItems = null;
		routeView = null;
		activity = act;
		kmcItems = result;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// The list passed to the constructor must be non-null, since size() is called on it here.
		return kmcItems.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position, not the KMCItem; code that needs the record must index
		// kmcItems itself.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as is, so every child below is rebound for the new position; a
		// new row is inflated without a parent.
		if (convertView == null)
			vi = inflater.inflate(R.layout.kmc_item, null);
		TextView name = (TextView) vi.findViewById(R.id.kmc_name);
		TextView f_level = (TextView) vi.findViewById(R.id.f_level);
		TextView c_level = (TextView) vi.findViewById(R.id.c_level);
		TextView desc = (TextView) vi.findViewById(R.id.kmc_desc);
		TextView benefitsText = (TextView) vi.findViewById(R.id.kmc_benefits);
		TextView videoLink = (TextView) vi.findViewById(R.id.videoLink);
		TextView kmc_cost = (TextView) vi.findViewById(R.id.kmc_cost);
		final Button kmc_order = (Button) vi.findViewById(R.id.kmc_order);
		Button kmc_info;
		kmc_info = (Button) vi.findViewById(R.id.kmc_info);
		level_lay = (LinearLayout) vi.findViewById(R.id.desc_lay);
		// Final so the click listeners below can capture the record for this position.
		final KMCItem item = kmcItems.get(position);
		
		kmc_order.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View paramAnonymousView) {
				// The host activity must be a SuggestedKMCList or this cast throws
				// ClassCastException; the extras pass page "2", the product group and the item
				// name as variant.
				Intent indent = new Intent((SuggestedKMCList) activity, Indent_Manual.class);
				indent.putExtra("page", "2");
				indent.putExtra("product", item.getpGroup());
				indent.putExtra("variant", item.getName());
				activity.startActivity(indent);
			}
		});
		ImageView kmc_image = (ImageView) vi.findViewById(R.id.kmc_image);
		
		name.setText(item.getName());
		String fSuggested ="";
		// The code must be non-null; any value outside "1" to "4" leaves the label empty, so "5"
		// shows "Firmness: " with nothing after it.
		String fLevel = item.getFirmnessLevelCode();
		if (fLevel.equalsIgnoreCase("1")) {
			fSuggested = "Soft";
		} else if (fLevel.equalsIgnoreCase("2")) {
			fSuggested = "Medium Firm";
		} else if (fLevel.equalsIgnoreCase("3")) {
			fSuggested = "Firm";
		} else if (fLevel.equalsIgnoreCase("4")) {
			fSuggested = "Very Firm";
		}
		
//		---FOR COMFORT---
		String cSuggested="";
		String cLevel = item.getComfortLevelCode();
		if (cLevel.equalsIgnoreCase("1")) {
			cSuggested = "Medium Comfort";
		} else if (cLevel.equalsIgnoreCase("2")) {
			cSuggested = "Comfort";
		} else if (cLevel.equalsIgnoreCase("3")) {
			cSuggested = "High Comfort";
		} else if (cLevel.equalsIgnoreCase("4")) {
			cSuggested = "Ultra Comfort";
		}
        
        // setting image resource
		String image_name = item.getName();
		// All whitespace is removed and the name is lowercased, so "Ortho Plus" asks for
		// orthoplus.jpg.
		image_name = image_name.replaceAll("\\s+","");
		String img_url = "http://catalog.example/Images/images/"+image_name.toLowerCase()+".jpg";
		
		// Shows no_image while loading and again if the load fails.
		Picasso.with(activity).load(img_url).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(kmc_image);
		
		f_level.setText("Firmness: "+ fSuggested);
		c_level.setText("Comfort: "+ cSuggested);
		
		// Trimming drops leading and trailing blank lines; lines split on LF or CRLF, and empty
		// text still yields one empty line.
		String[] featureLines = item.getDescription().trim().split("\\r?\\n");
		String[] benefitsLines = item.getBenefits().trim().split( "\\r?\\n" );
		// size ends as the smallest of 3 and both line counts; 5 description lines and 2 benefit
		// lines give 2 rows.
		int size = 3;
		if(benefitsLines.length < 3){
			size = benefitsLines.length;
		}
		if(featureLines.length < size){
			size = featureLines.length;
		}
		
		videoLink.setText(Html.fromHtml("<u>Play " + item.getName() + " Video</u> "));
		videoLink.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View paramAnonymousView) {
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item.getVideoUrl())));
				Log.i("Video", "Video Playing....");
			}
		});
		
		// A recycled row still holds the rows added for its last item, so they are cleared first
		// or they would pile up.
		level_lay.removeAllViews();
		
		for(int i =0; i<size; i++) {
			View row = getRouteView();
			TextView benfts = (TextView) row.findViewById(R.id.benefits);
			TextView ftrs = (TextView) row.findViewById(R.id.features);
			ftrs.setText(benefitsLines[i]);
			benfts.setText(featureLines[i]);
			int idx = 0;
			// Row 0 takes the first color, row 1 the second, row 2 the first again.
			if(i%2 == 0){
				idx=0;
			}else{
				idx=1;
			}
			row.setBackgroundColor(Color.parseColor(colors[idx]));	
		}

		// Appends the rupee sign, U+20B9, after the cost.
		kmc_cost.setText(item.getCost()+" \u20b9");
		
		// The tag is rewritten on every bind, so a recycled button always reports the position it
		// currently shows.
		kmc_info.setTag(position);
		kmc_info.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            Log.d("setOnItemClickListener", "&&&&&&&&&&&&&&&&");
	            KMCItem eDialog = kmcItems.get(((Integer) v.getTag()).intValue());
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.kmc_detail);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                
                // Copies the window's current attributes, then widens both dimensions so the
                // dialog fills the screen.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);
                
                // Must be set before getDetailRouteView runs below, since that helper adds rows to
                // this layout.
                desc_detail_lay = (LinearLayout) dialog.findViewById(R.id.desc_detail_lay);
                final Button kmc_order_detail = (Button) dialog.findViewById(R.id.kmc_order_detail);
                ImageView mImage = (ImageView) dialog.findViewById(R.id.mImage);
        		TextView title = (TextView) dialog.findViewById(R.id.title);
        		title.setText(eDialog.getName());
        		
        		kmc_order_detail.setOnClickListener(new View.OnClickListener() {
        			
        			public void onClick(View paramAnonymousView) {
        				Intent indent = new Intent((SuggestedKMCList) activity, Indent_Manual.class);
        				indent.putExtra("page", "2");
        				indent.putExtra("product", item.getpGroup());
        				indent.putExtra("variant", item.getName());
        				activity.startActivity(indent);
        			}
        		});

        		
        		ImageView dialog_back = (ImageView) dialog.findViewById(R.id.dialog_back);
                dialog_back.setOnClickListener(new View.OnClickListener() {
                	
        			public void onClick(View paramAnonymousView) {
        				dialog.dismiss();
        			}
        		});
                
        		TableLayout layout = (TableLayout) dialog.findViewById(R.id.table_lay);

        	      // setting image resource
				String image_name = eDialog.getName();
				image_name = image_name.replaceAll("\\s+","");
				String img_url = "http://catalog.example/Images/images/"+image_name.toLowerCase()+".jpg";
				
				Picasso.with(activity).load(img_url).placeholder(R.drawable.no_image).into(mImage);	
	            
	            String[] featureLines = eDialog.getDescription().trim().split("\\r?\\n");
	    		String[] benefitsLines = eDialog.getBenefits().trim().split( "\\r?\\n" );
	    		// Unlike the list row there is no cap of three; size is the smaller of the two
	    		// line counts.
	    		int size = featureLines.length;
            	
	    		if(benefitsLines.length < featureLines.length){
	    			size = benefitsLines.length;
	    		}
	    		
            	for(int i =0; i<size; i++) {
        			
        			View row = getDetailRouteView();
        			TextView ftrs = (TextView) row.findViewById(R.id.benefits);
        			TextView benefts = (TextView) row.findViewById(R.id.features);
        			benefts.setText(benefitsLines[i]);
        			ftrs.setText(featureLines[i]);
        			int idx = 0;
        			if(i%2 == 0){
        				idx=0;
        			}else{
        				idx=1;
        			}
        			row.setBackgroundColor(Color.parseColor(colors[idx]));
        			
        			
        		}
        		
        		// Shown only after every row has been added.
        		dialog.show();
            }
		});
	    
	    return vi;
	}
	
	/**
	 * Inflates one kmc_bn_fr row and appends it at the end of level_lay, so level_lay must already
	 * point at the row being bound.
	 */
	public View getRouteView() {
		routeView = activity.getLayoutInflater().inflate(R.layout.kmc_bn_fr,
				null);

		level_lay.addView(routeView, level_lay.getChildCount());

		return routeView;

	}

	/**
	 * Same as getRouteView but appends to the dialog's desc_detail_lay, which the info click
	 * handler sets first.
	 */
	public View getDetailRouteView() {
		routeView = activity.getLayoutInflater().inflate(R.layout.kmc_bn_fr,
				null);

		desc_detail_lay.addView(routeView, desc_detail_lay.getChildCount());

		return routeView;

	}

}
