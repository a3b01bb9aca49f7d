/*
 * Holds one pending order line as strings: the indent, item and variant, ordered, supplied and
 * pending quantities in cases and pieces, dates and status. It can be built empty and filled
 * through setters, or built through the fourteen-argument constructor, which sets a subset of the
 * fields in one call. No field is derived from another; pending quantities are stored as given,
 * not computed as ordered minus supplied.
 */
package com.eltera.data;

public class PendingField {

	/**
	 * Fields from here through DeliveryDaysCount start null explicitly, and FreeEntry and aging
	 * are null by the language default, so every field is null after the no-argument constructor.
	 */
	public String IndentNumber=null;
	public String Emp_name=null;
	public String Dealer=null;
	public String Item=null;
	public String Variant=null;
	public String OrderDate=null;
	public String OrderCases=null;
	public String OrderPieces=null;
	public String DeliveryDate=null;
	public String SuppliedCases=null;
	public String SuppliedPieces=null;
	public String PendingQtyCases=null;
	public String PendingQtyPieces=null;
	/**
	 * status and aging have no getter or setter, so code reaches them only through the public
	 * fields or the constructor.
	 */
	public String status=null;
	public String ActualDeliveryDate=null;
	public String OverdueDays=null;
	public String DeliveryDaysCount=null;
	public String FreeEntry;
	public String aging;
	public PendingField() {
		
	}
	
		
	/**
	 * The parameter order differs from the field order: aging comes fifth, right after OrderDate.
	 * Because all fourteen are Strings, the compiler cannot catch a swapped argument. Emp_name,
	 * Dealer, OverdueDays, DeliveryDaysCount and FreeEntry are not parameters and stay null until
	 * their setters run.
	 */
	public PendingField(String IndentNumber ,String Item,String Variant, String OrderDate,String aging,String OrderCases,String OrderPieces,String DeliveryDate,String SuppliedCases,String SuppliedPieces,String PendingQtyCases,String PendingQtyPieces,String status,String ActualDeliveryDate) {
		
		this.IndentNumber=IndentNumber;
		this.aging=aging;
		this.Item=Item;
		this.Variant=Variant;
		this.OrderDate=OrderDate;
		this.OrderCases=OrderCases;
		this.OrderPieces=OrderPieces;
		this.DeliveryDate=DeliveryDate;
		this.SuppliedCases=SuppliedCases;
		this.SuppliedPieces=SuppliedPieces;
		this.PendingQtyCases=PendingQtyCases;
		this.PendingQtyPieces=PendingQtyPieces;
		this.status=status;
		this.ActualDeliveryDate=ActualDeliveryDate;
	}



	public String getIndentNumber() {
		return IndentNumber;
	}



	public void setIndentNumber(String indentNumber) {
		IndentNumber = indentNumber;
	}



	public String getEmp_name() {
		return Emp_name;
	}



	public void setEmp_name(String emp_name) {
		Emp_name = emp_name;
	}



	public String getDealer() {
		return Dealer;
	}



	public void setDealer(String dealer) {
		Dealer = dealer;
	}



	public String getItem() {
		return Item;
	}



	public void setItem(String item) {
		Item = item;
	}



	public String getVariant() {
		return Variant;
	}



	public void setVariant(String variant) {
		Variant = variant;
	}



	public String getOrderDate() {
		return OrderDate;
	}



	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}



	public String getOrderCases() {
		return OrderCases;
	}



	public void setOrderCases(String orderCases) {
		OrderCases = orderCases;
	}



	public String getOrderPieces() {
		return OrderPieces;
	}



	public void setOrderPieces(String orderPieces) {
		OrderPieces = orderPieces;
	}



	public String getDeliveryDate() {
		return DeliveryDate;
	}



	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}



	public String getSuppliedCases() {
		return SuppliedCases;
	}



	public void setSuppliedCases(String suppliedCases) {
		SuppliedCases = suppliedCases;
	}



	public String getSuppliedPieces() {
		return SuppliedPieces;
	}



	public void setSuppliedPieces(String suppliedPieces) {
		SuppliedPieces = suppliedPieces;
	}



	public String getPendingQtyCases() {
		return PendingQtyCases;
	}



	public void setPendingQtyCases(String pendingQtyCases) {
		PendingQtyCases = pendingQtyCases;
	}



	public String getPendingQtyPieces() {
		return PendingQtyPieces;
	}



	public void setPendingQtyPieces(String pendingQtyPieces) {
		PendingQtyPieces = pendingQtyPieces;
	}



	/**
	 * ActualDeliveryDate is set by the constructor, whereas OverdueDays and DeliveryDaysCount
	 * below are filled only by their setters; this class computes neither from the dates.
	 */
	public String getActualDeliveryDate() {
		return ActualDeliveryDate;
	}



	public void setActualDeliveryDate(String actualDeliveryDate) {
		ActualDeliveryDate = actualDeliveryDate;
	}



	public String getOverdueDays() {
		return OverdueDays;
	}



	public void setOverdueDays(String overdueDays) {
		OverdueDays = overdueDays;
	}



	public String getDeliveryDaysCount() {
		return DeliveryDaysCount;
	}



	public void setDeliveryDaysCount(String deliveryDaysCount) {
		DeliveryDaysCount = deliveryDaysCount;
	}



	public String getFreeEntry() {
		return FreeEntry;
	}



	public void setFreeEntry(String freeEntry) {
		FreeEntry = freeEntry;
	}

	
}
