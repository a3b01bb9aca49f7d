/*
 * Holds one row of dealer sales figures as plain strings. There are identifying values (asoid,
 * month, year, dealer code and name, group name, current date) and ten product groups, each with
 * four values suffixed _aop, _qty, _ach and _act. Every field is public and also has a getter and
 * setter, so reading or writing either way has the same effect. No method validates, parses or
 * derives anything, and a field holds null until something assigns it.
 */
package com.eltera.data;

public class SalesProduct_new {

	/**
	 * Each name here is a separate String field that starts as null. Dealercode and Dealername
	 * begin with capitals, and the setters below rely on that to tell the field from the
	 * parameter.
	 */
	public String asoid,month,year,Dealercode,Dealername;
	/**
	 * The rcm, sp, fm, all, fs, g11, pcb, g8 and fur groups follow the same aop, qty, ach, act
	 * pattern, and the got group further down makes ten.
	 */
	public String rcm_aop;
	public String rcm_qty;
	public String rcm_ach;
	public String rcm_act;
	public String sp_aop;
	public String sp_qty;
	public String sp_ach;
	public String sp_act;
	public String fm_aop;
	public String fm_qty;
	public String fm_ach;
	public String fm_act;
	/**
	 * The all_ values are stored like any other group. Nothing here sums the other groups into
	 * them, so they only agree with those groups if the caller makes them agree.
	 */
	public String all_aop;
	public String all_qty;
	public String all_ach;
	public String all_act;
	public String fs_aop;
	public String fs_qty;
	public String fs_ach;
	public String fs_act;
	public String g11_aop;
	public String g11_qty;
	public String g11_ach;
	public String g11_act;
	public String pcb_aop;
	public String pcb_qty;
	public String pcb_ach;
	public String pcb_act;
	public String g8_aop;
	public String g8_qty;
	public String g8_ach;
	public String g8_act;
	public String fur_aop;
	public String fur_qty;
	public String fur_ach;
	public String fur_act;
	/**
	 * currentDate is never parsed, so its format is whatever the caller stored.
	 */
	public String GroupName;
	public String currentDate;
	/**
	 * The got fields are declared in the order act, ach, qty, aop, the reverse of the other
	 * groups. Declaration order has no effect, and their accessors work like the rest.
	 */
	public String got_act;
	public String got_ach;
	public String got_qty;
	public String got_aop;
	
	public String getGot_aop() {
		return got_aop;
	}
	public void setGot_aop(String got_aop) {
		this.got_aop = got_aop;
	}
	public String getGot_qty() {
		return got_qty;
	}
	public void setGot_qty(String got_qty) {
		this.got_qty = got_qty;
	}
	public String getGot_ach() {
		return got_ach;
	}
	public void setGot_ach(String got_ach) {
		this.got_ach = got_ach;
	}
	public String getGot_act() {
		return got_act;
	}
	public void setGot_act(String got_act) {
		this.got_act = got_act;
	}
	public String getDealername() {
		return Dealername;
	}
	/**
	 * There is no this. here because the field is Dealername and the parameter is dealername,
	 * which Java treats as distinct names. Renaming the parameter to match the field would make
	 * this line assign the parameter to itself and leave the field unchanged.
	 */
	public void setDealername(String dealername) {
		Dealername = dealername;
	}
	public String getDealercode() {
		return Dealercode;
	}
	public void setDealercode(String dealercode) {
		Dealercode = dealercode;
	}
	public String getGroupName() {
		return GroupName;
	}
	/**
	 * This uses the same case-based split as setDealername: the capital G names the field and the
	 * lower-case parameter supplies the value.
	 */
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}
	
	public String getAsoid() {
		return asoid;
	}
	public void setAsoid(String asoid) {
		this.asoid = asoid;
	}
	/**
	 * Each getter returns exactly the string last set, or null if it was never set. For example,
	 * after setRcm_qty("12"), getRcm_qty() returns "12" while getRcm_ach() still returns null,
	 * because no value in a group is computed from another.
	 */
	public String getRcm_aop() {
		return rcm_aop;
	}
	public void setRcm_aop(String rcm_aop) {
		this.rcm_aop = rcm_aop;
	}
	public String getRcm_qty() {
		return rcm_qty;
	}
	public void setRcm_qty(String rcm_qty) {
		this.rcm_qty = rcm_qty;
	}
	public String getRcm_ach() {
		return rcm_ach;
	}
	public void setRcm_ach(String rcm_ach) {
		this.rcm_ach = rcm_ach;
	}
	public String getRcm_act() {
		return rcm_act;
	}
	public void setRcm_act(String rcm_act) {
		this.rcm_act = rcm_act;
	}
	public String getSp_aop() {
		return sp_aop;
	}
	public void setSp_aop(String sp_aop) {
		this.sp_aop = sp_aop;
	}
	public String getSp_qty() {
		return sp_qty;
	}
	public void setSp_qty(String sp_qty) {
		this.sp_qty = sp_qty;
	}
	public String getSp_ach() {
		return sp_ach;
	}
	public void setSp_ach(String sp_ach) {
		this.sp_ach = sp_ach;
	}
	public String getSp_act() {
		return sp_act;
	}
	public void setSp_act(String sp_act) {
		this.sp_act = sp_act;
	}
	public String getFm_aop() {
		return fm_aop;
	}
	public void setFm_aop(String fm_aop) {
		this.fm_aop = fm_aop;
	}
	public String getFm_qty() {
		return fm_qty;
	}
	public void setFm_qty(String fm_qty) {
		this.fm_qty = fm_qty;
	}
	public String getFm_ach() {
		return fm_ach;
	}
	public void setFm_ach(String fm_ach) {
		this.fm_ach = fm_ach;
	}
	public String getFm_act() {
		return fm_act;
	}
	public void setFm_act(String fm_act) {
		this.fm_act = fm_act;
	}
	public String getAll_aop() {
		return all_aop;
	}
	public void setAll_aop(String all_aop) {
		this.all_aop = all_aop;
	}
	public String getAll_qty() {
		return all_qty;
	}
	public void setAll_qty(String all_qty) {
		this.all_qty = all_qty;
	}
	public String getAll_ach() {
		return all_ach;
	}
	public void setAll_ach(String all_ach) {
		this.all_ach = all_ach;
	}
	public String getAll_act() {
		return all_act;
	}
	public void setAll_act(String all_act) {
		this.all_act = all_act;
	}
	public String getFs_aop() {
		return fs_aop;
	}
	public void setFs_aop(String fs_aop) {
		this.fs_aop = fs_aop;
	}
	public String getFs_qty() {
		return fs_qty;
	}
	public void setFs_qty(String fs_qty) {
		this.fs_qty = fs_qty;
	}
	public String getFs_ach() {
		return fs_ach;
	}
	public void setFs_ach(String fs_ach) {
		this.fs_ach = fs_ach;
	}
	public String getFs_act() {
		return fs_act;
	}
	public void setFs_act(String fs_act) {
		this.fs_act = fs_act;
	}
	public String getG11_aop() {
		return g11_aop;
	}
	public void setG11_aop(String g11_aop) {
		this.g11_aop = g11_aop;
	}
	public String getG11_qty() {
		return g11_qty;
	}
	public void setG11_qty(String g11_qty) {
		this.g11_qty = g11_qty;
	}
	public String getG11_ach() {
		return g11_ach;
	}
	public void setG11_ach(String g11_ach) {
		this.g11_ach = g11_ach;
	}
	public String getG11_act() {
		return g11_act;
	}
	public void setG11_act(String g11_act) {
		this.g11_act = g11_act;
	}
	public String getPcb_aop() {
		return pcb_aop;
	}
	public void setPcb_aop(String pcb_aop) {
		this.pcb_aop = pcb_aop;
	}
	public String getPcb_qty() {
		return pcb_qty;
	}
	public void setPcb_qty(String pcb_qty) {
		this.pcb_qty = pcb_qty;
	}
	public String getPcb_ach() {
		return pcb_ach;
	}
	public void setPcb_ach(String pcb_ach) {
		this.pcb_ach = pcb_ach;
	}
	public String getPcb_act() {
		return pcb_act;
	}
	public void setPcb_act(String pcb_act) {
		this.pcb_act = pcb_act;
	}
	public String getG8_aop() {
		return g8_aop;
	}
	public void setG8_aop(String g8_aop) {
		this.g8_aop = g8_aop;
	}
	public String getG8_qty() {
		return g8_qty;
	}
	public void setG8_qty(String g8_qty) {
		this.g8_qty = g8_qty;
	}
	public String getG8_ach() {
		return g8_ach;
	}
	public void setG8_ach(String g8_ach) {
		this.g8_ach = g8_ach;
	}
	public String getG8_act() {
		return g8_act;
	}
	public void setG8_act(String g8_act) {
		this.g8_act = g8_act;
	}
	public String getFur_aop() {
		return fur_aop;
	}
	public void setFur_aop(String fur_aop) {
		this.fur_aop = fur_aop;
	}
	public String getFur_qty() {
		return fur_qty;
	}
	public void setFur_qty(String fur_qty) {
		this.fur_qty = fur_qty;
	}
	public String getFur_ach() {
		return fur_ach;
	}
	public void setFur_ach(String fur_ach) {
		this.fur_ach = fur_ach;
	}
	public String getFur_act() {
		return fur_act;
	}
	/**
	 * This is the last accessor of the fur group. A new group would need its own four fields and
	 * accessor pairs, since nothing here iterates over the groups.
	 */
	public void setFur_act(String fur_act) {
		this.fur_act = fur_act;
	}
	
	
}
