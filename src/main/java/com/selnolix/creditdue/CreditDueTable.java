/*
 * Holds one credit-due record as seventeen String fields, with no parsing or checks. A record is
 * filled either all at once by the long constructor or field by field through the getter and
 * setter pairs. Codes, names, invoice data, amounts and counts are all kept as text, so any caller
 * doing arithmetic or date handling must convert them itself. The fields are package-private, so
 * code in the same package can read and write them without going through the accessors.
 */
package com.selnolix.creditdue;

public class CreditDueTable {
	String DivisionCode;
	String DivisionName;
	String ZoneCode;
	String ZoneName;
	String RegeionCode;
	String RegionName;
	String MarketCode;
	String MarketName;
	String CustCode;
	String CustNm;
	String iAddress;
	String InvoiceNo;
	String InvoiceDate;
	/**
	 * DueAmount, CreditLimit and NoOfInv are text, so comparing them as strings orders "100"
	 * before "90", because '1' sorts before '9'.
	 */
	String DueAmount;
	String CreditLimit;
	String NoOfInv;
	String DeptCd;
	
	/**
	 * Every parameter is a String, so two swapped arguments still compile; callers must follow
	 * this order exactly, with each code before its name and deptCd last.
	 */
	public CreditDueTable(String divisionCode, String divisionName,
			String zoneCode, String zoneName, String regeionCode,
			String regionName, String marketCode, String marketName,
			String custCode, String custNm, String iAddress, String invoiceNo,
			String invoiceDate, String dueAmount, String creditLimit,
			String noOfInv,String deptCd) {
		super();
		DivisionCode = divisionCode;
		DivisionName = divisionName;
		ZoneCode = zoneCode;
		ZoneName = zoneName;
		RegeionCode = regeionCode;
		RegionName = regionName;
		MarketCode = marketCode;
		MarketName = marketName;
		CustCode = custCode;
		CustNm = custNm;
		this.iAddress = iAddress;
		InvoiceNo = invoiceNo;
		InvoiceDate = invoiceDate;
		DueAmount = dueAmount;
		CreditLimit = creditLimit;
		NoOfInv = noOfInv;
		DeptCd = deptCd;
	}
	
	/**
	 * Leaves every field null; DeptCd is not assigned here, but as an object field it also starts
	 * null.
	 */
	public CreditDueTable(){
		super();
		this.DivisionCode = null;
		this.DivisionName = null;
		this.ZoneCode = null;
		this.ZoneName = null;
		this.RegeionCode = null;
		this.RegionName = null;
		this.MarketCode = null;
		this.MarketName = null;
		this.CustCode = null;
		this.CustNm = null;
		this.iAddress = null;
		this.InvoiceNo = null;
		this.InvoiceDate = null;
		this.DueAmount =null;
		this.CreditLimit = null;
		this.NoOfInv =null;
	}

	public String getDivisionCode() {
		return DivisionCode;
	}

	public void setDivisionCode(String divisionCode) {
		DivisionCode = divisionCode;
	}

	public String getDivisionName() {
		return DivisionName;
	}

	public void setDivisionName(String divisionName) {
		DivisionName = divisionName;
	}

	public String getZoneCode() {
		return ZoneCode;
	}

	public void setZoneCode(String zoneCode) {
		ZoneCode = zoneCode;
	}

	public String getZoneName() {
		return ZoneName;
	}

	public void setZoneName(String zoneName) {
		ZoneName = zoneName;
	}

	public String getRegeionCode() {
		return RegeionCode;
	}

	public void setRegeionCode(String regeionCode) {
		RegeionCode = regeionCode;
	}

	public String getRegionName() {
		return RegionName;
	}

	public void setRegionName(String regionName) {
		RegionName = regionName;
	}

	public String getMarketCode() {
		return MarketCode;
	}

	public void setMarketCode(String marketCode) {
		MarketCode = marketCode;
	}

	public String getMarketName() {
		return MarketName;
	}

	public void setMarketName(String marketName) {
		MarketName = marketName;
	}

	public String getCustCode() {
		return CustCode;
	}

	public void setCustCode(String custCode) {
		CustCode = custCode;
	}

	public String getCustNm() {
		return CustNm;
	}

	public void setCustNm(String custNm) {
		CustNm = custNm;
	}

	/**
	 * Accessor names keep the field's leading lower-case i, so callers use getiAddress and
	 * setiAddress.
	 */
	public String getiAddress() {
		return iAddress;
	}

	public void setiAddress(String iAddress) {
		this.iAddress = iAddress;
	}

	public String getInvoiceNo() {
		return InvoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		InvoiceNo = invoiceNo;
	}

	public String getInvoiceDate() {
		return InvoiceDate;
	}

	public void setInvoiceDate(String invoiceDate) {
		InvoiceDate = invoiceDate;
	}

	public String getDueAmount() {
		return DueAmount;
	}

	public void setDueAmount(String dueAmount) {
		DueAmount = dueAmount;
	}

	public String getCreditLimit() {
		return CreditLimit;
	}

	public void setCreditLimit(String creditLimit) {
		CreditLimit = creditLimit;
	}

	public String getNoOfInv() {
		return NoOfInv;
	}

	public void setNoOfInv(String noOfInv) {
		NoOfInv = noOfInv;
	}

	public String getDeptCd() {
		return DeptCd;
	}

	public void setDeptCd(String deptCd) {
		DeptCd = deptCd;
	}
}
