// Stand-in for the host's sign-in and authority service: the user may use every object.
package com.galdenix.lib.security;

public class BAuthMgr {

    private static final BAuthMgr instance = new BAuthMgr();

    public static BAuthMgr getDefault() { return instance; }
}
