/*
 * Holds one row of sales values: identifying strings (Dealername, Dealercode, GroupName, month,
 * year, currentDate, asoid) followed by five parallel groups of four values. Each group uses the
 * suffixes aopqty, qtyact, ach and act under the prefixes lu_, s_, h_, m_ and l_, so code that
 * fills or reads one group can be repeated for the others by switching the prefix. Every field is
 * a public String with a getter and setter, and nothing is converted or computed here. The ach
 * values are therefore stored as given rather than derived from the quantities.
 */
package com.eltera.data;

public class sales_classification {
	 /**
	  * The fields have no initializers, so any getter called before the matching setter returns
	  * null, and callers formatting these values for display need to handle that.
	  */
	 public String Dealername;
	public String getDealername() {
		return Dealername;
	}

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

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public String Dealercode;


	public String GroupName;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String month;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String year;

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public String currentDate;

	public String getAsoid() {
		return asoid;
	}

	public void setAsoid(String asoid) {
		this.asoid = asoid;
	}

	public String asoid;
    /**
     * The lu_ group starts here. Its four fields are declared partly above and partly below their
     * accessors, but declaration order has no effect on behaviour.
     */
    public String lu_aopqty;

	public String getLu_aopqty() {
		return lu_aopqty;
	}

	public void setLu_aopqty(String lu_aopqty) {
		this.lu_aopqty = lu_aopqty;
	}

	public String getLu_qtyact() {
		return lu_qtyact;
	}

	public void setLu_qtyact(String lu_qtyact) {
		this.lu_qtyact = lu_qtyact;
	}

	public String getLu_ach() {
		return lu_ach;
	}

	public void setLu_ach(String lu_ach) {
		this.lu_ach = lu_ach;
	}

	public String getLu_act() {
		return lu_act;
	}

	public void setLu_act(String lu_act) {
		this.lu_act = lu_act;
	}

	public String lu_qtyact;
    public String lu_ach;
    public String lu_act;

    /**
     * The s_ group mirrors lu_, with one independent String per suffix. Setting s_aopqty does not
     * touch s_qtyact or any other field.
     */
    public String s_aopqty;


	public String getS_aopqty() {
		return s_aopqty;
	}

	public void setS_aopqty(String s_aopqty) {
		this.s_aopqty = s_aopqty;
	}

	public String getS_qtyact() {
		return s_qtyact;
	}

	public void setS_qtyact(String s_qtyact) {
		this.s_qtyact = s_qtyact;
	}

	public String getS_ach() {
		return s_ach;
	}

	public void setS_ach(String s_ach) {
		this.s_ach = s_ach;
	}

	public String getS_act() {
		return s_act;
	}

	public void setS_act(String s_act) {
		this.s_act = s_act;
	}

	public String s_qtyact;
    public String s_ach;
    public String s_act;

    public String h_aopqty;


	public String getH_aopqty() {
		return h_aopqty;
	}

	public void setH_aopqty(String h_aopqty) {
		this.h_aopqty = h_aopqty;
	}

	public String getH_qtyact() {
		return h_qtyact;
	}

	public void setH_qtyact(String h_qtyact) {
		this.h_qtyact = h_qtyact;
	}

	public String getH_ach() {
		return h_ach;
	}

	public void setH_ach(String h_ach) {
		this.h_ach = h_ach;
	}

	public String getH_act() {
		return h_act;
	}

	public void setH_act(String h_act) {
		this.h_act = h_act;
	}

	public String h_qtyact;
    public String h_ach;
    public String h_act;

    public String m_aopqty;


	public String getM_aopqty() {
		return m_aopqty;
	}

	public void setM_aopqty(String m_aopqty) {
		this.m_aopqty = m_aopqty;
	}

	public String getM_qtyact() {
		return m_qtyact;
	}

	public void setM_qtyact(String m_qtyact) {
		this.m_qtyact = m_qtyact;
	}

	public String getM_ach() {
		return m_ach;
	}

	public void setM_ach(String m_ach) {
		this.m_ach = m_ach;
	}

	public String getM_act() {
		return m_act;
	}

	public void setM_act(String m_act) {
		this.m_act = m_act;
	}

	public String m_qtyact;
    public String m_ach;
    public String m_act;

    /**
     * l_ is the last of the five groups. Nothing enumerates the groups, so adding another means
     * declaring its four fields and accessors by hand.
     */
    public String l_aopqty;

	public String getL_aopqty() {
		return l_aopqty;
	}

	public void setL_aopqty(String l_aopqty) {
		this.l_aopqty = l_aopqty;
	}

	public String getL_qtyact() {
		return l_qtyact;
	}

	public void setL_qtyact(String l_qtyact) {
		this.l_qtyact = l_qtyact;
	}

	public String getL_ach() {
		return l_ach;
	}

	public void setL_ach(String l_ach) {
		this.l_ach = l_ach;
	}

	public String getL_act() {
		return l_act;
	}

	public void setL_act(String l_act) {
		this.l_act = l_act;
	}

	public String l_qtyact;
    public String l_ach;
    public String l_act;
}
