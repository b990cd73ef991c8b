// Stand-in for the host library's BHelp: SQL quoting and discount-style expressions.
package com.galdenix.lib;

import java.math.BigDecimal;

public class BHelp {

    /** The text as an SQL string literal, inner single quotes doubled. */
    public static String QuoteSingle(String text) {
        return "'" + text.replace("'", "''") + "'";
    }

    /**
     * The sum of the terms of exp, joined by +, on amount: N% is N percent of what remains after
     * the terms before it, a plain number a fixed amount. 200 with 10%+5% gives 29. Blank gives zero.
     */
    public static BigDecimal EvalDiscExp(BigDecimal amount, String exp) {
        BigDecimal total = BigDecimal.ZERO;
        if (exp == null || exp.isBlank()) {
            return total;
        }
        for (String term : exp.split("\\+")) {
            term = term.trim();
            BigDecimal value = term.endsWith("%")
                    ? amount.subtract(total).multiply(new BigDecimal(term.substring(0, term.length() - 1).trim())).movePointLeft(2)
                    : new BigDecimal(term);
            total = total.add(value);
        }
        return total;
    }
}
