/*
 * Holds one doctor record from the server: the zone, region and market it belongs to, plus its
 * code, name, chamber address and patients per day, all kept as strings.
 * JSONParser.parseDoctorData builds it through the seven-argument constructor. DoctortListAdapter
 * reads the name, code and address to display and search it.
 */
package com.selnolix.creditdue;

public class DoctorTable {
	/**
	 * Package-private, so classes in this package can read or set the fields without the
	 * accessors.
	 */
	String ZoneCode, RegeionCode, MarketCode, DoctorCode, DoctorName, ChamberAddress, PatientPerDay;

	public DoctorTable(String zoneCode, String regeionCode, String marketCode,
			String doctorCode, String doctorName, String chamberAddress,
			String patientPerDay) {
		super();
		ZoneCode = zoneCode;
		RegeionCode = regeionCode;
		MarketCode = marketCode;
		DoctorCode = doctorCode;
		DoctorName = doctorName;
		ChamberAddress = chamberAddress;
		PatientPerDay = patientPerDay;
	}

	/**
	 * Leaves every field null; the setters must fill the name and code before the record is shown
	 * or filtered.
	 */
	public DoctorTable() {
		super();
	}

	public String getZoneCode() {
		return ZoneCode;
	}

	public void setZoneCode(String zoneCode) {
		ZoneCode = zoneCode;
	}

	public String getRegeionCode() {
		return RegeionCode;
	}

	public void setRegeionCode(String regeionCode) {
		RegeionCode = regeionCode;
	}

	public String getMarketCode() {
		return MarketCode;
	}

	public void setMarketCode(String marketCode) {
		MarketCode = marketCode;
	}

	public String getDoctorCode() {
		return DoctorCode;
	}

	public void setDoctorCode(String doctorCode) {
		DoctorCode = doctorCode;
	}

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}

	public String getChamberAddress() {
		return ChamberAddress;
	}

	public void setChamberAddress(String chamberAddress) {
		ChamberAddress = chamberAddress;
	}

	/**
	 * Patients per day stays text; nothing here parses or checks it as a number.
	 */
	public String getPatientPerDay() {
		return PatientPerDay;
	}

	public void setPatientPerDay(String patientPerDay) {
		PatientPerDay = patientPerDay;
	}

	@Override
	public String toString() {
		// Lists every field by name, for logging.
		return "DoctorTable [ZoneCode=" + ZoneCode + ", RegeionCode="
				+ RegeionCode + ", MarketCode=" + MarketCode + ", DoctorCode="
				+ DoctorCode + ", DoctorName=" + DoctorName
				+ ", ChamberAddress=" + ChamberAddress + ", PatientPerDay="
				+ PatientPerDay + "]";
	}

	
}
