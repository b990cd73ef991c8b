// Stand-in for the host library's table provider: makes a table class through its no-argument constructor.
package com.galdenix.lib.dx.provider;

import com.galdenix.lib.dx.BTable;

public class BTableProvider {

    public static <T extends BTable> T createTable(Class<T> tableClass) {
        try {
            return tableClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
