package com.selnolix.creditdue;

/**
 * One row of code and name from the "Value" array read by JSONParser.parseOtherProductData.
 */
public class OtherProductTable {
	String Code, Name;

	public OtherProductTable(String code, String name) {
		super();
		Code = code;
		Name = name;
	}
}
