/*
 * Holds one tab's id and display text as public strings, with getters and setters for each.
 */
package com.eltera.sipkurlon;

public class Tabitems {

	public String tabId, tabItem;

	public String getTabItem() {
		return tabItem;
	}

	public String getTabId() {
		return tabId;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setTabItem(String tabItem) {
		this.tabItem = tabItem;
	}

}
