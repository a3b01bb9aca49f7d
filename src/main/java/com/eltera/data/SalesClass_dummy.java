/*
 * Holds five parallel groups of string fields, each a label field such as lux or She followed by
 * four companions ending in _tar, _vActual, _qActual and _ach. Values go in and out only through
 * the setters, getters or public fields; nothing is computed, so an _ach field holds whatever the
 * caller stored and is not derived from the other three.
 */
package com.eltera.data;

public class SalesClass_dummy {

	/**
	 * The lux group uses the l_ prefix for its companions, so lux pairs with l_tar, l_vActual,
	 * l_qActual and l_ach.
	 */
	public String getLux() {
		return lux;
	}

	public void setLux(String lux) {
		this.lux = lux;
	}

	public String getL_tar() {
		return l_tar;
	}

	public void setL_tar(String l_tar) {
		this.l_tar = l_tar;
	}

	public String getL_vActual() {
		return l_vActual;
	}

	public void setL_vActual(String l_vActual) {
		this.l_vActual = l_vActual;
	}

	public String getL_qActual() {
		return l_qActual;
	}

	public void setL_qActual(String l_qActual) {
		this.l_qActual = l_qActual;
	}

	public String getL_ach() {
		return l_ach;
	}

	public void setL_ach(String l_ach) {
		this.l_ach = l_ach;
	}

	/**
	 * She is the only capitalized field; its accessors are getShe and setShe, and its companions
	 * use the s_ prefix.
	 */
	public String getShe() {
		return She;
	}

	public void setShe(String she) {
		She = she;
	}

	public String getS_tar() {
		return s_tar;
	}

	public void setS_tar(String s_tar) {
		this.s_tar = s_tar;
	}

	public String getS_vActual() {
		return s_vActual;
	}

	public void setS_vActual(String s_vActual) {
		this.s_vActual = s_vActual;
	}

	public String getS_qActual() {
		return s_qActual;
	}

	public void setS_qActual(String s_qActual) {
		this.s_qActual = s_qActual;
	}

	public String getS_ach() {
		return s_ach;
	}

	public void setS_ach(String s_ach) {
		this.s_ach = s_ach;
	}

	/**
	 * he pairs with the h_ fields, and me below pairs with the m_ fields, following the same
	 * single-letter prefix pattern.
	 */
	public String getHe() {
		return he;
	}

	public void setHe(String he) {
		this.he = he;
	}

	public String getH_tar() {
		return h_tar;
	}

	public void setH_tar(String h_tar) {
		this.h_tar = h_tar;
	}

	public String getH_vActual() {
		return h_vActual;
	}

	public void setH_vActual(String h_vActual) {
		this.h_vActual = h_vActual;
	}

	public String getH_qActual() {
		return h_qActual;
	}

	public void setH_qActual(String h_qActual) {
		this.h_qActual = h_qActual;
	}

	public String getH_ach() {
		return h_ach;
	}

	public void setH_ach(String h_ach) {
		this.h_ach = h_ach;
	}

	public String getMe() {
		return me;
	}

	public void setMe(String me) {
		this.me = me;
	}

	public String getM_tar() {
		return m_tar;
	}

	public void setM_tar(String m_tar) {
		this.m_tar = m_tar;
	}

	public String getM_vActual() {
		return m_vActual;
	}

	public void setM_vActual(String m_vActual) {
		this.m_vActual = m_vActual;
	}

	public String getM_qActual() {
		return m_qActual;
	}

	public void setM_qActual(String m_qActual) {
		this.m_qActual = m_qActual;
	}

	public String getM_ach() {
		return m_ach;
	}

	public void setM_ach(String m_ach) {
		this.m_ach = m_ach;
	}

	/**
	 * The le group breaks that pattern with the two-letter prefix le_, so its companions are
	 * le_tar, le_vActual, le_qActual and le_ach.
	 */
	public String getLe() {
		return le;
	}

	public void setLe(String le) {
		this.le = le;
	}

	public String getLe_tar() {
		return le_tar;
	}

	public void setLe_tar(String le_tar) {
		this.le_tar = le_tar;
	}

	public String getLe_vActual() {
		return le_vActual;
	}

	public void setLe_vActual(String le_vActual) {
		this.le_vActual = le_vActual;
	}

	public String getLe_qActual() {
		return le_qActual;
	}

	public void setLe_qActual(String le_qActual) {
		this.le_qActual = le_qActual;
	}

	public String getLe_ach() {
		return le_ach;
	}

	public void setLe_ach(String le_ach) {
		this.le_ach = le_ach;
	}

	/**
	 * All twenty-five fields are declared here, after their accessors, and start null, so every
	 * getter returns null until its setter or a direct field write runs.
	 */
	public String lux;
	public String l_tar;
	public String l_vActual;
	public String l_qActual;
	public String l_ach;
	public String She;
	public String s_tar;
	public String s_vActual;
	public String s_qActual;
	public String s_ach;
	public String he;
	public String h_tar;
	public String h_vActual;
	public String h_qActual;
	public String h_ach;
	public String me;
	public String m_tar;
	public String m_vActual;
	public String m_qActual;
	public String m_ach;
	public String le;
	public String le_tar;
	public String le_vActual;
	public String le_qActual;
	public String le_ach;

}
