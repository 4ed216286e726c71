package com.selnolix.creditdue;

/**
 * One market row from the "Value" array read by JSONParser.parseMarketData, every field kept as
 * the raw string.
 */
public class MarketTable {
	String ZoneCode, ZoneName, RegeionCode, RegionName, MarketCode, MarketName, EmployeeCode,
			FullName, DesignationCode, CellPhone;

	public MarketTable(String zoneCode, String zoneName, String regeionCode,
			String regionName, String marketCode, String marketName,
			String employeeCode, String fullName, String designationCode,
			String cellPhone) {
		super();
		ZoneCode = zoneCode;
		ZoneName = zoneName;
		RegeionCode = regeionCode;
		RegionName = regionName;
		MarketCode = marketCode;
		MarketName = marketName;
		EmployeeCode = employeeCode;
		FullName = fullName;
		DesignationCode = designationCode;
		CellPhone = cellPhone;
	}
}
