package com.selnolix.creditdue;

/**
 * The logged-in user's details, as read by JSONParser.parseUserDetails and kept in the session.
 * ID is the login name.
 */
public class UserDetailsTable {
	String ID, Name, Designation, MarketCode, MarketName;

	public UserDetailsTable(String iD, String name, String designation,
			String marketCode, String marketName) {
		super();
		ID = iD;
		Name = name;
		Designation = designation;
		MarketCode = marketCode;
		MarketName = marketName;
	}

	/**
	 * Leaves every field null until a setter assigns it.
	 */
	public UserDetailsTable() {
		super();
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDesignation() {
		return Designation;
	}

	public void setDesignation(String designation) {
		Designation = designation;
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
}
