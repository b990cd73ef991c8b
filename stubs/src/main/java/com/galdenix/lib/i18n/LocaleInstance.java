// Stand-in for the host library's locale holder; this module's texts are fixed Indonesian.
package com.galdenix.lib.i18n;

public class LocaleInstance {

    private static final LocaleInstance instance = new LocaleInstance();

    public static LocaleInstance getInstance() { return instance; }
}
