package com.selnolix.creditdue;

/**
 * One product category row from the "Value" array read by JSONParser.parseProdcatData.
 */
public class ProdCatTable {
	String ProductCategoryId, ProductCategoryName;

	public ProdCatTable(String productCategoryId, String productCategoryName) {
		super();
		ProductCategoryId = productCategoryId;
		ProductCategoryName = productCategoryName;
	}
}
