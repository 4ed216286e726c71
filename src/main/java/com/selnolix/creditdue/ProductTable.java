package com.selnolix.creditdue;

/**
 * One product row from the "Value" array read by JSONParser.parseProductData, every field kept as
 * the raw string.
 */
public class ProductTable {
	String ProductCode, ProductName, ProductCategoryId, PackSize;

	public ProductTable(String productCode, String productName,
			String productCategoryId, String packSize) {
		super();
		ProductCode = productCode;
		ProductName = productName;
		ProductCategoryId = productCategoryId;
		PackSize = packSize;
	}
}
