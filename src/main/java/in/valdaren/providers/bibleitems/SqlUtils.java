/*
 * String helpers for building SQL selection text.
 */
package in.valdaren.providers.bibleitems;

import android.text.TextUtils;

public class SqlUtils {

    /**
     * Doubles single quotes for use inside a quoted SQL literal, e.g. it's becomes it''s; null or
     * empty input is returned unchanged.
     */
    public static String escapeQuotes(String value) {
        String returnValue = value;
        if (!TextUtils.isEmpty(value)) {
            returnValue = value.replace("'", "''");
        }
        return returnValue;
    }

    /**
     * Returns both clauses parenthesised and ANDed, or whichever one is non-empty; e.g. ("_id =
     * 7", null) gives "_id = 7", and two empty inputs return section2 as given.
     */
    public static String combineSelections(String section1, String section2) {
        String sqlClause = section2;
        if (!TextUtils.isEmpty(section1)) {
            if (TextUtils.isEmpty(section2)) {
                sqlClause = section1;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("(");
                builder.append(section1);
                builder.append(") AND (");
                builder.append(section2);
                builder.append(")");
                sqlClause = builder.toString();
            }
        }
        return sqlClause;
    }

}
