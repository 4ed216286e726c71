/*
 * Stores credit-due invoice rows in a single local SQLite table and answers summary queries over
 * them: totals, counts and per-group lists along a division, zone, region, market and customer
 * hierarchy. Rows are written one at a time through insert and wiped by DeleteAllCreditDueData.
 * Every read method opens the database, builds a raw SQL query chosen by the first character of
 * its string argument, and returns the live Cursor. The bound code value is the whole argument, so
 * the D branch only matches division codes that themselves begin with D, and the same holds at
 * each level.
 */
package com.selnolix.creditdue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The database file is created on the first getWritableDatabase or getReadableDatabase call, and
 * onCreate builds the table at that point.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Table name; it holds the same string as DB_NAME below, but the two are separate constants.
     */
    public static final String CREDITDUE_TABLE = "CreditDue";

    public static final String DB_NAME = "CreditDue";
    public static final int DB_VERSION = 1;

    /**
     * Column names for the hierarchy: each level has a code column and a name column, followed by
     * customer code, name and address. RegeionCode is the actual column name and is also written
     * literally inside several query strings below, so changing the constant alone would not
     * change those queries.
     */
    public static final String DIVECODE_FIELD = "DivisionCode";
    public static final String DIVENAME_FIELD = "DivisionName";
    public static final String ZONECODE_FIELD = "ZoneCode";
    public static final String ZONENAME_FIELD = "ZoneName";
    public static final String REGEIONCODE_FIELD = "RegeionCode";
    public static final String REGIONNAME_FIELD = "RegionName";
    public static final String MARKETCODE_FIELD = "MarketCode";
    public static final String MARKETNAME_FIELD = "MarketName";
    public static final String CUSTCODE_FIELD = "CustCode";
    public static final String CUSTNM_FIELD = "CustNm";
    public static final String IADDRESS_FIELD = "iAddress";

    /**
     * Invoice columns. Every column, including DueAmount, CreditLimit and NoOfInv, is declared
     * TEXT, so amounts are stored as strings and the aggregate queries rely on SQLite's sum()
     * reading numeric-looking text as numbers.
     */
    public static final String INVNO_FIELD = "InvoiceNo";
    public static final String INVDATE_FIELD = "InvoiceDate";
    public static final String DUEAMOUNT_FIELD = "DueAmount";
    public static final String CREDITLIM_FIELD = "CreditLimit";
    public static final String NOOFINV_FIELD = "NoOfInv";
    public static final String DEPTCD_FIELD = "DeptCd";

    /**
     * There is no primary key or unique constraint, so inserting the same invoice twice stores two
     * rows, and both are counted in every total.
     */
    public static final String CREDITDUE_TABLE_SQL =
            "CREATE TABLE " + CREDITDUE_TABLE + " (" +
                    DIVECODE_FIELD + " TEXT, " +
                    DIVENAME_FIELD + " TEXT, " +
                    ZONECODE_FIELD + " TEXT, " +
                    ZONENAME_FIELD + " TEXT, " +
                    REGEIONCODE_FIELD + " TEXT, " +
                    REGIONNAME_FIELD + " TEXT, " +
                    MARKETCODE_FIELD + " TEXT, " +
                    MARKETNAME_FIELD + " TEXT, " +
                    CUSTCODE_FIELD + " TEXT, " +
                    CUSTNM_FIELD + " TEXT, " +
                    IADDRESS_FIELD + " TEXT, " +
                    INVNO_FIELD + " TEXT, " +
                    INVDATE_FIELD + " TEXT, " +
                    DUEAMOUNT_FIELD + " TEXT, " +
                    CREDITLIM_FIELD + " TEXT, " +
                    NOOFINV_FIELD + " TEXT, " +
                    DEPTCD_FIELD + " TEXT)";

    /**
     * Passing null as the CursorFactory makes queries use the default cursor class.
     */
    public DatabaseHelper(Context context) {

        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREDITDUE_TABLE_SQL);
    }

    /**
     * The body is empty, so raising DB_VERSION would run this method and leave an existing table
     * as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Takes the 17 column values in the same order as the CREATE TABLE statement. Every parameter
     * is a String of the same type, so a call site that swaps two arguments still compiles and
     * stores them in the wrong columns.
     */
    public void insert(
            String DivisionCode,
            String DivisionName,
            String ZoneCode,
            String ZoneName,
            String RegeionCode,
            String RegionName,
            String MarketCode,
            String MarketName,
            String CustCode,
            String CustNm,
            String iAddress,
            String InvoiceNo,
            String InvoiceDate,
            String DueAmount,
            String CreditLimit,
            String NoOfInv,
            String DeptCd
    ) {

        // The database is opened and closed on every call, so loading N invoices opens and closes
        // it N times.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put(DIVECODE_FIELD, DivisionCode);
        cv.put(DIVENAME_FIELD, DivisionName);
        cv.put(ZONECODE_FIELD, ZoneCode);
        cv.put(ZONENAME_FIELD, ZoneName);
        cv.put(REGEIONCODE_FIELD, RegeionCode);
        cv.put(REGIONNAME_FIELD, RegionName);
        cv.put(MARKETCODE_FIELD, MarketCode);
        cv.put(MARKETNAME_FIELD, MarketName);
        cv.put(CUSTCODE_FIELD, CustCode);
        cv.put(CUSTNM_FIELD, CustNm);
        cv.put(IADDRESS_FIELD, iAddress);
        cv.put(INVNO_FIELD, InvoiceNo);
        cv.put(INVDATE_FIELD, InvoiceDate);
        cv.put(DUEAMOUNT_FIELD, DueAmount);
        cv.put(CREDITLIM_FIELD, CreditLimit);
        cv.put(NOOFINV_FIELD, NoOfInv);
        cv.put(DEPTCD_FIELD, DeptCd);
        // cv always holds all 17 keys, so the null column hack argument is never needed to insert
        // an empty row.
        db.insert(CREDITDUE_TABLE, null, cv);

        // The next read method reopens the database through getReadableDatabase.
        db.close();
    }


    /**
     * Group must be non-null, because equals is called on it directly.
     */
    public Cursor getAllData(String Group) {
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "";
        Log.d("DatabaseHelper", Group);
        if (Group.equals("All")) {
            // For "All", returns every invoice row with all columns, ordered by zone code so that
            // rows of one zone are adjacent.
            q = "SELECT * FROM " + CREDITDUE_TABLE + " ORDER BY ZoneCode";
        }


        // The database is left open because the returned Cursor reads from it lazily; the caller
        // closes the Cursor.
        Cursor cur = db.rawQuery(q, null);

        return cur;
    }

    /**
     * Returns every invoice row for one customer code, one row per invoice.
     */
    public Cursor getCust(String Qry) {
        SQLiteDatabase db = this.getReadableDatabase();
        // SQLite column names are case-insensitive, so custCode matches the CustCode column. The
        // code is bound as a parameter, not concatenated into the SQL.
        Cursor cur = db.rawQuery("select * from CreditDue where custCode=?", new String[]{Qry});

        return cur;
    }

    /**
     * Returns one row with a single DueAmount column. It holds the total due for the whole table
     * (N), or for the division, zone, region or market whose code is Qry, chosen by Qry's first
     * character. Qry must be non-empty, since charAt(0) throws otherwise.
     */
    public Cursor getDueAmt(String Qry) {
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "";
        String[] args = null;
        char ch = Qry.charAt(0);

        if (ch == 'N') {
            // ROUND to two places followed by CAST to INT drops the fraction: a sum of 1234.567
            // rounds to 1234.57 and is cast to 1234. Over an empty table sum() is NULL, so the
            // single row holds NULL.
            q = "SELECT CAST(ROUND(sum(DueAmount),2) as INT)  as DueAmount FROM " + CREDITDUE_TABLE + "";

        } else if (ch == 'D') {
            // Because of the group by, a code that matches no row yields an empty Cursor rather
            // than a row holding zero.
            q = "SELECT CAST(ROUND(sum(DueAmount),2) as INT)  as DueAmount FROM " + CREDITDUE_TABLE + " WHERE (DivisionCode = ?) group by DivisionCode";
            args = new String[]{Qry};
        } else if (ch == 'Z') {
            q = "SELECT CAST(ROUND(sum(DueAmount),2) as INT)  as DueAmount FROM " + CREDITDUE_TABLE + " WHERE (ZoneCode = ?) group by ZoneCode";
            args = new String[]{Qry};
        } else if (ch == 'R') {
            q = "SELECT CAST(ROUND(sum(DueAmount),2) as INT)  as DueAmount FROM " + CREDITDUE_TABLE + " WHERE (RegeionCode = ?) group by RegeionCode";
            args = new String[]{Qry};
        } else if (ch == 'M') {
            q = "SELECT CAST(ROUND(sum(DueAmount),2) as INT)  as DueAmount FROM " + CREDITDUE_TABLE + " WHERE (MarketCode = ?) group by MarketCode";
            args = new String[]{Qry};
        }


        // args stays null for the N branch, which has no placeholder.
        Cursor cur = db.rawQuery(q, args);

        return cur;
    }

    /**
     * Returns one row holding the total credit limit, for the whole table or for one division,
     * zone, region or market, chosen by Qry's first character in the same way as getDueAmt.
     */
    public Cursor getDueLimit(String Qry) {
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "";
        String[] args = null;
        char ch = Qry.charAt(0);


        if (ch == 'N') {
            // A customer's limit is repeated on each of its invoice rows, so the inner DISTINCT on
            // DeptCd, CustCode and CreditLimit keeps it once per department before summing. A
            // customer with a limit of 5000 on three invoices in one department adds 5000, not
            // 15000; the same customer under two departments adds it twice.
            q = "Select SUM(CreditLimit) as CreditLimit from (SELECT  DISTINCT DeptCd,CustCode,CreditLimit  as CreditLimit FROM " + CREDITDUE_TABLE + ") as t";

        } else if (ch == 'D') {
            q = "Select SUM(CreditLimit) as CreditLimit from (SELECT DISTINCT DeptCd,CustCode,  CreditLimit  as CreditLimit  FROM " + CREDITDUE_TABLE + " WHERE (DivisionCode = ?) ) as t";
            args = new String[]{Qry};
        } else if (ch == 'Z') {
            q = "Select SUM(CreditLimit) as CreditLimit from (SELECT DISTINCT DeptCd,CustCode,  CreditLimit  as CreditLimit  FROM " + CREDITDUE_TABLE + " WHERE (ZoneCode = ?) ) as t";
            args = new String[]{Qry};
        } else if (ch == 'R') {
            q = "Select SUM(CreditLimit) as CreditLimit from (SELECT DISTINCT DeptCd,CustCode,  CreditLimit  as CreditLimit  FROM " + CREDITDUE_TABLE + " WHERE (RegeionCode = ?) ) as t";
            args = new String[]{Qry};
        } else if (ch == 'M') {
            q = "Select SUM(CreditLimit) as CreditLimit from (SELECT DISTINCT DeptCd,CustCode,  CreditLimit  as CreditLimit  FROM " + CREDITDUE_TABLE + " WHERE (MarketCode = ?) ) as t";
            args = new String[]{Qry};
        }


        Cursor cur = db.rawQuery(q, args);

        return cur;
    }


    /**
     * Returns one row whose columns Division, Zone, Region, Market and Cust hold how many distinct
     * codes exist at each level, either for the whole table or below one selected code.
     */
    public Cursor itemCount(String Qry) {
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "";
        String[] args = null;

        char ch = Qry.charAt(0);

        if (ch == 'N') {

            // Each union branch groups the table by one level's code and counts the groups,
            // putting that count in its own column and zeros in the others. The outer SUM then
            // collapses the five rows into one. With 2 divisions, 5 zones, 9 regions, 20 markets
            // and 300 customers, the rows (2,0,0,0,0), (0,5,0,0,0) and so on sum to
            // (2,5,9,20,300). COUNT(total) skips any group whose sum is NULL.
            q = " select SUM(division) as Division, SUM(zone) as Zone, SUM(region) as Region, SUM(Market) as Market, SUM(Cust) as Cust from " +
                    "( select COUNT(total) as division, 0 as zone, 0 as region , 0 as Market, 0 as Cust from (SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + "   group by DivisionCode ) as t " +
                    "union all select 0 as division, COUNT(total) as zone, 0 as region , 0 as Market, 0 as Cust from (SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + "  group by ZoneCode) as t " +
                    "union all select 0 as division, 0 as zone, COUNT(total) as region , 0 as Market, 0 as Cust from (SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + " group by RegeionCode) as t " +
                    "union all select 0 as division, 0 as zone, 0 as region , COUNT(total) as Market, 0 as Cust from (SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + " group by MarketCode) as t " +
                    "union all select 0 as division, 0 as zone, 0 as region , 0 as Market, COUNT(total) as Cust from (SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + "  group by CustCode) as t) as tt";


        } else if (ch == 'D') {

            // Below one division, Division is the constant '1', and the other four levels are
            // counted among that division's rows only.
            q = "select '1' as Division," +
                    "SUM(zone) as Zone, " +
                    "SUM(region) as Region, " +
                    "SUM(Market) as Market, " +
                    "SUM(Cust) as Cust from " +
                    "( select COUNT(total) as zone, 0 as region , 0 as Market, 0 as Cust from " +
                    "(SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + " WHERE (DivisionCode = ?) " +
                    "group by zonecode) as t " +
                    "union all select 0 as zone, COUNT(total) as region , 0 as Market, 0 as Cust from " +
                    "(SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + " WHERE (DivisionCode = ?) " +
                    "group by RegeionCode) as t " +
                    "union all select 0 as zone, 0 as region , COUNT(total) as Market, 0 as Cust from " +
                    "(SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + " WHERE (DivisionCode = ?) " +
                    "group by MarketCode) as t " +
                    "union all select 0 as zone, 0 as region , 0 as Market, COUNT(total) as Cust from " +
                    "(SELECT sum(DueAmount) as total FROM " + CREDITDUE_TABLE + " WHERE (DivisionCode = ?) " +
                    "group by CustCode) as t) as tt";
            // The query has four placeholders, one per union branch, so the same code is bound
            // four times; the array length must match the placeholder count.
            args = new String[]{Qry, Qry, Qry, Qry};


        } else if (ch == 'Z') {


            // Below one zone, Division and Zone are the constant '1', and regions, markets and
            // customers are counted within that zone using three placeholders.
            q = "select '1' as Division,'1' as Zone," +
                    "SUM(region) as Region,SUM(Market) as Market,SUM(Cust) as Cust from " +
                    "(select COUNT(total) as region ,0 as Market,0  as Cust  from " +
                    "(SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (ZoneCode = ?)" +
                    "group by RegeionCode) as t " +
                    "union all select 0 as region,COUNT(total) as Market,0  as Cust from" +
                    " (SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (ZoneCode = ?)" +
                    "group by MarketCode) as t " +
                    "union all select 0 as region,0 as Market, COUNT(total) as Cust from" +
                    " (SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (ZoneCode = ?)" +
                    "group by CustCode) as t) as tt";
            // There are three placeholders here, one per union branch.
            args = new String[]{Qry, Qry, Qry};


        } else if (ch == 'R') {


            // Same shape as the zone branch but filtered on RegeionCode. Grouping by RegeionCode
            // inside that filter makes the Region column count only the selected region.
            q = "select '1' as Division,'1' as Zone," +
                    "SUM(region) as Region,SUM(Market) as Market,SUM(Cust) as Cust from " +
                    "(select COUNT(total) as region ,0 as Market,0  as Cust  from " +
                    "(SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (RegeionCode = ?)" +
                    "group by RegeionCode) as t " +
                    "union all select 0 as region,COUNT(total) as Market,0  as Cust from" +
                    " (SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (RegeionCode = ?)" +
                    "group by MarketCode) as t " +
                    "union all select 0 as region,0 as Market, COUNT(total) as Cust from" +
                    " (SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (RegeionCode = ?)" +
                    "group by CustCode) as t) as tt";
            args = new String[]{Qry, Qry, Qry};


        } else if (ch == 'M') {


            // Same shape again, filtered on MarketCode, so the Region and Market columns count the
            // regions and markets that this market's rows carry.
            q = "select '1' as Division,'1' as Zone," +
                    "SUM(region) as Region,SUM(Market) as Market,SUM(Cust) as Cust from " +
                    "(select COUNT(total) as region ,0 as Market,0  as Cust  from " +
                    "(SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (MarketCode = ?)" +
                    "group by RegeionCode) as t " +
                    "union all select 0 as region,COUNT(total) as Market,0  as Cust from" +
                    " (SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (MarketCode = ?)" +
                    "group by MarketCode) as t " +
                    "union all select 0 as region,0 as Market, COUNT(total) as Cust from" +
                    " (SELECT    sum(DueAmount)  as total FROM " + CREDITDUE_TABLE + " WHERE (MarketCode = ?)" +
                    "group by CustCode) as t) as tt";
            args = new String[]{Qry, Qry, Qry};


        }


        Cursor cur = db.rawQuery(q, args);

        return cur;
    }


    /**
     * Lists the children of one code: a zone's regions, a region's markets or a market's
     * customers, each with an integer due total. Every branch returns the columns Name, Code,
     * DueAmount and iAddress.
     */
    public Cursor getListdata(String Qry) {
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "";
        String[] args = null;

        char ch = Qry.charAt(0);

        if (ch == 'Z') {

            // iAddress is the empty string for region and market rows; only customer rows carry an
            // address.
            q = "SELECT      RegionName as Name,RegeionCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'' as iAddress FROM         " + CREDITDUE_TABLE + " where ZoneCode=? group by RegeionCode,RegionName order by RegionName";
            args = new String[]{Qry};
        } else if (ch == 'R') {
            q = "SELECT      MarketName as Name,MarketCode as Code ,  CAST(Sum(DueAmount) as INT) as DueAmount,'' as iAddress FROM        " + CREDITDUE_TABLE + " where RegeionCode=?  group by MarketCode,MarketName order by MarketName";
            args = new String[]{Qry};
        } else if (ch == 'M') {
            // The group by also includes iAddress, so one customer stored with two different
            // addresses appears as two rows.
            q = "SELECT      CustNm as Name,CustCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,iAddress FROM        " + CREDITDUE_TABLE + " where MarketCode=?  group by CustNm,CustCode,iAddress order by CustNm";
            args = new String[]{Qry};
        }

        Cursor cur = db.rawQuery(q, args);

        return cur;
    }


    /**
     * Builds the drill-down list. If Qry starts with A, it lists every group of the level named by
     * Group's first character. If Qry starts with D, Z, R or M, it lists the children of that
     * code. Any other first character lists one customer's invoices. Both strings must be
     * non-empty, since charAt(0) is called on Group even when Qry does not start with A.
     */
    public Cursor getListdataAll(String Qry, String Group) {
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "";
        String[] args = null;

        char ch = Qry.charAt(0);
        char g = Group.charAt(0);

        if (ch == 'A') {// ALL
            if (g == 'D') {

                // The first union part sums distinct credit limits per group with DueAmount '0';
                // the second sums dues per group with iAddress '0'. The outer group by Name, Code
                // adds the two rows together, so iAddress ends up carrying the credit limit total.
                // A division with distinct limits 5000 and 3000 and dues of 1200 comes out as
                // DueAmount 1200 and iAddress 8000.
                q = "SELECT Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from " +
                        " (Select DivisionName as Name,DivisionCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                        " (SELECT  DISTINCT DivisionName,DivisionCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " ) as t " +
                        " group by DivisionName,DivisionCode" +
                        " UNION ALL SELECT      DivisionName as Name,DivisionCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                        "  group by DivisionCode,DivisionName order by DivisionName) as aa group by Name,Code";
            } else if (g == 'Z') {
                q = "SELECT Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from " +
                        " (Select ZoneName as Name,ZoneCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                        " (SELECT  DISTINCT ZoneName,ZoneCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " ) as t " +
                        " group by ZoneName,ZoneCode" +
                        " UNION ALL SELECT      ZoneName as Name,ZoneCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                        "  group by ZoneCode,ZoneName order by ZoneName) as aa group by Name,Code";
            } else if (g == 'R') {
                q = "SELECT Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from" +
                        " (Select RegionName as Name,RegeionCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                        " (SELECT  DISTINCT RegionName,RegeionCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " ) as t " +
                        " group by RegionName,RegeionCode" +
                        " UNION ALL SELECT      RegionName as Name,RegeionCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                        "  group by RegeionCode,RegionName order by RegionName) as aa group by Name,Code";
            } else if (g == 'M') {
                q = "SELECT Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from" +
                        " (Select MarketName as Name,MarketCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                        " (SELECT  DISTINCT MarketName,MarketCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " ) as t " +
                        " group by MarketName,MarketCode" +
                        " UNION ALL SELECT      MarketName as Name,MarketCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                        "  group by MarketCode,MarketName order by MarketName) as aa group by Name,Code";
            } else if (g == 'C') {
                // Customers are keyed by CustCode||MarketCode, so a customer under two markets
                // gives two rows. The displayed name appends the first five characters of that
                // key, and the key is what the invoice branch later reads as Qry.
                q = "SELECT Name||' ~ '||substr(Code,1,5) as Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from" +
                        " (Select CustNm as Name,CustCode||MarketCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                        " (SELECT  DISTINCT CustNm,CustCode,MarketCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " ) as t " +
                        " group by CustNm,CustCode,MarketCode" +
                        " UNION ALL SELECT      CustNm as Name,CustCode||MarketCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                        "  group by CustCode,MarketCode,CustNm order by CustNm) as aa group by Name,Code";

            }

        } else if (ch == 'D') {

            // Same union as the A case, restricted to one division and listing its zones. The code
            // is bound twice, once for each union part.
            q = "SELECT Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from " +
                    " (Select ZoneName as Name,ZoneCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                    " (SELECT  DISTINCT ZoneName,ZoneCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " where DivisionCode=?) as t " +
                    " group by ZoneName,ZoneCode" +
                    " UNION ALL " +
                    " SELECT      ZoneName as Name,ZoneCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                    "  where DivisionCode=? group by ZoneCode,ZoneName order by ZoneName) as aa group by Name,Code";
            args = new String[]{Qry, Qry};
        } else if (ch == 'Z') {
            q = "SELECT Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from " +
                    " (Select RegionName as Name,RegeionCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                    " (SELECT  DISTINCT RegionName,RegeionCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " where ZoneCode=?) as t " +
                    " group by RegionName,RegeionCode" +
                    " UNION ALL " +
                    " SELECT      RegionName as Name,RegeionCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                    "  where ZoneCode=? group by RegeionCode,RegionName order by RegionName) as aa group by Name,Code";
            args = new String[]{Qry, Qry};
        } else if (ch == 'R') {
            q = "SELECT Name,Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from " +
                    " (Select MarketName as Name,MarketCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                    " (SELECT  DISTINCT MarketName,MarketCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " where RegeionCode=?) as t " +
                    " group by MarketName,MarketCode" +
                    " UNION ALL " +
                    " SELECT      MarketName as Name,MarketCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                    "  where RegeionCode=? group by MarketCode,MarketName order by MarketName) as aa group by Name,Code";
            args = new String[]{Qry, Qry};
        } else if (ch == 'M') {
            // The placeholders are bound in textual order. The first appends the market code to
            // each customer code, building the same CustCode||MarketCode key as the C case; the
            // other two filter both union parts to that market.
            q = "SELECT Name ||' ~ '||Code as Name,Code||? as Code,SUM(DueAmount) as DueAmount,SUM(iAddress) as iAddress from " +
                    " (Select CustNm as Name,CustCode as Code, '0' as DueAmount,SUM(CreditLimit) as iAddress from " +
                    " (SELECT  DISTINCT CustNm,CustCode,DeptCd,CustCode, CreditLimit FROM " + CREDITDUE_TABLE + " where MarketCode=?) as t " +
                    " group by CustNm,CustCode" +
                    " UNION ALL " +
                    " SELECT      CustNm as Name,CustCode as Code,  CAST(Sum(DueAmount) as INT) as DueAmount,'0' as iAddress FROM        " + CREDITDUE_TABLE + "" +
                    "  where MarketCode=? group by CustCode,CustNm order by CustNm) as aa group by Name,Code";
            // All three placeholders take the same market code, in the order they appear in the
            // query.
            args = new String[]{Qry, Qry, Qry};
        } else {
            // Qry holds the customer code (first 5 chars) followed by the market code
            q = "SELECT 'InvNo- ' ||InvoiceNo||', Date- '||InvoiceDate as Name,InvoiceDate as Code, CAST(Sum(DueAmount) as INT) as DueAmount,CustNm ||' - '|| CustCode as iAddress FROM    CreditDue where CustCode =substr(?,1,5) and MarketCode=substr(?,6,11)  group by CustCode,CustNm,InvoiceNo,InvoiceDate order by CustNm";
            // Both placeholders take the full key: characters 1 to 5 are compared with CustCode,
            // and the characters from position 6 are compared with MarketCode, so the key must
            // begin with a five-character customer code. Each row is one invoice, with a label in
            // Name, the date in Code and the customer in iAddress. This branch runs only when the
            // key's first character is none of A, D, Z, R or M.
            args = new String[]{Qry, Qry};
        }


        // As in the other read methods, the database stays open for the returned Cursor.
        Cursor cur = db.rawQuery(q, args);

        return cur;
    }


    /**
     * Removes every row but keeps the table, so later inserts do not need onCreate to run again.
     */
    public void DeleteAllCreditDueData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + CREDITDUE_TABLE);
        db.close();
    }


}
