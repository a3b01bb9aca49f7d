/*
 * Builds the screens of a multi-page dealer performance form as one fragment class, where the page
 * index stored in the arguments picks which of seven layouts onCreateView inflates and wires. Page
 * 0 fills dealer contact fields from the local database, using a dealer name kept in shared
 * preferences. Pages 1, 4 and 5 attach month spinners, radio groups and rating bars whose choices
 * land in fields. Page 2 manages issue rows whose raised and cleared dates are chosen through date
 * picker dialogs, and page 3 lets the user add and remove repeated company rows under eight
 * headings. Several fields are static, so every instance shares them, and the four date listeners
 * at the end write into whichever EditText fields currently hold the targets.
 */
package com.eltera.sipkurlon;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Dealername;
import com.eltera.data.GlowsignReport;
import com.eltera.data.Productreport;
import com.eltera.data.ReportingReport;
import com.eltera.db.Dbase;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One fragment class serves every page: mPage, read in onCreate, decides the whole layout and
 * listener set, so one instance only ever shows one page. Page values outside 0 to 6 inflate
 * nothing, and onCreateView then returns null, which the fragment framework takes as a fragment
 * with no view.
 */
public class DealerPerformance extends Fragment {
	private static String ARG_POSITION = "position";
	/**
	 * Zero-based page index taken from the "position" argument; it selects the branch in
	 * onCreateView.
	 */
	public int mPage;
	private static String PAGENAME = "page";
	String pageName = "";
	/**
	 * Looked up in the host activity's layout rather than in root, so it is null when the activity
	 * has no view with that id.
	 */
	LinearLayout addViewsall = null;
	ProgressDialog pd = null;
	Boolean isInternetPresent = false;
	LinearLayout issueGroup_card2 = null;
	Dbase dbase = null;
	/**
	 * These are static, so they are shared by every instance of the class and reachable from other
	 * classes; each time page 0 builds its view they are pointed at the new widgets, replacing the
	 * previous ones.
	 */
	public static EditText contact_person, address, dealerSince, teleno;
	public static String dealer_name;
	public static MaterialAutoCompleteTextView actvdealer;
	/**
	 * The page 0 lookup stores its result in a local of the same name, so that code path leaves
	 * this static field as it was.
	 */
	public static List<Dealername> l;
	public List<listItem> list;
	public Dbase db;
	EditText amount;
	ConnectionDetector cd;

	/**
	 * Indexes of the checked child in the page 1 sign-in and certificate radio groups. Being
	 * static ints they start at 0, which is also the index of the first button, so a 0 cannot tell
	 * "first option chosen" from "nothing chosen yet".
	 */
	public static int sign, certifi;
	/**
	 * The view onCreateView returns; it stays null if no page branch matches or if inflation
	 * itself throws.
	 */
	View root = null;
	/**
	 * Returns a new instance of this fragment for the given page number.
	 */
	public static DealerPerformance newInstance(int position) {

		// The page number travels in the arguments bundle under ARG_POSITION, which onCreate reads
		// back; a fragment made with the plain constructor has no arguments, so onCreate would
		// fail on getArguments() returning null.
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		DealerPerformance f = new DealerPerformance();
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getInt returns 0 when the key is absent, so arguments without "position" fall through to
		// page 0.
		mPage = getArguments().getInt(ARG_POSITION);
	}

	/**
	 * Filled once per onCreateView with the current time and not refreshed, so pickers opened
	 * later still start from the moment the page view was built.
	 */
	Calendar cal;
	ImageView cal1, cal1_1, cal2, cal2_2;
	ImageView cancel1, cancel1_1, cancel2, cancel2_2;
	/**
	 * Start date for every date picker on page 2, copied from cal in that branch; other pages
	 * leave them at 0.
	 */
	int              year;
	int              month;
	int              day;
	LinearLayout dynamic;
	EditText raised, cleared, raised1, cleared1;
	SharedPreferences sharedpreferences;
	/**
	 * The list runs from April through March, so spinner position 0 is April, while Calendar.MONTH
	 * gives 3 for April; a position cannot be used as a Calendar month without shifting it.
	 */
	String[] months = { "April", "May", "June", "July", "August", "September",
			"October", "November", "December", "January", "February", "March" };
	ArrayAdapter<String> spinnerAdapter;
	int[] id = { 1, 2, 3, 4, 5, 6, 7, 8 };
	
	GlowsignReport report;
	ReportingReport reporting;
	ArrayList<ReportingReport> report_rating;
	Productreport pr_report;
	ArrayList<Productreport> product_report;
	/**
	 * Latest values of the four rating bars on page 4, updated by their change listeners; each
	 * stays 0 until its bar changes.
	 */
	float ra1, ra2, ra3, ra4;
	String[] type;
	Button update;

	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		addViewsall = (LinearLayout) getActivity()
				.findViewById(R.id.mainCardview);
		sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		cal = Calendar.getInstance();
		dbase = new Dbase(getActivity());
		// Every page branch runs inside this try, so an exception in any of them is reported by
		// the toast at the bottom instead of propagating out of onCreateView.
		try {
			cd = new ConnectionDetector(getActivity());
			// Page 0 shows one dealer record; the widgets found here go into the static fields
			// declared above.
			if (mPage == 0) {
				root = inflater.inflate(R.layout.card0, container, false);
				actvdealer = (MaterialAutoCompleteTextView) root
						.findViewById(R.id.autoCompleteTextView_dealer);
				contact_person = (EditText) root.findViewById(R.id.contact_person);
				address = (EditText) root.findViewById(R.id.eText_DATE3);
				dealerSince = (EditText) root.findViewById(R.id.eText_DATE2);
				teleno = (EditText) root.findViewById(R.id.tele_no);
				// Reads the dealer name saved under "signOut_dealer" in the "MyPrefs" file; when
				// that key is absent, the empty default is passed on to getDealer unchanged.
				dealer_name = sharedpreferences.getString("signOut_dealer", "");
				List<Dealername> l = dbase.getDealer(dealer_name);
				// Only the first entry of the returned list is shown. If getDealer returns an
				// empty list, get(0) throws IndexOutOfBoundsException, which the outer catch turns
				// into a toast; root is already inflated by then, so the page still appears with
				// its fields blank.
				actvdealer.setText(l.get(0).getDealercode());
				contact_person.setText(l.get(0).getCperson());
				teleno.setText(l.get(0).getCno());
				address.setText(l.get(0).getAddress());

			} else if (mPage == 1) {
				// This inner try means a failure on page 1 is handled here and never reaches the
				// outer toast.
				try {
					root = inflater.inflate(R.layout.card1_1, container, false);
					amount = (EditText) root.findViewById(R.id.editText2);
					int year = cal.get(Calendar.YEAR);
					TextView header = (TextView) root
							.findViewById(R.id.amount_header);
					// The year comes from the local year just read, which hides the year field. It
					// is appended straight after "March" with no space and then a colon, so a year
					// Y yields "...As on 31st MarchY:".
					header.setText("Advance Amount As on 31st March".concat(Integer.toString(year)).concat(":"));
					RadioGroup sign_in = (RadioGroup) root
							.findViewById(R.id.sign_in);
					RadioGroup certificate = (RadioGroup) root
							.findViewById(R.id.certificate);
					EditText text = (EditText) root
							.findViewById(R.id.balanceAmount);
					// Marked final because the anonymous listener below reads it.
					final Spinner month_spinner = (Spinner) root
							.findViewById(R.id.spinner);

					// The adapter is kept in a field here, while pages 4 and 5 build their own
					// local adapters from the same months array.
					spinnerAdapter = new ArrayAdapter<String>(getActivity(),
							R.layout.month_spinner, months);
					spinnerAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					month_spinner.setAdapter(spinnerAdapter);
					month_spinner
							.setOnItemSelectedListener(new OnItemSelectedListener() {
								String month_select;

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// getSelectedItem here returns months[position], so choosing
									// position 2 stores "June"; the value lives in the listener
									// object's own field, not in the fragment.
									month_select = month_spinner
											.getSelectedItem().toString();

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}

							});

					// Calendar.MONTH is zero-based. For January (0) s1 stays null; for any other
					// month the number is written and "1" appended, so May, which is 4, gives "41"
					// and December, 11, gives "111".
					int month = cal.get(Calendar.MONTH);
					String s1= null;
					if (month != 0) {
						s1 = (Integer.toString(month).concat("1"));
					}
					// Each change recomputes sign from the group's checked id rather than using
					// checkedId. The index is the button's position among all of the group's
					// children, so any non-button child placed before the buttons shifts it.
					sign_in.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							int id = sign_in.getCheckedRadioButtonId();
							View radioButton = sign_in.findViewById(id);
							// Index of the checked RadioButton
							sign = sign_in.indexOfChild(radioButton);
						}
					});
					// Same scheme as sign_in, with the result written to the static certifi.
					certificate
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									int id = certificate.getCheckedRadioButtonId();
									View radioButton = certificate
											.findViewById(id);
									// Index of the checked RadioButton
									certifi = certificate
											.indexOfChild(radioButton);
								}
							});
				} catch (Exception e) {
					// Any error on page 1 ends here, and the message is kept only in this local.
					// If the exception has no message, getMessage() returns null and toString()
					// throws a NullPointerException, which then reaches the outer catch and its
					// toast.
					String ss = e.getMessage().toString();
				}

			}

			else if (mPage == 2) {
				// Page 2 has one fixed issue row, wired here, plus any number of rows that the
				// addIssue icon adds into dynamic.
				root = inflater.inflate(R.layout.card2, container, false);
				ImageView addIssue = (ImageView) root
						.findViewById(R.id.addIssue);
				issueGroup_card2 = (LinearLayout) root
						.findViewById(R.id.issueGroup);
				EditText text = (EditText) root.findViewById(R.id.issue);
				raised = (EditText) root.findViewById(R.id.raised_date);
				cleared = (EditText) root.findViewById(R.id.cleared_date);
				cal1 = (ImageView) root.findViewById(R.id.calander1);
				cal2 = (ImageView) root.findViewById(R.id.calander2);
				cancel1 = (ImageView) root.findViewById(R.id.cancel1);
				cancel2 = (ImageView) root.findViewById(R.id.cancel2);
				// The clear icons start hidden and are shown by the text watchers below as soon as
				// their field's text changes.
				cancel2.setVisibility(View.INVISIBLE);
				cancel1.setVisibility(View.INVISIBLE);

				// afterTextChanged fires on every change, including one made by setText, so
				// filling the field from a date picker also reveals its clear icon.
				raised.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						cancel1.setVisibility(View.VISIBLE);
					}
				});
				cleared.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						cancel2.setVisibility(View.VISIBLE);
					}
				});
				// Clearing with setText("") runs the watcher above, which makes the icon visible
				// again; hiding it on the following line is what leaves it hidden, so these two
				// statements must stay in this order.
				cancel1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						raised.setText("");
						cancel1.setVisibility(View.INVISIBLE);
					}
				});
				cancel2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cleared.setText("");
						cancel2.setVisibility(View.INVISIBLE);
					}
				});
				// The dialog reads the year, month and day fields at click time, not now; they are
				// set a few statements below from cal, so the first click already opens on the
				// date the view was built.
				cal1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DatePickerDialog d = new DatePickerDialog(
								getActivity(),mDateSetListener, year, month, day);
						d.show();
					}
				});
				cal2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DatePickerDialog d1 = new DatePickerDialog(
								getActivity(),
								mDateSetListener2, year, month, day);
						d1.show();
					}
				});
				// get the current date
				year = cal.get(Calendar.YEAR);
				month = cal.get(Calendar.MONTH);
				day = cal.get(Calendar.DAY_OF_MONTH);
				// Tapping the field itself opens the same picker as its calendar icon, and the
				// result goes to raised through mDateSetListener.
				raised.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DatePickerDialog d = new DatePickerDialog(
								getActivity(), mDateSetListener, year, month, day);
						d.show();
					}
				});
				cleared.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DatePickerDialog d1 = new DatePickerDialog(
								getActivity(), mDateSetListener2, year, month,
								day);
						d1.show();
					}
				});
				// Container that receives each extra issue row; rows are appended at its end in
				// the order they are added.
				dynamic = (LinearLayout) root.findViewById(R.id.dynAddr_Id);
				addIssue.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							// Each click inflates a fresh add_view row and wires its own watchers
							// and listeners, so rows never share widgets; any exception while
							// building a row is shown as a toast, and that row is not added.
							LayoutInflater inflater = (LayoutInflater) getActivity()
									.getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);

							final View addView = inflater.inflate(
									R.layout.add_view, null);
							ImageView cancle = (ImageView) addView
									.findViewById(R.id.cancle);
							final EditText issue_edit = (EditText) addView
									.findViewById(R.id.issue);
							// raised1, cleared1 and the icon fields are overwritten for every new
							// row. Each row keeps its own fields below, and raised1 or cleared1 is
							// pointed at a row when that row's date picker opens.
							raised1 = (EditText) addView
									.findViewById(R.id.raised1);
							cleared1 = (EditText) addView
									.findViewById(R.id.cleared1);
							cal1_1 = (ImageView) addView
									.findViewById(R.id.calander1_1);
							cal2_2 = (ImageView) addView
									.findViewById(R.id.calander2_2);
							cancel1_1 = (ImageView) addView
									.findViewById(R.id.cancel1_1);
							cancel2_2 = (ImageView) addView
									.findViewById(R.id.cancel2_2);
							// With rows A then B added, raised1 points at B, but A's listeners
							// still reach A's widgets through these locals, so A's clear icon
							// empties A's field and not B's.
							final EditText rowRaised = raised1, rowCleared = cleared1;
							final ImageView rowCancel1 = cancel1_1, rowCancel2 = cancel2_2;
							cancel1_1.setVisibility(View.INVISIBLE);

							cancel2_2.setVisibility(View.INVISIBLE);

							raised1.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {

								}

								@Override
								public void beforeTextChanged(CharSequence s,
										int start, int count, int after) {

								}

								@Override
								public void afterTextChanged(Editable s) {
									rowCancel1.setVisibility(View.VISIBLE);
								}
							});
							cleared1.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {

								}

								@Override
								public void beforeTextChanged(CharSequence s,
										int start, int count, int after) {

								}

								@Override
								public void afterTextChanged(Editable s) {
									rowCancel2.setVisibility(View.VISIBLE);
								}
							});
							cancel1_1
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											rowRaised.setText("");
											rowCancel1
													.setVisibility(View.INVISIBLE);
										}
									});
							cancel2_2
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											rowCleared.setText("");
											rowCancel2
													.setVisibility(View.INVISIBLE);
										}
									});
							cal1_1
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// mDateSetListener3 always writes into raised1, so
											// this assignment has to happen before the dialog can
											// return a date; with rows A and B added, clicking A's
											// icon points raised1 back at A, and the chosen date
											// lands in A.
											raised1 = rowRaised;
											DatePickerDialog d2 = new DatePickerDialog(
													getActivity(),
													mDateSetListener3, year,
													month, day);
											d2.show();
										}
									});
							cal2_2
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Same for the cleared date, which mDateSetListener4
											// writes into cleared1.
											cleared1 = rowCleared;
											DatePickerDialog d3 = new DatePickerDialog(
													getActivity(),
													mDateSetListener4, year,
													month, day);
											d3.show();
										}
									});
							raised1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									raised1 = rowRaised;
									DatePickerDialog d2 = new DatePickerDialog(
											getActivity(),
											mDateSetListener3, year, month, day);
									d2.show();
								}
							});
							cleared1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									cleared1 = rowCleared;
									DatePickerDialog d3 = new DatePickerDialog(
											getActivity(),
											mDateSetListener4, year, month, day);
									d3.show();
								}
							});
							// These reads happen once, while the row is still being built and
							// before the user can type, so they hold the row's initial text and do
							// not follow later edits.
							String name = issue_edit.getText().toString();
							String raise = raised1.getText().toString();
							String clear = cleared1.getText().toString();
							// Removal goes through getParent(), which is dynamic for a row added
							// below, so the row is detached together with all of its listeners.
							cancle
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											((LinearLayout) addView.getParent())
													.removeView(addView);
										}
									});

							// The row was inflated with a null parent, so the layout_ attributes
							// on add_view's root are ignored, and addView gives it the container's
							// default layout params.
							dynamic.addView(addView);
						} catch (Exception e) {

							String ss = e.getMessage().toString();
							Toast.makeText(getActivity(), "Error:" + ss,
									Toast.LENGTH_SHORT).show();
						}

					}
				});
			} else if (mPage == 3) {
				// Page 3 repeats one pattern for eight lists: an add icon inflates an
				// add_extracompany row with company, monthly and avg_to fields, and that row's own
				// cancel icon removes it. Only the spring block is wrapped in a try; for the
				// others, an exception while attaching listeners goes to the outer catch.
				root = inflater.inflate(R.layout.card3, container, false);
				ImageView rc_add = (ImageView) root.findViewById(R.id.rc_add);
				final LinearLayout rc = (LinearLayout) root
						.findViewById(R.id.dy_add);
				rc_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);

						// text1 to text3 are only looked up, so the entered values exist only in
						// the inflated row's widgets.
						final View add_newview = inflater.inflate(
								R.layout.add_extracompany, null);
						EditText text1 = (EditText) add_newview
								.findViewById(R.id.company);
						EditText text2 = (EditText) add_newview
								.findViewById(R.id.monthly);
						EditText text3 = (EditText) add_newview
								.findViewById(R.id.avg_to);
						ImageView cancle1 = (ImageView) add_newview
								.findViewById(R.id.cancle_view);
						cancle1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((LinearLayout) add_newview.getParent())
										.removeView(add_newview);
							}
						});
						// Rows go to the end of dy_add, so they appear in the order added; each
						// click adds another row with no upper limit.
						rc.addView(add_newview);
					}
				});
				try {
					ImageView spring_add = (ImageView) root
							.findViewById(R.id.spring_add);
					final LinearLayout spring = (LinearLayout) root
					.findViewById(R.id.dy_add2);
					spring_add.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							LayoutInflater inflater = (LayoutInflater) getActivity()
									.getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);

							final View add_newview2 = inflater.inflate(
									R.layout.add_extracompany, null);
							EditText text1 = (EditText) add_newview2
									.findViewById(R.id.company);
							EditText text2 = (EditText) add_newview2
									.findViewById(R.id.monthly);
							EditText text3 = (EditText) add_newview2
									.findViewById(R.id.avg_to);
							ImageView cancle1 = (ImageView) add_newview2
									.findViewById(R.id.cancle_view);
							cancle1
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											((LinearLayout) add_newview2
													.getParent())
													.removeView(add_newview2);
										}
									});
							spring.addView(add_newview2);
						}
					});
				} catch (Exception e) {
					// Reached only if finding or wiring spring_add fails; the message is held in a
					// local, and a null message makes toString() throw into the outer catch.
					String s =e.getMessage().toString();
				}
				// The local named fm_add is found by R.id.foam_add and fills dy_add4, while the
				// next block's foam_add uses R.id.fm_add and fills dy_add3; the ids, not the local
				// names, decide which icon feeds which list.
				ImageView fm_add = (ImageView) root
						.findViewById(R.id.foam_add);
				final LinearLayout fm = (LinearLayout) root
						.findViewById(R.id.dy_add4);
				fm_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);

						final View add_newview = inflater.inflate(
								R.layout.add_extracompany, null);
						EditText text1 = (EditText) add_newview
								.findViewById(R.id.company);
						EditText text2 = (EditText) add_newview
								.findViewById(R.id.monthly);
						EditText text3 = (EditText) add_newview
								.findViewById(R.id.avg_to);
						ImageView cancle1 = (ImageView) add_newview
								.findViewById(R.id.cancle_view);
						cancle1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((LinearLayout) add_newview.getParent())
										.removeView(add_newview);
							}
						});
						fm.addView(add_newview);
					}
				});
				ImageView foam_add = (ImageView) root.findViewById(R.id.fm_add);
				final LinearLayout foam = (LinearLayout) root
						.findViewById(R.id.dy_add3);
				foam_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);

						final View add_newview = inflater.inflate(
								R.layout.add_extracompany, null);
						EditText text1 = (EditText) add_newview
								.findViewById(R.id.company);
						EditText text2 = (EditText) add_newview
								.findViewById(R.id.monthly);
						EditText text3 = (EditText) add_newview
								.findViewById(R.id.avg_to);
						ImageView cancle1 = (ImageView) add_newview
								.findViewById(R.id.cancle_view);
						cancle1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((LinearLayout) add_newview.getParent())
										.removeView(add_newview);
							}
						});
						foam.addView(add_newview);
					}
				});

				// pcb, bedSheets, furnicture and sofa follow the same pattern, filling dy_add5
				// through dy_add8 in turn.
				ImageView pcb_add = (ImageView) root.findViewById(R.id.pcb_add);
				final LinearLayout pcb = (LinearLayout) root
						.findViewById(R.id.dy_add5);
				pcb_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);

						final View add_newview = inflater.inflate(
								R.layout.add_extracompany, null);
						EditText text1 = (EditText) add_newview
								.findViewById(R.id.company);
						EditText text2 = (EditText) add_newview
								.findViewById(R.id.monthly);
						EditText text3 = (EditText) add_newview
								.findViewById(R.id.avg_to);
						ImageView cancle1 = (ImageView) add_newview
								.findViewById(R.id.cancle_view);
						cancle1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((LinearLayout) add_newview.getParent())
										.removeView(add_newview);
							}
						});
						pcb.addView(add_newview);
					}
				});
				ImageView bed_add = (ImageView) root.findViewById(R.id.bed_add);
				final LinearLayout bedSheets = (LinearLayout) root
						.findViewById(R.id.dy_add6);
				bed_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);

						final View add_newview = inflater.inflate(
								R.layout.add_extracompany, null);
						EditText text1 = (EditText) add_newview
								.findViewById(R.id.company);
						EditText text2 = (EditText) add_newview
								.findViewById(R.id.monthly);
						EditText text3 = (EditText) add_newview
								.findViewById(R.id.avg_to);
						ImageView cancle1 = (ImageView) add_newview
								.findViewById(R.id.cancle_view);
						cancle1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((LinearLayout) add_newview.getParent())
										.removeView(add_newview);
							}
						});
						bedSheets.addView(add_newview);
					}
				});
				ImageView furn_add = (ImageView) root
						.findViewById(R.id.furnicture_add);
				final LinearLayout furnicture = (LinearLayout) root
						.findViewById(R.id.dy_add7);
				furn_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);

						final View add_newview = inflater.inflate(
								R.layout.add_extracompany, null);
						EditText text1 = (EditText) add_newview
								.findViewById(R.id.company);
						EditText text2 = (EditText) add_newview
								.findViewById(R.id.monthly);
						EditText text3 = (EditText) add_newview
								.findViewById(R.id.avg_to);
						ImageView cancle1 = (ImageView) add_newview
								.findViewById(R.id.cancle_view);
						cancle1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((LinearLayout) add_newview.getParent())
										.removeView(add_newview);
							}
						});
						furnicture.addView(add_newview);
					}
				});
				ImageView sofa_add = (ImageView) root
						.findViewById(R.id.sofa_add);
				final LinearLayout sofa = (LinearLayout) root
						.findViewById(R.id.dy_add8);
				sofa_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LayoutInflater inflater = (LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE);

						final View add_newview = inflater.inflate(
								R.layout.add_extracompany, null);
						EditText text1 = (EditText) add_newview
								.findViewById(R.id.company);
						EditText text2 = (EditText) add_newview
								.findViewById(R.id.monthly);
						EditText text3 = (EditText) add_newview
								.findViewById(R.id.avg_to);
						ImageView cancle1 = (ImageView) add_newview
								.findViewById(R.id.cancle_view);
						cancle1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((LinearLayout) add_newview.getParent())
										.removeView(add_newview);
							}
						});
						sofa.addView(add_newview);
					}
				});
			} else if (mPage == 4) {
				// Page 4 holds four rating bars and a month spinner; only the ratings are kept, in
				// ra1 to ra4.
				root = inflater.inflate(R.layout.card4, container, false);
				final RatingBar rate1 = (RatingBar) root
						.findViewById(R.id.ratingBar);
				final RatingBar rate2 = (RatingBar) root
						.findViewById(R.id.ratingBar2);
				final RatingBar rate3 = (RatingBar) root
						.findViewById(R.id.ratingBar3);
				final RatingBar rate4 = (RatingBar) root
						.findViewById(R.id.ratingBar4);
				final Spinner month_spinner = (Spinner) root
						.findViewById(R.id.spinner1);
				ArrayAdapter<String> spinner_Adapter = new ArrayAdapter<String>(
						getActivity(), R.layout.month_spinner, months);
				spinner_Adapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				month_spinner.setAdapter(spinner_Adapter);

				month_spinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								String month_select = month_spinner
										.getSelectedItem().toString();

							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {

							}

						});
				// The listener reads rate1.getRating(), which matches the rating argument; it
				// fires for user moves and for programmatic changes alike, as fromUser is not
				// checked.
				rate1
						.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

							@Override
							public void onRatingChanged(RatingBar ratingBar,
									float rating, boolean fromUser) {
								ra1 = rate1.getRating();
							}
						});
				rate2
						.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

							@Override
							public void onRatingChanged(RatingBar ratingBar,
									float rating, boolean fromUser) {
								ra2 = rate2.getRating();
							}
						});
				rate3
						.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

							@Override
							public void onRatingChanged(RatingBar ratingBar,
									float rating, boolean fromUser) {
								ra3 = rate3.getRating();
							}
						});
				rate4
						.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

							@Override
							public void onRatingChanged(RatingBar ratingBar,
									float rating, boolean fromUser) {
								ra4 = rate4.getRating();
							}
						});

			} 
			else if (mPage == 5) {
				// Page 5 wires only a month spinner, using the same April-first list as the other
				// pages.
				root = inflater.inflate(R.layout.card5_3, container, false);
				final Spinner month_spinner = (Spinner) root
						.findViewById(R.id.spinner2);
				ArrayAdapter<String> spinner_adapter = new ArrayAdapter<String>(
						getActivity(), R.layout.month_spinner, months);
				spinner_adapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				month_spinner.setAdapter(spinner_adapter);

				month_spinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							// The chosen month is kept in this listener's own field, not in the
							// fragment, so code outside the listener cannot read it.
							String month_select;

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								month_select = month_spinner
										.getSelectedItem().toString();
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {

							}

						});
			} else if (mPage == 6) {
				// Page 6 inflates card6 without wiring any of its widgets.
				root = inflater.inflate(R.layout.card6, container, false);
				report_rating =new ArrayList<ReportingReport>();
				// Adds whatever reporting holds now; the field starts as null, so unless it was
				// assigned earlier, the list's single entry is null.
				report_rating.add(reporting);
			} 
		} catch (Exception e) {
			// String.valueOf turns a null message into the text "null" instead of throwing, so
			// this handler itself does not fail. root is returned as it stands, which may be a
			// partly wired view, or null if inflation failed.
			String ff = String.valueOf(e.getMessage());
			Toast.makeText(getActivity(), "Error:" + ff, Toast.LENGTH_SHORT).show();
		}
		return root;
	}
	/**
	 * These listeners are created by field initialisers, before any view exists. They read raised
	 * only when a date is picked, which can only happen on page 2 after raised is set. DatePicker
	 * months are zero-based, hence the +1, and no zero padding is added, so year Y, month index 0
	 * and day 7 give "Y-1-7".
	 */
	DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Set selected date into textview

			raised.setText(new StringBuilder().append(selectedYear).append("-")
					.append(selectedMonth + 1).append("-").append(selectedDay));
		}
	};
	/**
	 * Same format as mDateSetListener, written into the fixed row's cleared field.
	 */
	DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Set selected date into textview

			cleared.setText(new StringBuilder().append(selectedYear).append("-")
					.append(selectedMonth + 1).append("-").append(selectedDay));
		}
	};
	/**
	 * Same format, written into raised1, the issue row whose picker was opened last.
	 */
	DatePickerDialog.OnDateSetListener mDateSetListener3 = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Set selected date into textview

			raised1.setText(new StringBuilder().append(selectedYear).append("-")
					.append(selectedMonth + 1).append("-").append(selectedDay));
		}
	};
	/**
	 * Same format, written into cleared1, the issue row whose picker was opened last.
	 */
	DatePickerDialog.OnDateSetListener mDateSetListener4 = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Set selected date into textview

			cleared1.setText(new StringBuilder().append(selectedYear).append("-")
					.append(selectedMonth + 1).append("-").append(selectedDay));
		}
	};

}
