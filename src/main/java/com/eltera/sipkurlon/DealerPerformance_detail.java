/*
 * Renders one section of the dealer card as a scrolling column of text lines. The position comes
 * from the fragment's arguments, and the data come from lists held by the hosting
 * Performance_Card_detail. The fragment therefore works only inside that activity and after it has
 * filled those lists. Each list item becomes one text view; its fields are joined into text with
 * no formatting, so a null field shows as "null".
 */
package com.eltera.sipkurlon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltera.data.Androiddealerdetails;
import com.eltera.data.GlowsignReport_dummy;
import com.eltera.data.IssueReport;
import com.eltera.data.Potentialreport;
import com.eltera.data.Productreport;
import com.eltera.data.ReportingReport;

import java.util.ArrayList;

/**
 * One page of Performance_Card_detail: the part of the dealer's card that its position names
 * (0 dealer, 1 glow sign, 2 issues, 3 products, 4 ratings, 5 potential), one line per row that
 * the activity read from the server.
 */
public class DealerPerformance_detail extends Fragment {

	int position;

	public static DealerPerformance_detail newInstance(int position) {
		DealerPerformance_detail fragment = new DealerPerformance_detail();
		Bundle args = new Bundle();
		// Stored in the arguments rather than a field, so the position survives when Android
		// re-creates the fragment.
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		position = getArguments().getInt("position");
		// The cast fails with a ClassCastException if the fragment is hosted by any other
		// activity.
		Performance_Card_detail card = (Performance_Card_detail) getActivity();
		ArrayList<String> lines = new ArrayList<String>();
		if (position == 0) {
			for (Androiddealerdetails d : card.androiddealerdetailsArrayList)
				lines.add(d.ondate + "\n" + d.incharge_of_shop + "\n" + d.address + "\n" + d.telephoneno);
		} else if (position == 1) {
			for (GlowsignReport_dummy g : card.glowsignReportArrayList)
				lines.add("Amount: " + g.amount + "  Certificate: " + g.iscertificate + "  Glow sign: " + g.issign);
		} else if (position == 2) {
			for (IssueReport i : card.issueReportArrayList)
				lines.add(i.issuedetails + "  Raised: " + i.issueraiseddate + "  Cleared: " + i.issueleareddate);
		} else if (position == 3) {
			for (Productreport p : card.productreportArrayList)
				lines.add(p.productType + "  " + p.companyName + "  Turnover: " + p.turnover + "  Month: " + p.month);
		} else if (position == 4) {
			for (ReportingReport r : card.reportingReportArrayList)
				lines.add(r.ratingfor + "  Rating: " + r.rate + "  Month: " + r.reportedMonth);
		} else {
			// Every position other than 0 to 4 falls through to here, so an out-of-range page
			// shows the potential list.
			for (Potentialreport p : card.potentialreportArrayList)
				lines.add(p.category + " (" + p.measurement + ")  Potential: " + p.potential + "  Actual: " + p.actuals
						+ "  LOU: " + p.lou + "  Ach: " + p.ach + "  Month: " + p.month);
		}

		// The views are built in code each time onCreateView runs, so the page reflects the
		// activity's lists at that moment.
		ScrollView scroll = new ScrollView(getActivity());
		LinearLayout list = new LinearLayout(getActivity());
		list.setOrientation(LinearLayout.VERTICAL);
		for (String line : lines) {
			TextView text = new TextView(getActivity());
			text.setText(line);
			text.setPadding(10, 10, 10, 10);
			list.addView(text);
		}
		scroll.addView(list);
		return scroll;
	}
}
