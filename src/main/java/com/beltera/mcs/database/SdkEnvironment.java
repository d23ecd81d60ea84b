/*
 * Builds, once when the class is first initialised, a fixed list of strings that other code in
 * this package reads through getStatements. Eight composite strings are each made by joining
 * decoded fragments, literal single spaces and the tableName of a matching OndotTables constant.
 * The list then mixes standalone decoded fragments with those eight composites in a set order. All
 * work happens in static field initialisers, so field order matters, and the contents change only
 * if a caller writes into the returned array.
 */
package com.beltera.mcs.database;

import com.beltera.mcs.XorStringDecoder;

/**
 * No instance state is kept; every instance hands out the same static array.
 */
public class SdkEnvironment {

    /**
     * Empty constructor, needed because getStatements is an instance method.
     */
    public SdkEnvironment() {
    }

    /**
     * Each fragment comes from XorStringDecoder.decode with an empty first argument and an integer
     * second argument, so its text depends entirely on that decoder. The only outside value is
     * OndotTables.L.tableName, and reading it makes OndotTables initialise first. The literal " "
     * pieces put single spaces between fragments, and the leading empty literal makes the whole
     * expression a String concatenation.
     */
    private static final String createSqlL = ""+XorStringDecoder.decode("", 58) + OndotTables.L.tableName + XorStringDecoder.decode("", 161)
            + XorStringDecoder.decode("", 111)+" "+XorStringDecoder.decode("", 142)+" "+XorStringDecoder.decode("", 3)+" "+XorStringDecoder.decode("", 4)
            + XorStringDecoder.decode("", 1961)+XorStringDecoder.decode("", 3)+" "+XorStringDecoder.decode("", 175)+XorStringDecoder.decode("", 34)+XorStringDecoder.decode("", 26)+" "
            + XorStringDecoder.decode("", 51)+XorStringDecoder.decode("", 5)+XorStringDecoder.decode("", 4)+" "+ XorStringDecoder.decode("", 190)
            + XorStringDecoder.decode("", 1025)+XorStringDecoder.decode("", 3)+" "+XorStringDecoder.decode("", 105)+XorStringDecoder.decode("", 73)
            + XorStringDecoder.decode("", 231)+" "+XorStringDecoder.decode("", 6)+XorStringDecoder.decode("", 5)
            +XorStringDecoder.decode("", 4)+""+XorStringDecoder.decode("", 4)+XorStringDecoder.decode("", 82)+XorStringDecoder.decode("", -74)+" "+
            XorStringDecoder.decode("", 39)+""+XorStringDecoder.decode("", 2065)+XorStringDecoder.decode("", 5)+XorStringDecoder.decode("", -51)
            +" "+XorStringDecoder.decode("", 71)+" "+ XorStringDecoder.decode("", -43)+XorStringDecoder.decode("", 99)+XorStringDecoder.decode("", 5)
            +XorStringDecoder.decode("", 4)+XorStringDecoder.decode("", 2067)+XorStringDecoder.decode("", 10);

    /**
     * Built the same way as createSqlL but around OndotTables.M.tableName; editing a fragment or
     * spacer here changes only this entry of the statements list.
     */
    private static final String createSqlM = "" + XorStringDecoder.decode("", -40) + OndotTables.M.tableName + XorStringDecoder.decode("", 4)+ XorStringDecoder.decode("", 1755)+" "
            + XorStringDecoder.decode("", -75)+" " + XorStringDecoder.decode("", 42)+" "+XorStringDecoder.decode("", 205) + XorStringDecoder.decode("", -48)
            + XorStringDecoder.decode("", -76)+" " + XorStringDecoder.decode("", 6) + XorStringDecoder.decode("", 5) + XorStringDecoder.decode("", 88)+" " + XorStringDecoder.decode("", 4)
            + XorStringDecoder.decode("", 28)+ XorStringDecoder.decode("", 18)+" "+XorStringDecoder.decode("", 3)+XorStringDecoder.decode("", 113)+XorStringDecoder.decode("", 20)+" "
            + XorStringDecoder.decode("", 119)+ XorStringDecoder.decode("", 1935)+XorStringDecoder.decode("", -36)+" "+XorStringDecoder.decode("", 150)+XorStringDecoder.decode("", 137)
            + XorStringDecoder.decode("", 20)+" "+XorStringDecoder.decode("", 105)+XorStringDecoder.decode("", 1591)+XorStringDecoder.decode("", 139)+" "+XorStringDecoder.decode("", 103)+XorStringDecoder.decode("", 79)
            + XorStringDecoder.decode("", 1)+" "+XorStringDecoder.decode("", 295)+XorStringDecoder.decode("", 3)+XorStringDecoder.decode("", 2695)+""+XorStringDecoder.decode("", 154)
            +XorStringDecoder.decode("", 8)+XorStringDecoder.decode("", 163)+" "+XorStringDecoder.decode("", 82)+""+XorStringDecoder.decode("", 160)+XorStringDecoder.decode("", 4) + XorStringDecoder.decode("", 5)
            + " "+ XorStringDecoder.decode("", 6)+" " + XorStringDecoder.decode("", 12)+ XorStringDecoder.decode("", 675)+XorStringDecoder.decode("", 4)+XorStringDecoder.decode("", 2585)+XorStringDecoder.decode("", 6)
            + XorStringDecoder.decode("", 183)+XorStringDecoder.decode("", 5) + XorStringDecoder.decode("", 5);

    /**
     * Assembled around OndotTables.N.tableName. In the statements list this string sits at index
     * 35, right after the 35 standalone fragments and ahead of createSqlL and createSqlM, so the
     * entries are not in letter order.
     */
    private static final String createSqlN = "" + XorStringDecoder.decode("", 62)+OndotTables.N.tableName+XorStringDecoder.decode("", 110)+XorStringDecoder.decode("", 1521) +
            " " + XorStringDecoder.decode("", 12) +" " + XorStringDecoder.decode("", 179) +" " + XorStringDecoder.decode("", 142) +
            XorStringDecoder.decode("", 5) +XorStringDecoder.decode("", 204) +" " + XorStringDecoder.decode("", 3) + XorStringDecoder.decode("", 3) +
            XorStringDecoder.decode("", 3) +" " + XorStringDecoder.decode("", 2) + XorStringDecoder.decode("", 3) + XorStringDecoder.decode("", 168) +" " +
            XorStringDecoder.decode("", 6) + XorStringDecoder.decode("", 6) +
            " " + XorStringDecoder.decode("", 1363) + XorStringDecoder.decode("", 1593) +" " + XorStringDecoder.decode("", 37) +
            XorStringDecoder.decode("", 1953) + " " + XorStringDecoder.decode("", 1677) + XorStringDecoder.decode("", -27) +
            XorStringDecoder.decode("", -71) + " " + XorStringDecoder.decode("", 28) + XorStringDecoder.decode("", 4) + XorStringDecoder.decode("", 22) +
            " " + XorStringDecoder.decode("", 4) + XorStringDecoder.decode("", -58);

    /**
     * Uses OndotTables.S.tableName; it and createSqlT appear as a pair at indices 43 and 44 of the
     * statements list, after three standalone fragments.
     */
    private static final String createSqlS = ""+ XorStringDecoder.decode("", 78)+ OndotTables.S.tableName+ XorStringDecoder.decode("", 4)+ XorStringDecoder.decode("", 2709) +" "
            + XorStringDecoder.decode("", 4)+" "+ XorStringDecoder.decode("", 174)+" "+ XorStringDecoder.decode("", 4)+ XorStringDecoder.decode("", 96)+XorStringDecoder.decode("", 31)+ " "
            + XorStringDecoder.decode("", 851)+XorStringDecoder.decode("", 957)+XorStringDecoder.decode("", 3)+" "+XorStringDecoder.decode("", -69)+XorStringDecoder.decode("", 57)+XorStringDecoder.decode("", 1763)+" "+
            XorStringDecoder.decode("", -20)+XorStringDecoder.decode("", 77)+XorStringDecoder.decode("", 176)+" "+XorStringDecoder.decode("", 150)+XorStringDecoder.decode("", 1599)+XorStringDecoder.decode("", -94)+" "+
            XorStringDecoder.decode("", 183)+XorStringDecoder.decode("", 110)+XorStringDecoder.decode("", 645)+ " "+ XorStringDecoder.decode("", 187)+ XorStringDecoder.decode("", 3);

    /**
     * Uses OndotTables.T.tableName; one standalone fragment, at index 45, follows it before the
     * last three composites.
     */
    private static final String createSqlT = "" + XorStringDecoder.decode("", 66)+OndotTables.T.tableName+ XorStringDecoder.decode("", 915)+XorStringDecoder.decode("", 5)+" "+
            XorStringDecoder.decode("", 20)+" "+XorStringDecoder.decode("", 3)+" "+ XorStringDecoder.decode("", 37)+XorStringDecoder.decode("", 6)+XorStringDecoder.decode("", 3)+ " "+
            XorStringDecoder.decode("", 1323)+XorStringDecoder.decode("", 4)+XorStringDecoder.decode("", 1007)+ " " + XorStringDecoder.decode("", 3)+ XorStringDecoder.decode("", 57)+XorStringDecoder.decode("", 44)+
            " "+XorStringDecoder.decode("", 5)+ XorStringDecoder.decode("", 51)+XorStringDecoder.decode("", 4)+" "+XorStringDecoder.decode("", 29)+XorStringDecoder.decode("", -50)+ XorStringDecoder.decode("", 33)+
            " "+XorStringDecoder.decode("", 2065)+XorStringDecoder.decode("", 3)+ XorStringDecoder.decode("", -10)+" "+ XorStringDecoder.decode("", 441)+XorStringDecoder.decode("", 195);

    /**
     * Shortest composite, built around OndotTables.U.tableName; U, V and W close the statements
     * list at indices 46, 47 and 48.
     */
    private static final String createSqlU = ""+ XorStringDecoder.decode("", 4)+OndotTables.U.tableName+ XorStringDecoder.decode("", 95)+ XorStringDecoder.decode("", 3)+" "+
            XorStringDecoder.decode("", 3127)+" "+ XorStringDecoder.decode("", 1485)+" "+ XorStringDecoder.decode("", 198)+XorStringDecoder.decode("", 95)+ XorStringDecoder.decode("", 5)+
            " "+XorStringDecoder.decode("", 3) + XorStringDecoder.decode("", 4) ;

    /**
     * Follows the same pattern as the others, with OndotTables.V.tableName placed after the first
     * fragment.
     */
    private static final String createSqlV = ""+ XorStringDecoder.decode("", 43)+OndotTables.V.tableName+ XorStringDecoder.decode("", 37)+ XorStringDecoder.decode("", 425)+" "+
            XorStringDecoder.decode("", 28)+" "+ XorStringDecoder.decode("", 241)+" "+ XorStringDecoder.decode("", 725) + XorStringDecoder.decode("", 4)+XorStringDecoder.decode("", 6)+
            " "+ XorStringDecoder.decode("", 4)+XorStringDecoder.decode("", -11);

    /**
     * Must stay declared above the statements array. Static fields are initialised in textual
     * order, and these values come from method calls rather than compile-time constants, so an
     * array placed above them would capture null for every createSql entry.
     */
    private static final String createSqlW = ""+ XorStringDecoder.decode("", 5)+OndotTables.W.tableName+ XorStringDecoder.decode("", 3)+ XorStringDecoder.decode("", 27)+" "+
            XorStringDecoder.decode("", 22)+" "+ XorStringDecoder.decode("", 190)+" "+ XorStringDecoder.decode("", 123)+ XorStringDecoder.decode("", 53)+ XorStringDecoder.decode("", 1645)+
            " "+ XorStringDecoder.decode("", -47)+ XorStringDecoder.decode("", -25);

    // Encoded fragments interleaved with the table statements built above.
    private static final String[] statements = { XorStringDecoder.decode("", 5),
            XorStringDecoder.decode("", 4),  XorStringDecoder.decode("", 6), XorStringDecoder.decode("", 27),  XorStringDecoder.decode("", 95),
            XorStringDecoder.decode("", 1749), XorStringDecoder.decode("", 11),  XorStringDecoder.decode("", -48), XorStringDecoder.decode("", -8),
            XorStringDecoder.decode("", 112),  XorStringDecoder.decode("", 59),  XorStringDecoder.decode("", -17),  XorStringDecoder.decode("", 1645),
            XorStringDecoder.decode("", 6),  XorStringDecoder.decode("", 1247),  XorStringDecoder.decode("", 4),  XorStringDecoder.decode("", 32),
            XorStringDecoder.decode("", 5),  XorStringDecoder.decode("", 3),  XorStringDecoder.decode("", 37),  XorStringDecoder.decode("", 3),
            XorStringDecoder.decode("", 1575),  XorStringDecoder.decode("", 567), XorStringDecoder.decode("", 5),  XorStringDecoder.decode("", 11),
            XorStringDecoder.decode("", 6),  XorStringDecoder.decode("", 369),  XorStringDecoder.decode("", 110),  XorStringDecoder.decode("", 54),
            XorStringDecoder.decode("", 3),  XorStringDecoder.decode("", 605), XorStringDecoder.decode("", 51),  XorStringDecoder.decode("", 4),
            XorStringDecoder.decode("", 92),  XorStringDecoder.decode("", 1161),
            createSqlN, XorStringDecoder.decode("", 1247), XorStringDecoder.decode("", 6), createSqlL, createSqlM,
            XorStringDecoder.decode("", 95),  XorStringDecoder.decode("", -48),  XorStringDecoder.decode("", 1519),
            createSqlS,  createSqlT,  XorStringDecoder.decode("", 195),
            createSqlU,  createSqlV,  createSqlW  };

    /**
     * Package-private, so only classes in com.beltera.mcs.database can fetch the list. It holds 49
     * entries: 35 standalone fragments, then the eight composites with a few fragments between
     * them, in exactly the order the array literal gives.
     */
    String[] getStatements() {

        // Returns the static array itself rather than a copy, so every caller gets the same object
        // and an element written by one caller is seen by all later callers; a caller that wants
        // private changes has to work on its own copy.
        return statements;
    }
}
